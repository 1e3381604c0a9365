/*
 * Adapts a function taking each value and a continuation into a FlowCollector, calling it once for
 * every emitted value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector {
    public final Function2 collector;

    /**
     * The function is held as given and is called with the caller's continuation on each emit.
     */
    public ForwardingCollector(Function2 collector) {
        this.collector = collector;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The suspension marker is passed through; any other
        // result becomes Unit.
        Object result = this.collector.invoke(value, continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
