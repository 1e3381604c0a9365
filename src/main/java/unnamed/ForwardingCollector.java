package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector {
    public final Function2 collector;

    public ForwardingCollector(Function2 emitTarget) {
        this.collector = emitTarget;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The suspension marker is passed through; any other
        // result becomes Unit.
        Object emit = this.collector.invoke(obj, continuation);
        if (emit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
