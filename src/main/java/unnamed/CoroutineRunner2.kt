/*
 * Packs many short suspend bodies into one SuspendLambda and picks the body to run from kind. For
 * most kinds, state is the resume label of a small state machine. A caller calls invoke with a
 * scope and a completion. invoke builds a new instance through create(), which copies target (and,
 * for kinds 7 and 16, state), then runs invokeSuspend with Unit from the start. Before each
 * suspending call, a body stores its next label in state and returns COROUTINE_SUSPENDED if that
 * call suspended. For kinds 7 and 16, state is instead an integer argument that the body reads and
 * never changes.
 */
package unnamed

import android.content.Context
import com.tunombre.tvbridge.mobile.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.json.JSONObject
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref
import kotlin.random.Random

// One class carries several coroutine bodies; `kind` selects which one runs.
class CoroutineRunner2 : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Used by create() for kinds 7 and 16, where state carries an integer argument (a list index
     * or an error value) rather than a resume label.
     */
    constructor(target: Any?, state: Int, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    /**
     * state keeps its default of 0 here, so a body built this way starts from label 0.
     */
    constructor(target: Any?, completion: Continuation<*>?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only kind 9 is built here. Its target is filled in afterwards by create().
     */
    constructor(arity: Int, completion: Continuation<*>?) : super(arity, completion) {
        // create() passes arity 2, matching the other constructors.
        this.kind = 9
    }

    /**
     * Chooses the branch in invokeSuspend, create and invoke. invokeSuspend sends values outside
     * 0..16 to its else branch, and create rebuilds such an instance as kind 17.
     */
    @JvmField
    val kind: Int

    /**
     * It is written just before each suspending call, so the next invokeSuspend call knows where
     * to continue. Kinds 7 and 16 only read it.
     */
    @JvmField
    var state: Int = 0

    /**
     * Holds the receiver, and each branch casts it to its own type. For kind 9 it is the scope
     * passed as value to create(), and the loop writes it back before every frame wait.
     */
    @JvmField
    var target: Any? = null

    /**
     * Most kinds use state as the resume label: 0 starts the body, and 1 or 2 means a suspending
     * call has come back. Any other label reaches ErrorUtils.illegalState with the "resume before invoke" message, and
     * the call returns null.
     */
    override fun invokeSuspend(result: Any?): Any? {
        // A body that finishes without suspending returns Unit. Branches replace it with the
        // suspend marker, or with null after ErrorUtils.illegalState.
        var returnValue: Any? = Unit
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            16 -> {
                Results.throwOnFailure(result)
                val receiver = target as TraktImportViewModel
                val flow = receiver._state
                // The index was copied from the creating instance by create(), so it is the value
                // given when this runner was first built.
                val index = state
                // This is a compare-and-set retry. If another writer changes the value between the
                // read and compareAndSet, compareAndSet fails and the loop reads the value again. It never suspends.
                while (true) {
                    val value = flow.value
                    // For example, with state 5 the flow ends holding TraktImportState.Error(5),
                    // whatever it held before.
                    if (flow.compareAndSet(value, TraktImportState.Error(index))) break
                }
                return returnValue
            }

            15 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val receiver = target as Ticker
                    // With label 1 set, a resume after tick suspends enters the label 1 branch and
                    // finishes with Unit.
                    state = 1
                    if (receiver.tick(this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            14 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val receiver = target as LatestJob
                    state = 1
                    // The child block is CoroutineTask kind 1 over the same receiver. Its result
                    // is dropped, so the body yields Unit unless it suspends.
                    val outcome = coroutineScopeFrom(CoroutineTask(receiver, null, 1), this)
                    if (outcome == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            13 -> {
                val receiver = target as PointerHandlerNode
                val label = state
                if (label != 0) {
                    // A resume with either label 1 or 2 just finishes with Unit. Only label 2 is
                    // set in this branch.
                    if (label != 1 && label != 2) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    } else {
                        Results.throwOnFailure(result)
                    }
                } else {
                    Results.throwOnFailure(result)
                    val handler = receiver.handler
                    state = 2
                    // The handler gets the node itself as its argument. Returning the marker hands
                    // control back until the handler resumes this continuation.
                    if (callSuspend(this) { handler(receiver) } == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            12 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val receiver = target as Refresh
                    state = 1
                    // Refresh.run is called with the receiver explicitly, and its result is not
                    // kept.
                    if (Refresh.run(receiver, this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            11 -> {
                val receiver = target as ReferralViewModel
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val context = receiver.application
                    // The email lookup and the post run in this coroutine, before any switch to
                    // the main dispatcher.
                    val email = ReferralIdentity.getEmail(context)
                    // The account stays null when there is no email, when Api.post gives null, or
                    // when "code" is blank. CoroutineTask is still dispatched with that null.
                    var account: ReferralAccount? = null
                    if (email != null) {
                        val json = JSONObject().apply {
                            put("action", "code")
                            put("email", email)
                        }
                        // For example, {"code":"AB12","paidCount":3} gives ReferralAccount("AB12",
                        // 3, 10, false), because missing "required" and "lifetimeGranted" take the
                        // defaults 10 and false.
                        account = TraktImportViewModel.postReferral(json)?.let { resp ->
                            val code = resp.optString("code").takeIf { it.isNotBlank() }
                            code?.let {
                                ReferralAccount(
                                    it,
                                    resp.optInt("paidCount", 0),
                                    resp.optInt("required", 10),
                                    resp.optBoolean("lifetimeGranted", false)
                                )
                            }
                        }
                    }
                    state = 1
                    // The account, which may be null, is handed to CoroutineTask kind 7 and runs
                    // on Dispatchers.Main. The label 1 resume then finishes with Unit.
                    if (SuspendCalls.withContext(Dispatchers.Main, CoroutineTask(receiver, account, null, 7), this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            10 -> {
                val label = state
                var outcome: Any?
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                        // Unlike most kinds, this one returns the child scope's result instead of
                        // Unit.
                        outcome = result
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val receiver = target as Sync
                    // events is read once, before the scope starts, and passed to CoroutineRunner
                    // kind 20.
                    val events = receiver.events
                    state = 1
                    // The outcome of coroutineScope is returned as it is: either the suspend marker or the
                    // finished value. On resume, the result is passed straight through.
                    outcome = coroutineScopeFrom(CoroutineRunner(events, null, 20), this)
                }
                return outcome
            }

            9 -> {
                val label = state
                val receiver: CoroutineScope
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // On resume the scope is read back from target, which the loop stored before
                    // it suspended.
                    receiver = target as CoroutineScope
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    receiver = target as CoroutineScope
                }
                // The frame wait repeats for as long as receiver.coroutineContext.isActive holds. Once it is
                // false, the body completes with Unit.
                while (receiver.coroutineContext.isActive) {
                    val callback = FrameCallback(28)
                    // Storing the receiver again keeps it reachable for the label 1 resume, which
                    // reads it from target.
                    target = receiver
                    state = 1
                    // The clock comes from this continuation's context. If withFrameNanos returns
                    // a value instead of suspending, the loop checks isActive again and waits for
                    // the next frame.
                    if (FrameClocks.clockOf(context).withFrameNanos(callback, this) == suspended) {
                        returnValue = suspended
                        break
                    }
                }
                return returnValue
            }

            8 -> {
                // The Loop is read afresh on every entry, so pending and signals are looked up
                // each time rather than cached.
                val receiver = target as Loop
                val label = state
                // This block handles the first entry and every resume. It then leaves to the
                // endless loop below, or returns the suspend marker.
                run resume@{
                    if (label != 0) {
                        if (label == 1) {
                            Results.throwOnFailure(result)
                            // A label 1 resume means a signal arrived. Control goes straight to
                            // the loop, which checks pending before waiting again.
                            return@resume
                        }
                        if (label != 2) {
                            ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // A label 2 resume follows the frame wait. pending.run() runs, and then
                        // control falls through to the signals wait, just as in the loop.
                        Results.throwOnFailure(result)
                        val pending = receiver.pending
                        if (pending != null) {
                            (pending as Runnable).run()
                        }
                    } else {
                        Results.throwOnFailure(result)
                    }
                    // When signals is null, no signal wait happens and control drops into the
                    // loop.
                    val signals = receiver.signals
                    if (signals != null) {
                        state = 1
                        if (callSuspend(this) { signals.receive() } == suspended) {
                            return suspended
                        }
                    }
                }
                // The loop's only exit is a suspension. Each pass waits one frame and runs pending
                // if one is set, then waits for a signal if signals is set. For example, with
                // pending set and signals null, pending runs once per frame.
                while (true) {
                    if (receiver.pending != null) {
                        val callback = FrameCallback(27)
                        state = 2
                        if (FrameClocks.clockOf(context).withFrameNanos(CallbackAdapter(callback, 1), this) == suspended) {
                            break
                        }
                        val pending = receiver.pending
                        if (pending != null) {
                            (pending as Runnable).run()
                        }
                    }
                    val signals = receiver.signals
                    if (signals != null) {
                        state = 1
                        if (callSuspend(this) { signals.receive() } == suspended) {
                            break
                        }
                    }
                }
                // Reached only by a break after a suspension, so this body, once started, never
                // completes with a value.
                return suspended
            }

            7 -> {
                Results.throwOnFailure(result)
                val receiver = target as LazyListState
                // Here state is the target item index, not a resume label.
                val index = state
                val holder = receiver.scrollPosition
                // The preview is reset only when the position changes. Holding (5, 0) with index 5
                // keeps it, while (5, 12) or (3, 0) resets it and drops its key map.
                if ((holder.index as MutableIntState).getIntValue() != index || (holder.scrollOffset as MutableIntState).getIntValue() != 0) {
                    val preview = receiver.itemAnimator
                    preview.reset()
                    preview.keyIndexMap = null
                }
                // The position is always reset to (index, 0) and holder.lastKnownFirstItemKey is cleared, even when
                // the preview was kept.
                holder.requestPosition(index, 0)
                holder.lastKnownFirstItemKey = null
                // A remeasure is forced only when a remeasurement handle is attached. Otherwise
                // the new position applies on the next measure.
                receiver.remeasurement?.forceRemeasure()
                return returnValue
            }

            6 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val receiver = target as NodeChainHost
                    // The animatable is cast to FrameAnimation before it is passed to animateTo.
                    val animatable = receiver.animatable as FrameAnimation
                    val spec = Springs.spring(1, 0.5f)
                    state = 1
                    // It animates toward 0f with the spring built just above. The label 1 resume
                    // returns Unit once the animation call resumes this continuation.
                    if (AnimationStates.animateTo(animatable, 0.0f, spec, true, AnimationCallback(24), this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            5 -> {
                val receiver = target as BrowseViewModel
                val context = receiver.application
                val label = state
                if (label != 0) {
                    // Labels 1 (empty event sent) and 2 (item dispatched) both finish with Unit on
                    // resume.
                    if (label != 1 && label != 2) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    } else {
                        Results.throwOnFailure(result)
                    }
                } else {
                    Results.throwOnFailure(result)
                    // The tab is read from the current state snapshot at start, so a tab change
                    // during the run does not alter the choice.
                    val kind = (receiver.mutableState.value as BrowseState).tab
                    var cache = receiver.recommendations
                    // The watch data is built once per receiver and cached. Later runs skip
                    // WatchHistoryStore.load and RowLoader.
                    if (cache == null) {
                        val buckets = WatchHistoryStore.load(context)
                        // loadRows gives a pair. The first parts fill the first two
                        // Recommendations fields and the second parts the last two, in
                        // movie-then-show order.
                        val movies = RowLoader.loadRows("movie", buckets)
                        val shows = RowLoader.loadRows("tv", buckets)
                        cache = Recommendations(
                            movies.first as List<SeedRow>,
                            shows.first as List<SeedRow>,
                            movies.second as List<SeedRow>,
                            shows.second as List<SeedRow>
                        )
                        receiver.recommendations = cache
                    }
                    // BrowseTab.SERIES takes the series seeds, and every other tab falls back to
                    // the movie seeds.
                    val list = (if (kind == BrowseTab.SERIES) cache.seriesSeeds else cache.movieSeeds) as List<SeedRow>
                    // Rows are flattened across groups, and duplicates by (mediaType, id) are
                    // dropped, keeping the first. If two groups both hold ("movie", 42), one copy
                    // survives.
                    val rows = list.flatMap { group: SeedRow -> group.items }
                        .distinctBy { row: MediaItem -> row.mediaType to row.id }
                    if (rows.isEmpty()) {
                        state = 1
                        // An empty list emits BrowseEvent.Empty at label 1. When the send does not
                        // suspend, the body finishes at once with Unit.
                        if (callSuspend(this) { receiver.mutableEvents.emit(BrowseEvent.Empty) } != suspended) {
                            return returnValue
                        }
                    } else {
                        // The rows are sorted, the first 20 are kept, and one is picked at random.
                        // rows is non-empty here, so session.size is at least 1 and nextInt gets a
                        // positive bound. With 7 rows, nextInt(7) picks an index from 0 to 6.
                        val session = rows.sortedWith(RowComparator(11) as Comparator<MediaItem>).take(20)
                        val row = session[Random.Default.nextInt(session.size)]
                        val item = Items.make(
                            context,
                            MediaRef(row.id, row.mediaType, row.title, null, row.posterPath, row.backdropPath)
                        )
                        state = 2
                        // The built item and the view model go to CoroutineRunner kind 17, which
                        // runs on Dispatchers.Main.
                        if (SuspendCalls.withContext(Dispatchers.Main, CoroutineRunner(item, receiver, null, 17), this) != suspended) {
                            return returnValue
                        }
                    }
                    // Reached only when the emit or the withContext call suspended.
                    returnValue = suspended
                }
                return returnValue
            }

            4 -> {
                val receiver = target as HistoryViewModel
                val context = receiver.application
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val prior = WatchHistoryStore.load(context)
                    // Entries are grouped under localized bucket labels and mapped to MediaItem.
                    // The buckets keep the order in which their first entry appears in the loaded
                    // history.
                    val grouped = prior.groupBy({ entry: HistoryEntry ->
                        if (entry.watchedAt <= 0L) {
                            context.getString(R.string.history_bucket_earlier)
                        } else {
                            // The difference is whole days between the two day starts. If today
                            // starts two days after the entry's day, 2 * 86400000 / 86400000 = 2,
                            // which falls in "this week". A future timestamp gives a negative diff
                            // and lands in "today".
                            val diff = (HistoryViewModel.startOfDay(System.currentTimeMillis()) - HistoryViewModel.startOfDay(entry.watchedAt)) / 86400000L
                            when {
                                diff <= 0L -> context.getString(R.string.history_bucket_today)
                                diff == 1L -> context.getString(R.string.history_bucket_yesterday)
                                diff in 2L..6L -> context.getString(R.string.history_bucket_this_week)
                                else -> context.getString(R.string.history_bucket_earlier)
                            }
                        }
                    }, { EntryMapper.toMediaItem(it) })
                    // Row ids come from bucket position, not the label. The first bucket is always
                    // "bucket_0", whichever label it has.
                    val sections = grouped.entries.mapIndexed { index, entry ->
                        BrowseRow(
                            "bucket_" + index,
                            entry.key,
                            entry.value,
                            null,
                            24
                        )
                    }
                    state = 1
                    // The sections go to CoroutineTask kind 3 on Dispatchers.Main. The label 1
                    // resume finishes with Unit.
                    if (SuspendCalls.withContext(Dispatchers.Main, CoroutineTask(receiver, sections, null, 3), this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            3 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    val receiver = target as Gate
                    state = 1
                    // The gate is awaited with a null second argument. The body finishes with Unit
                    // once the wait resumes it.
                    if (Gate.await(receiver, null, this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            2 -> {
                val receiver = target as DebugIndicationNode
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // Each run gets three fresh counters for the collector.
                    val first = Ref.IntRef()
                    val second = Ref.IntRef()
                    val third = Ref.IntRef()
                    val interactions = receiver.interactionSource.interactions
                    // The three counters are shared by reference with the collector, so all its
                    // updates during collection act on these same objects.
                    val collector = StateCollector(first, second, third, receiver, 2)
                    state = 1
                    // The body stays suspended for as long as the interactions flow keeps
                    // collecting, and completes only when collect returns.
                    if (callSuspend(this) { interactions.collect(collector) } == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            1 -> {
                val receiver = target as ClickableNode
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // The timeout is read once, from the receiver's view configuration, when the
                    // wait starts.
                    val timeout = (ClickableNode.currentValueOf(receiver, ClickableNode.LocalViewConfiguration) as ViewConfiguration).longPressTimeoutMillis
                    state = 1
                    // For example, a 500 ms timeout means onLongClick runs only after this delay
                    // resumes the coroutine.
                    if (callSuspend(this) { delay(timeout) } == suspended) {
                        return suspended
                    }
                }
                // This runs on both the direct path and the resume path after the wait ends. It is
                // skipped when onLongClick is null.
                receiver.onLongClick?.invoke()
                return returnValue
            }

            0 -> {
                val receiver = target as ViewModelHolder
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // The snapshot-backed source is mapped through CoroutineRunner kind 5 by the
                    // latest-value transform, then wrapped in a CollectorSource with suspending
                    // overflow.
                    val source = SnapshotFlows.snapshotFlow(SnapshotReader(3, receiver))
                    val mapper = CoroutineRunner(receiver, null, 5)
                    val transformed = MapLatestTransform(mapper, null)
                    val flow = CollectorSource(transformed, source, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
                    val collector = ValueCollector(receiver)
                    state = 1
                    // ValueCollector receives each mapped value for the receiver, and the body
                    // finishes only when collection returns.
                    if (callSuspend(this) { flow.collect(collector) } == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }

            else -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        Results.throwOnFailure(result)
                    } else {
                        ErrorUtils.illegalState("call to 'resume' before 'invoke' with coroutine")
                        returnValue = null
                    }
                } else {
                    Results.throwOnFailure(result)
                    // Any kind not handled above reaches this branch with a Context as target.
                    val receiver = target as Context
                    state = 1
                    // This branch serves kind 17, which is what create() assigns to any kind not
                    // listed.
                    if (SuspendCalls.withContext(Dispatchers.IO, TaskRunner(receiver, null, 8), this) == suspended) {
                        returnValue = suspended
                    }
                }
                return returnValue
            }
        }
    }

    /**
     * Copies target into the new instance. value is used only for kind 9, where it becomes the
     * target. Kinds 7 and 16 also copy state, because their bodies read it as an argument.
     */
    override fun create(completion: Continuation<*>, value: Any?): Continuation<*> {
        return when (kind) {
            16 -> CoroutineRunner2(target as TraktImportViewModel, state, completion, 16)

            15 -> CoroutineRunner2(target as Ticker, completion, 15)

            14 -> CoroutineRunner2(target as LatestJob, completion, 14)

            13 -> CoroutineRunner2(target as PointerHandlerNode, completion, 13)

            12 -> CoroutineRunner2(target as Refresh, completion, 12)

            11 -> CoroutineRunner2(target as ReferralViewModel, completion, 11)

            10 -> CoroutineRunner2(target as Sync, completion, 10)

            // The scope handed to invoke becomes the receiver that the kind 9 loop checks for
            // isActive.
            9 -> CoroutineRunner2(2, completion).also { it.target = value }

            8 -> CoroutineRunner2(target as Loop, completion, 8)

            7 -> CoroutineRunner2(target as LazyListState, state, completion, 7)

            6 -> CoroutineRunner2(target as NodeChainHost, completion, 6)

            5 -> CoroutineRunner2(target as BrowseViewModel, completion, 5)

            4 -> CoroutineRunner2(target as HistoryViewModel, completion, 4)

            3 -> CoroutineRunner2(target as Gate, completion, 3)

            2 -> CoroutineRunner2(target as DebugIndicationNode, completion, 2)

            1 -> CoroutineRunner2(target as ClickableNode, completion, 1)

            // Any other kind is rebuilt as kind 17 with a Context target, which invokeSuspend runs
            // in its else branch.
            0 -> CoroutineRunner2(target as ViewModelHolder, completion, 0)

            else -> CoroutineRunner2(target as Context, completion, 17)
        }
    }

    /**
     * Every call builds a fresh instance through create() and runs it from label 0 with Unit.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        // Kind 7 casts value to ScrollScope and every other kind to CoroutineScope. A mismatched
        // value fails with a ClassCastException before any body runs.
        return when (kind) {
            // The kind 7 body never suspends, so Unit is returned.
            7 -> {
                (create(completion as Continuation<*>, value as ScrollScope) as CoroutineRunner2).invokeSuspend(Unit)
                // The kind 7 result is dropped and Unit returned instead.
                Unit
            }

            8 -> {
                (create(completion as Continuation<*>, value as CoroutineScope) as CoroutineRunner2).invokeSuspend(Unit)
                // From label 0 the kind 8 body can only end by suspending, so the marker is
                // returned directly.
                COROUTINE_SUSPENDED
            }

            16 -> {
                (create(completion as Continuation<*>, value as CoroutineScope) as CoroutineRunner2).invokeSuspend(Unit)
                // The kind 16 body only publishes a state and never suspends, so Unit is returned.
                Unit
            }

            else -> (create(completion as Continuation<*>, value as CoroutineScope) as CoroutineRunner2).invokeSuspend(Unit)
        }
    }
}
