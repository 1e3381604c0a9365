// Stands in for Compose runtime's Updater.set: a node property written when new or changed.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class NodeUpdater {
    private NodeUpdater() {
    }

    public static void setNodeProperty(UiComposer composer, NodeSetter setter, Object value) {
        if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(setter, value);
        }
    }
}
