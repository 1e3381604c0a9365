// Stands in for Compose ui-text's TextStyle (only colour, size and weight are kept).
package unnamed;

public final class TextStyle {
    public static final TextStyle Default = new TextStyle(ColorMath.UNSPECIFIED, 0L, null);
    public final long color;
    public final long fontSize;
    public final FontWeight fontWeight;

    public TextStyle(long color, long fontSize, FontWeight fontWeight) {
        this.color = color;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
    }
}
