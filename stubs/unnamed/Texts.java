// Stands in for Compose material3's Text (TextKt.Text) and TextField.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class Texts {
    private Texts() {
    }

    /** Slot in M3 Text's 17-parameter numbering of each of the 13 arguments passed here. */
    private static final int[] SLOTS = {0, 1, 2, 3, 5, 7, 8, 10, 11, 12, 13, 14, 16};

    private static boolean isDefault(int defaults, int argument) {
        return (defaults & (1 << SLOTS[argument])) != 0;
    }

    /**
     * Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration, lineHeight,
     * overflow, softWrap, maxLines, minLines, style). A set bit in defaults (M3 numbering) means the
     * argument is not given and its default applies.
     */
    public static void text(String text, UiModifier modifier, long color, long fontSize, FontWeight fontWeight, long letterSpacing,
            Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, TextStyle style,
            UiComposer composer, int changed, int changed1, int defaults) {
        // A defaulted style becomes TextStyle.Default; Compose uses LocalTextStyle.current.
        TextStyle textStyle = isDefault(defaults, 12) || style == null ? TextStyle.Default : style;
        UiNode node = composer.emitLeaf("text", isDefault(defaults, 1) ? EmptyModifier.INSTANCE : modifier);
        node.text = text;
        // An explicit unspecified colour is kept; Compose falls back to the style's colour, then
        // to LocalContentColor.
        node.color = !isDefault(defaults, 2) ? color : textStyle.color;
        node.fontSize = !isDefault(defaults, 3) ? fontSize : textStyle.fontSize;
        node.fontWeight = !isDefault(defaults, 4) ? fontWeight : textStyle.fontWeight;
        node.maxLines = isDefault(defaults, 10) ? Integer.MAX_VALUE : maxLines;
    }

    /** TextField(value, onValueChange): shows value; each edit hands the new text to onValueChange. */
    public static void textField(String value, Function1 onValueChange, UiComposer composer, int changed) {
        UiNode node = composer.emitLeaf("field", EmptyModifier.INSTANCE);
        node.text = value;
        node.onValueChange = onValueChange;
    }
}
