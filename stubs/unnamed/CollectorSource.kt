// Stands in for kotlinx's internal ChannelFlowTransformLatest (the flow that mapLatest and
// transformLatest build) and the collector of its flowCollect: every upstream value cancels the
// transform still running for the previous value, waits for it to end, then starts the transform
// for the new value. Downstream values go straight to the collector (no channel buffer).
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class CollectorSource(
    @JvmField val transform: suspend FlowCollector<Any?>.(Any?) -> Unit,
    @JvmField val upstream: Flow<Any?>,
) : Flow<Any?> {
    /** The form CoroutineRunner2 builds; this flow has no channel, so context, capacity and overflow go unused. */
    constructor(transform: suspend FlowCollector<Any?>.(Any?) -> Unit, upstream: Flow<Any?>, context: CoroutineContext, capacity: Int,
                onBufferOverflow: BufferOverflow) : this(transform, upstream)

    override suspend fun collect(collector: FlowCollector<Any?>) = coroutineScope {
        BlockCollectorCoroutine(this@CollectorSource, collector, null, 1).invoke(this)
    }
}

/** Collects the upstream of a CollectorSource; previous holds the transform job of the last value. */
class UpstreamCollector(
    private val previous: Ref.ObjectRef<Any?>,
    private val scope: CoroutineScope,
    private val source: CollectorSource,
    private val downstream: FlowCollector<Any?>,
    kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        (previous.element as Job?)?.apply {
            cancel(CancellationException("A newer value arrived"))
            join()
        }
        previous.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            BlockCollectorCoroutine(source, downstream, value, 0).invoke(this)
        }
    }
}
