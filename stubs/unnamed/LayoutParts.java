// Stands in for Compose foundation's LazyColumn and LazyRow (LazyDslKt).
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LayoutParts {
    private LayoutParts() {
    }

    /** LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscroll, content). */
    public static void lazyColumn(UiModifier modifier, Object state, PaddingValues contentPadding, VerticalArrangement arrangement,
            HorizontalAlignment alignment, Object flingBehavior, boolean userScrollEnabled, Object overscrollEffect, Function1 content,
            UiComposer composer, int changed, int defaults) {
        // State, contentPadding, alignment, flingBehavior, userScrollEnabled and overscrollEffect
        // are ignored, and every item is composed at once, unlike Compose's LazyColumn and
        // LazyRow, which compose only the items in view.
        lazyList(true, modifier, arrangement, content, composer);
    }

    /** LazyRow, same shape as lazyColumn with the horizontal arrangement and vertical alignment. */
    public static void lazyRow(UiModifier modifier, Object state, PaddingValues contentPadding, HorizontalArrangement arrangement,
            VerticalAlignment alignment, Object flingBehavior, boolean userScrollEnabled, Object overscrollEffect, Function1 content,
            UiComposer composer, int changed, int defaults) {
        lazyList(false, modifier, arrangement, content, composer);
    }

    private static void lazyList(boolean vertical, UiModifier modifier, Object arrangement, Function1 content, UiComposer composer) {
        UiNode node = composer.startContainer("layout", modifier);
        node.policy = new LazyListPolicy(vertical, arrangement);
        LazyListScope scope = new LazyListScope();
        content.invoke(scope);
        for (int i = 0; i < scope.entries.size(); i++) {
            Object[] entry = scope.entries.get(i);
            composer.startReplaceGroup(entry[0] != null ? entry[0].hashCode() : 1000 + i);
            // Items always run (force bit): their content lambdas carry the data they show.
            if (entry[2] == null) {
                ((Function3) entry[1]).invoke(LazyItemScope.INSTANCE, composer, 1);
            } else {
                ((Function4) entry[1]).invoke(LazyItemScope.INSTANCE, entry[2], composer, 1);
            }
            composer.end(false);
        }
        composer.end(true);
    }
}
