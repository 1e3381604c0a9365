// Stands in for Compose ui's composite-key-hash update of a node (Updater.set of SetCompositeKeyHash).
package unnamed;

public final class NodeKeys {
    private NodeKeys() {
    }

    public static void applyCompositeKey(int hash, UiComposer composer, int value, NodeSetter setter) {
        composer.updateRememberedValue(hash);
        composer.apply(setter, value);
    }
}
