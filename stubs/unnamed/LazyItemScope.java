// Stands in for Compose foundation's LazyItemScope (the receiver of a lazy item's content).
package unnamed;

public final class LazyItemScope {
    public static final LazyItemScope INSTANCE = new LazyItemScope();

    private LazyItemScope() {
    }
}
