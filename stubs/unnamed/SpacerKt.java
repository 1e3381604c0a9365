// Stands in for Compose foundation-layout's Spacer.
package unnamed;

public final class SpacerKt {
    private SpacerKt() {
    }

    public static void Spacer(UiComposer composer, UiModifier modifier) {
        composer.emitLeaf("spacer", modifier);
    }
}
