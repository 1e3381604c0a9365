// Stands in for Compose runtime's mutableStateOf and collectAsState (SnapshotStateKt).
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class StateUtils {
    private StateUtils() {
    }

    public static MutableStateValue mutableStateOf(Object value) {
        return new MutableStateValue(value);
    }

    /** A state that starts at the flow's value and follows it while this call stays composed. */
    public static MutableStateValue collectAsState(StateFlow flow, UiComposer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerCompanion.Empty) {
            remembered = new MutableStateValue(flow.getValue());
            composer.updateRememberedValue(remembered);
        }
        MutableStateValue state = (MutableStateValue) remembered;
        Function2 collect = (scope, continuation) -> flow.collect(new FlowCollector() {
            @Override
            public Object emit(Object value, Continuation c) {
                state.setValue(value);
                return Unit.INSTANCE;
            }
        }, (Continuation) continuation);
        Effects.launchedEffect(composer, collect, flow);
        return state;
    }
}
