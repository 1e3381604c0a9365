/*
 * One step of a hash over floats: add the float's hash, then multiply, wrapping on overflow.
 */
package unnamed;

/** The outlined step of a generated hashCode over float fields. */
public final class HashCodes {
    private HashCodes() {
    }

    /** (hash + Float.hashCode(value)) * multiplier. */
    public static int mixFloat(float value, int hash, int multiplier) {
        // Worked: hash 1, value 0f and multiplier 31 give 31; -0f has a different bit pattern and
        // so hashes differently.
        return (hash + Float.hashCode(value)) * multiplier;
    }
}
