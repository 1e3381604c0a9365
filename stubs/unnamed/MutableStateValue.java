// Stands in for Compose runtime's MutableState (SnapshotMutableState): reading it in composition
// records the reading restart scope, and writing a different value re-runs those scopes.
package unnamed;

import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public class MutableStateValue implements State {
    private Object value;
    private final LinkedHashSet<RestartScope> readers = new LinkedHashSet<>();
    /** Told after every write that changed a value (snapshotFlow listens here). */
    static final CopyOnWriteArrayList<Runnable> writeObservers = new CopyOnWriteArrayList<>();

    public MutableStateValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        UiComposer composer = UiComposer.current;
        if (composer != null) {
            RestartScope scope = composer.currentScope();
            if (scope != null) {
                readers.add(scope);
            }
        }
        return value;
    }

    public void setValue(Object newValue) {
        if (Intrinsics.areEqual(value, newValue)) {
            return;
        }
        // The new value is visible at once, with no snapshot to isolate or apply it, and there is
        // no choice of equality policy, unlike Compose's SnapshotMutableState.
        value = newValue;
        RestartScope[] toInvalidate = readers.toArray(new RestartScope[0]);
        readers.clear();
        for (RestartScope scope : toInvalidate) {
            scope.composer.invalidate(scope);
        }
        for (Runnable observer : writeObservers) {
            observer.run();
        }
    }

    @Override
    public String toString() {
        return "MutableState(value=" + value + ")";
    }
}
