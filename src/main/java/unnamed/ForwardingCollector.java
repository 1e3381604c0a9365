package unnamed;

public final class ForwardingCollector implements FlowCollector {
    public final EmitTarget collector;

    public ForwardingCollector(SuspendEmitter emitTarget) {
        this.collector = emitTarget;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The continuation comes first here. The suspension marker is passed through; any other
        // result becomes Unit.
        Object emit = this.collector.emit(continuation, obj);
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return Unit.INSTANCE;
    }
}
