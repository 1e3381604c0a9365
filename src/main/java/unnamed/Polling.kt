package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException

internal val mouseToTouchSlopRatio = 0.125f / 18f

/**
 * Follows the candidate [pointerId] across snapshots until it moves or ends.
 * When it ends while another candidate is still in transition, that one is followed instead.
 *
 * @return the candidate that moved or ended, or `null` if it was lost or already consumed.
 */
internal suspend fun AwaitPointerEventScope.waitForCandidate(pointerId: PointerId): PointerInputChange? {
    // Nothing to follow when the candidate is missing or no longer in transition.
    if (node.currentEvent.isSettled(pointerId)) return null

    var cursor = pointerId
    var result: PointerInputChange? = null
    while (true) {
        val snapshot = awaitPointerEvent(PointerEventPass.Main)
        // Following stops with null once the followed candidate is absent from a snapshot.
        val match = snapshot.changes.firstOrNull { it.id == cursor } ?: return null
        result = match

        if (match.changedToUpIgnoreConsumed()) {
            // If the followed candidate ended, switch to the first candidate still in transition.
            // If there is none, stop with the ended one.
            cursor = snapshot.changes.firstOrNull { it.pressed }?.id ?: break
        } else if (match.positionChangeInternal(true) != Offset(0L)) {
            break
        }
    }

    return result?.takeUnless { it.isConsumed }
}


internal fun PointerEvent.isSettled(pointerId: PointerId) = changes.firstOrNull { it.id == pointerId }?.pressed != true


/**
 * Watches the candidate [pointerId] within the source's hold timeout.
 *
 * @return the latest tracked candidate (or the initial one) when the time limit ran out or the watch finished,
 * `null` if the watch stopped otherwise or the candidate is not in transition.
 */
internal suspend fun AwaitPointerEventScope.latestCandidateWithin(pointerId: PointerId): PointerInputChange? {
    if (node.currentEvent.isSettled(pointerId)) return null
    val initial = node.currentEvent.changes.firstOrNull { it.id == pointerId } ?: return null
    val latest = Ref.ObjectRef<PointerInputChange?>()
    val current = Ref.ObjectRef<PointerInputChange>()
    current.element = initial
    val timeout = viewConfiguration.longPressTimeoutMillis
    try {
        val finished = Ref.BooleanRef()
        withTimeout(timeout, HoldTracker(finished, current, latest, null))
        return if (finished.element) latest.element ?: initial else null
    } catch (e: TimeoutCancellationException) {
        // A timeout is not an error. It falls back to the initial candidate when nothing newer was
        // tracked.
        return latest.element ?: initial
    }
}


/**
 * Passes every moved candidate after [pointerId] to [then] until the followed candidate ends.
 *
 * @return `true` if the followed candidate ended, `false` if it was lost or consumed.
 */
internal suspend fun AwaitPointerEventScope.forEachCandidate(
    pointerId: PointerId,
    then: (PointerInputChange) -> Unit,
): Boolean {
    var candidate = waitForCandidate(pointerId) ?: return false

    // Each wait resumes from the last candidate's id. The ended candidate itself is never passed
    // to then.
    while (!candidate.changedToUpIgnoreConsumed()) {
        then(candidate)
        candidate = waitForCandidate(candidate.id) ?: return false
    }

    return true
}
