// Stands in for Compose ui-unit's TextUnit (packed as Compose does: unit type in the upper bits).
package unnamed;

public final class TextUnits {
    private TextUnits() {
    }

    private static final long SP = 0x1_0000_0000L;

    public static long sp(int value) {
        return SP | (Float.floatToRawIntBits(value) & 0xffffffffL);
    }

    /** The sp value of a packed size, or NaN when unspecified. */
    public static float value(long packed) {
        // Em sizes give NaN here, unlike Compose.
        return (packed & SP) != 0 ? Float.intBitsToFloat((int) packed) : Float.NaN;
    }
}
