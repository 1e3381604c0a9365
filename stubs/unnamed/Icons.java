// Stands in for Compose material3's Icon(painterResource(id), ...): an image node naming the drawable.
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public final class Icons {
    private Icons() {
    }

    /** Icon(painter, contentDescription, modifier, tint); the node's URL is android.resource://package/id. */
    public static void icon(int drawableRes, String contentDescription, UiModifier modifier, long tint, UiComposer composer, int changed,
            int defaults) {
        // The defaults argument is ignored: Compose substitutes defaulted arguments, but here
        // modifier and tint are kept as passed.
        Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.LocalContext);
        UiNode node = composer.emitLeaf("image", modifier);
        node.url = "android.resource://" + context.getPackageName() + "/" + drawableRes;
        node.description = contentDescription;
        node.color = tint;
    }
}
