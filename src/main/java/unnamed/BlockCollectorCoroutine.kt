package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BlockCollectorCoroutine(val source: CollectorSource, val block: FlowCollector<Any?>, val value: Any?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    // Kind 0 runs the transform for a single value; any other kind collects the upstream.
    override suspend fun invoke(scope: CoroutineScope) {
        if(kind==0)
            this.source.transform(this.block, this.value)
        else {
            // Mutable holder starting at null, shared with UpstreamCollector for the whole
            // collection.
            val collector = Ref.ObjectRef<Any?>()
            source.upstream.collect(UpstreamCollector(collector, scope, source, block, 0))
        }
    }
}
