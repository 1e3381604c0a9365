// Stands in for the alignment lambda that Compose's Arrangement.spacedBy(space, alignment) keeps.
package unnamed;

public final class ArrangementAlignment {
    public final int variant;

    public ArrangementAlignment(int variant) {
        this.variant = variant;
    }
}
