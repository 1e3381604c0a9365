package unnamed;

public interface xl0 extends ModifierNode {
    /**
     * Measures measurable under the given constraints within scope and returns the result.
     */
    MeasureResult measure(ArrangeScope scope, Measurable measurable, long constraints);
}
