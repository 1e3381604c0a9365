// Stands in for Compose ui's ComposedModifierKt.materialize; there are no composed modifiers here.
package unnamed;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static UiModifier materialize(UiComposer composer, UiModifier modifier) {
        return modifier;
    }
}
