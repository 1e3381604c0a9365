/*
 * Groups extra text styles in one immutable object; its only style, linkStyle, is fixed at
 * construction.
 */
package unnamed;

/** The app's own text styles beside the Material typography. */
public final class TypeScale {
    public final TextStyle linkStyle;

    public TypeScale(TextStyle linkStyle) {
        this.linkStyle = linkStyle;
    }
}
