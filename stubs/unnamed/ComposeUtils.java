// Stands in for Compose ui's Modifier.clip and Compose runtime's rememberComposableLambda.
package unnamed;

import androidx.compose.ui.draw.ClipElement;

public final class ComposeUtils {
    private ComposeUtils() {
    }

    public static UiModifier clip(UiModifier modifier, ShapeType shape) {
        return modifier.then(new ClipElement(shape));
    }

    /** The remembered lambda of this slot, its block replaced by the given one. */
    public static ComposableLambda composableLambda(int key, Object block, UiComposer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerCompanion.Empty) {
            remembered = new ComposableLambda(key, block);
            composer.updateRememberedValue(remembered);
        }
        ComposableLambda lambda = (ComposableLambda) remembered;
        // Only the block is swapped, while Compose's update also invalidates the scopes that ran
        // the old block.
        lambda.block = block;
        return lambda;
    }
}
