/*
 * Lists the members of a SnapshotIdSet lazily as Long values through a SequenceScope, suspending
 * after each yieldValue. Locals are lost at every suspension, so the fields carry the state:
 * collector holds the scope, values and length hold the extra array, index holds the last yielded
 * position and label holds the phase. create must run first, because it stores the scope in
 * collector, and invoke does that before starting the body. Each resume reads the owner's words
 * and offset again.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Yields the extra values first, then offset + bit for each set bit of the
// lower word and offset + 64 + bit for each set bit of the upper word.
class BitSetFlowJob(
    owner: SnapshotIdSet,
    continuation: Continuation<*>?
) : RestrictedSuspendLambda(continuation), (Any?, Any?) -> Any? {
    private val owner: SnapshotIdSet = owner
    private var values: LongArray? = null
    /**
     * The position of the last item yielded in the current phase. A resume continues from index +
     * 1.
     */
    private var index: Int = 0
    private var length: Int = 0
    /**
     * 0 is a fresh start, 1 follows an extra value, 2 follows a lower-word bit and 3 follows an
     * upper-word bit.
     */
    private var label: Int = 0
    private var collector: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        val owner = this.owner
        val upperBits = owner.upperBits
        val offset = owner.offset
        val lowerBits = owner.lowerBits
        val scope: SequenceScope<Long>
        var values: LongArray? = null
        var size = 0
        var position = 0
        // 1: extra values, 2: lower word check, 3: lower word, 4: upper word check, 5: upper word
        var step: Int
        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)
                scope = this.collector as SequenceScope<Long>
                values = owner.extraValues
                // With no extra values, the scan goes straight to the lower-word check.
                if (values == null) {
                    step = 2
                } else {
                    size = values.size
                    position = 0
                    step = 1
                }
            }
            1 -> {
                size = this.length
                val index = this.index
                values = this.values
                scope = this.collector as SequenceScope<Long>
                Results.throwOnFailure(result)
                // values and size come back from the fields because the locals did not survive the
                // suspension.
                position = index + 1
                step = 1
            }
            2 -> {
                val index = this.index
                scope = this.collector as SequenceScope<Long>
                Results.throwOnFailure(result)
                // After a lower-word bit, the scan goes on at the next bit and does not check the
                // word for zero again.
                position = index + 1
                step = 3
            }
            3 -> {
                val index = this.index
                scope = this.collector as SequenceScope<Long>
                Results.throwOnFailure(result)
                position = index + 1
                // Step 5 skips every block below and drops into the final loop, which goes on at
                // the next upper bit.
                step = 5
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        if (step == 1) {
            if (position < size) {
                val value = values!![position]
                this.collector = scope
                this.values = values
                this.index = position
                this.length = size
                // label and the fields are saved before yielding, so the resume can rebuild
                // position and the array.
                this.label = 1
                scope.yieldValue(value, this)
                return COROUTINE_SUSPENDED
            }
            step = 2
        }
        if (step == 2) {
            // A zero lower word skips its 64-bit scan.
            if (lowerBits == 0L) {
                step = 4
            } else {
                position = 0
                step = 3
            }
        }
        if (step == 3) {
            while (position < 64) {
                // For lowerBits = 0b101 and offset 100, this yields 100, and after resuming at
                // position 1 it yields 102.
                if ((lowerBits and (1L shl position)) != 0L) {
                    val value = offset + position
                    this.collector = scope
                    // The extra array is not read again, so it is dropped.
                    this.values = null
                    this.index = position
                    this.label = 2
                    scope.yieldValue(value, this)
                    return COROUTINE_SUSPENDED
                }
                position++
            }
            step = 4
        }
        if (step == 4) {
            if (upperBits == 0L) {
                return Unit
            }
            position = 0
        }
        while (position < 64) {
            if (((1L shl position) and upperBits) != 0L) {
                // Upper-word bits sit 64 above the lower ones. With offset 100, bit 3 of upperBits
                // yields 167.
                val value = offset + position + 64L
                this.collector = scope
                this.values = null
                this.index = position
                this.label = 3
                scope.yieldValue(value, this)
                return COROUTINE_SUSPENDED
            }
            position++
        }
        return Unit
    }

    /**
     * Every run gets its own job sharing owner, so two sequences over the same set keep separate
     * positions.
     */
    override fun create(continuation: Continuation<*>, value: Any?): Continuation<*> {
        val job = BitSetFlowJob(this.owner, continuation)
        // The yield scope arrives as value and is kept in collector until the first step.
        job.collector = value
        return job
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(completion as Continuation<*>, value) as BitSetFlowJob).invokeSuspend(Unit)
    }
}
