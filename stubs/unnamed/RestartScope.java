// Stands in for Compose runtime's RecomposeScope: a restart group that re-runs through updateScope.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RestartScope {
    final UiComposer composer;
    final UiComposer.Group group;
    boolean invalid;
    boolean attached = true;
    /** Re-invokes the composable with (composer, changed); set by the caller of endRestartGroup. */
    public Function2 updateScope;

    RestartScope(UiComposer composer, UiComposer.Group group) {
        this.composer = composer;
        this.group = group;
    }
}
