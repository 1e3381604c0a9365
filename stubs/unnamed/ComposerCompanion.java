// Stands in for Compose runtime's Composer.Companion (the Empty slot marker).
package unnamed;

public final class ComposerCompanion {
    private ComposerCompanion() {
    }

    /** What rememberedValue returns for a slot that holds nothing yet; compare with ==. */
    public static final EmptyMarker Empty = new EmptyMarker();
}
