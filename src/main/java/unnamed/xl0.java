package unnamed;

public interface xl0 extends lu0 {
    /**
     * Measures measurable under the given constraints within scope and returns the result.
     */
    nt0 e(ot0 scope, ht0 measurable, long constraints);
}
