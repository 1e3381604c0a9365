package unnamed

import kotlin.jvm.internal.Ref

internal val frameInterval = 0.125f / 18f

/**
 * Follows the candidate [beyond] across snapshots until it moves or ends.
 * When it ends while another candidate is still in transition, that one is followed instead.
 *
 * @return the candidate that moved or ended, or `null` if it was lost or already consumed.
 */
internal suspend fun CandidateSource.waitForCandidate(beyond: CandidateId): Candidate? {
    // Nothing to follow when the candidate is missing or no longer in transition.
    if (node.currentSnapshot.isSettled(beyond)) return null

    var cursor = beyond
    var result: Candidate? = null
    while (true) {
        val snapshot = awaitSnapshot(SnapshotPass.Main)
        // Following stops with null once the followed candidate is absent from a snapshot.
        val match = snapshot.candidates.firstOrNull { it.at == cursor } ?: return null
        result = match

        if (match.hasEnded()) {
            // If the followed candidate ended, switch to the first candidate still in transition.
            // If there is none, stop with the ended one.
            cursor = snapshot.candidates.firstOrNull { it.isTransition }?.at ?: break
        } else if (match.movement(true) != Movement(0L)) {
            break
        }
    }

    return result?.takeUnless { it.isConsumed() }
}


internal fun Snapshot.isSettled(beyond: CandidateId) = candidates.firstOrNull { it.at == beyond }?.isTransition != true


/**
 * Watches the candidate [beyond] within the source's hold timeout.
 *
 * @return the latest tracked candidate (or the initial one) when the time limit ran out or the watch finished,
 * `null` if the watch stopped otherwise or the candidate is not in transition.
 */
internal suspend fun CandidateSource.latestCandidateWithin(beyond: CandidateId): Candidate? {
    if (node.currentSnapshot.isSettled(beyond)) return null
    val initial = node.currentSnapshot.candidates.firstOrNull { it.at == beyond } ?: return null
    val latest = Ref.ObjectRef<Candidate?>()
    val current = Ref.ObjectRef<Candidate>()
    current.element = initial
    val timeout = settings().holdTimeoutMillis()
    try {
        val finished = Ref.BooleanRef()
        withTimeLimit(timeout, HoldTracker(finished, current, latest, null))
        return if (finished.element) latest.element ?: initial else null
    } catch (e: TimeLimitException) {
        // A timeout is not an error. It falls back to the initial candidate when nothing newer was
        // tracked.
        return latest.element ?: initial
    }
}


/**
 * Passes every moved candidate after [beyond] to [then] until the followed candidate ends.
 *
 * @return `true` if the followed candidate ended, `false` if it was lost or consumed.
 */
internal suspend fun CandidateSource.forEachCandidate(
    beyond: CandidateId,
    then: (Candidate) -> Unit,
): Boolean {
    var candidate = waitForCandidate(beyond) ?: return false

    // Each wait resumes from the last candidate's id. The ended candidate itself is never passed
    // to then.
    while (!candidate.hasEnded()) {
        then(candidate)
        candidate = waitForCandidate(candidate.at) ?: return false
    }

    return true
}
