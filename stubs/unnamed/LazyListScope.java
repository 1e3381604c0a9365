// Stands in for Compose foundation's LazyListScope: the content lambda declares items here, and
// the stand-in list then composes every item (nothing is lazy).
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyListScope {
    final List<Object[]> entries = new ArrayList<>();

    /** One item; content is (LazyItemScope, UiComposer, Integer changed). key may be null. */
    public void item(Object key, Object contentType, Function3 content) {
        // The contentType argument is ignored here, unlike Compose, which uses it to reuse item
        // compositions.
        entries.add(new Object[] {key, content, null});
    }

    /** count items; itemContent is (LazyItemScope, Integer index, UiComposer, Integer changed). key may be null. */
    public void items(int count, Function1 key, Function1 contentType, Function4 itemContent) {
        for (int i = 0; i < count; i++) {
            entries.add(new Object[] {key == null ? null : key.invoke(i), itemContent, i});
        }
    }
}
