// Stands in for Compose foundation's lazy list layout (LazyColumn / LazyRow): all items composed.
package unnamed;

public final class LazyListPolicy implements MeasurePolicy {
    public final boolean vertical;
    public final Object arrangement;

    LazyListPolicy(boolean vertical, Object arrangement) {
        this.vertical = vertical;
        this.arrangement = arrangement;
    }
}
