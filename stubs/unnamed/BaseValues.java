// Stands in for the Compose Material palette tokens that TokenTable copies; their real values
// are in no file here, so each VALUE_nn holds the plain placeholder nn.
package unnamed;

public final class BaseValues {
    public static final long VALUE_01 = 1L;
    public static final long VALUE_02 = 2L;
    public static final long VALUE_04 = 4L;
    public static final long VALUE_05 = 5L;
    public static final long VALUE_06 = 6L;
    public static final long VALUE_07 = 7L;
    public static final long VALUE_08 = 8L;
    public static final long VALUE_11 = 11L;
    public static final long VALUE_16 = 16L;
    public static final long VALUE_17 = 17L;
    public static final long VALUE_18 = 18L;
    public static final long VALUE_19 = 19L;
    public static final long VALUE_20 = 20L;
    public static final long VALUE_21 = 21L;
    public static final long VALUE_22 = 22L;
    public static final long VALUE_23 = 23L;
    public static final long VALUE_24 = 24L;
    public static final long VALUE_25 = 25L;
    public static final long VALUE_26 = 26L;
    public static final long VALUE_27 = 27L;
    public static final long VALUE_28 = 28L;
    public static final long VALUE_29 = 29L;
    public static final long VALUE_30 = 30L;
    public static final long VALUE_31 = 31L;
    public static final long VALUE_32 = 32L;
    public static final long VALUE_33 = 33L;
    public static final long VALUE_35 = 35L;
    public static final long VALUE_36 = 36L;
    public static final long VALUE_37 = 37L;
    public static final long VALUE_38 = 38L;
    public static final long VALUE_41 = 41L;
    public static final long VALUE_43 = 43L;
}
