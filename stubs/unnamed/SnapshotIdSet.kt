// Stands in for Compose's SnapshotIdSet (runtime snapshot ids): a set of ids kept as a 128-bit
// window from offset (lowerBits for offset..offset+63, upperBits for the next 64) and, below the
// window, the sorted extraValues. Iterating it runs BitSetFlowJob as the body of a sequence.
package unnamed

class SnapshotIdSet(
    @JvmField val upperBits: Long,
    @JvmField val lowerBits: Long,
    @JvmField val offset: Long,
    @JvmField val extraValues: LongArray?,
) : Iterable<Long> {
    @Suppress("UNCHECKED_CAST")
    override fun iterator(): Iterator<Long> =
        iterator(BitSetFlowJob(this, null) as suspend SequenceScope<Long>.() -> Unit)
}
