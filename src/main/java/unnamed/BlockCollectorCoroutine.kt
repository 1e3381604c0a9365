package unnamed

import kotlin.jvm.internal.Ref

class BlockCollectorCoroutine(val source: CollectorSource, val block: BlockFunction, val value: Any?, val kind: Int) : suspend (Scope) -> Unit {
    // Kind 0 runs the transform for a single value; any other kind collects the upstream.
    override suspend fun invoke(scope: Scope) {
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
