// Stands in for Compose material3's CircularProgressIndicator.
package unnamed;

public final class ProgressIndicatorKt {
    private ProgressIndicatorKt() {
    }

    public static void CircularProgressIndicator(UiModifier modifier, long color, float strokeWidth, long trackColor, int strokeCap,
            UiComposer composer, int changed, int defaults) {
        // Colour, stroke width, track colour and cap are dropped; Compose draws the indicator with
        // them.
        composer.emitLeaf("progress", (defaults & 1) != 0 ? null : modifier);
    }
}
