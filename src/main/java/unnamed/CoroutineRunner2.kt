package unnamed

import android.content.Context
import com.tunombre.tvbridge.mobile.R
import org.json.JSONObject

// One class carries several coroutine bodies; `kind` selects which one runs.
class CoroutineRunner2 : xt1, qa0 {
    /**
     * Kinds 16 and 7 use this constructor, and for them state carries an index, not a resume
     * label.
     */
    constructor(target: Any?, state: Int, completion: ct?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
        this.state = state
    }

    constructor(target: Any?, completion: ct?, kind: Int) : super(2, completion) {
        this.kind = kind
        this.target = target
    }

    /**
     * Only kind 9 is built here. Its target is filled in afterwards by o().
     */
    constructor(arity: Int, completion: ct?) : super(arity, completion) {
        this.kind = 9
    }

    @JvmField
    val kind: Int

    @JvmField
    var state: Int = 0

    @JvmField
    var target: Any? = null

    /**
     * Most kinds use state as the resume label: 0 starts the body, and 1 or 2 means a suspending
     * call has come back. Any other label reaches c.j with the "resume before invoke" message, and
     * the call returns null.
     */
    override fun q(result: Any?): Any? {
        var a: Any? = p22.a
        val suspended = ru.COROUTINE_SUSPENDED
        when (kind) {
            16 -> {
                ox0.x(result)
                val receiver = target as TraktImportViewModel
                val flow = receiver.stateFlow
                val index = state
                // This is a compare-and-set retry. If another writer changes the value between the
                // read and h, h fails and the loop reads the value again. It never suspends.
                while (true) {
                    val value = flow.value
                    if (flow.h(value, Transition(index))) break
                }
                return a
            }

            15 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val receiver = target as Ticker
                    // The label has to be set before the suspending call. The callee may resume
                    // this continuation, and the resume must land in the label 1 branch.
                    state = 1
                    if (receiver.tick(this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            14 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val receiver = target as Probe
                    state = 1
                    val outcome = r12.r(Loader(receiver, null, 1), this)
                    if (outcome == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            13 -> {
                val receiver = target as du1
                val label = state
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    } else {
                        ox0.x(result)
                    }
                } else {
                    ox0.x(result)
                    val handler = receiver.t
                    // This body jumps straight to label 2. On resume, labels 1 and 2 are both
                    // accepted.
                    state = 2
                    if (handler.invoke(receiver, this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            12 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val receiver = target as Refresh
                    state = 1
                    if (Refresh.run(receiver, this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            11 -> {
                val receiver = target as Auth
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val context = receiver.b
                    val email = Mail.get(context)
                    // The account stays null when there is no email, when Api.post gives null, or
                    // when "code" is blank. Loader is still dispatched with that null.
                    var account: Account? = null
                    if (email != null) {
                        val json = JSONObject().apply {
                            put("action", "code")
                            put("email", email)
                        }
                        account = Api.post(json)?.let { resp ->
                            val code = resp.optString("code").takeIf { it.isNotBlank() }
                            code?.let {
                                // Missing fields fall back to paidCount 0, required 10 and
                                // lifetimeGranted false.
                                Account(
                                    it,
                                    resp.optInt("paidCount", 0),
                                    resp.optInt("required", 10),
                                    resp.optBoolean("lifetimeGranted", false)
                                )
                            }
                        }
                    }
                    state = 1
                    if (g82.R(ns0.a, Loader(receiver, account, null, 7), this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            10 -> {
                val label = state
                var outcome: Any?
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                        outcome = result
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ox0.x(result)
                    val receiver = target as Sync
                    val events = receiver.events
                    state = 1
                    // The outcome of r12.r is returned as it is: either the suspend marker or the
                    // finished value. On resume, the result is passed straight through.
                    outcome = r12.r(CoroutineRunner(events, null, 20), this)
                }
                return outcome
            }

            9 -> {
                val label = state
                val receiver: qu
                if (label != 0) {
                    if (label != 1) {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    receiver = target as qu
                    ox0.x(result)
                } else {
                    ox0.x(result)
                    receiver = target as qu
                }
                // The frame wait repeats for as long as lj0.P(receiver.g()) holds. Once it is
                // false, the body completes with a.
                while (lj0.P(receiver.g())) {
                    val callback = FrameCallback(28)
                    // The receiver is stored in target before suspending, so the label 1 branch
                    // can recover it after resume.
                    target = receiver
                    state = 1
                    if (ft0.q(e).q(callback, this) == suspended) {
                        a = suspended
                        break
                    }
                }
                return a
            }

            8 -> {
                val receiver = target as Loop
                val label = state
                run resume@{
                    if (label != 0) {
                        if (label == 1) {
                            ox0.x(result)
                            return@resume
                        }
                        if (label != 2) {
                            c.j("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // A label 2 resume follows the frame wait. pending.d() runs, and then
                        // control falls through to the signals wait, just as in the loop.
                        ox0.x(result)
                        val pending = receiver.pending
                        if (pending != null) {
                            (pending as z81).d()
                        }
                    } else {
                        ox0.x(result)
                    }
                    val signals = receiver.signals
                    if (signals != null) {
                        state = 1
                        if (di.D(signals, this) == suspended) {
                            return suspended
                        }
                    }
                }
                // The two waits alternate without end. The loop is left only when a call suspends,
                // so this body always returns the suspend marker.
                while (true) {
                    if (receiver.pending != null) {
                        val callback = FrameCallback(27)
                        state = 2
                        if (ft0.q(e).q(CallbackAdapter(callback, 1), this) == suspended) {
                            break
                        }
                        val pending = receiver.pending
                        if (pending != null) {
                            (pending as z81).d()
                        }
                    }
                    val signals = receiver.signals
                    if (signals != null) {
                        state = 1
                        if (di.D(signals, this) == suspended) {
                            break
                        }
                    }
                }
                return suspended
            }

            7 -> {
                ox0.x(result)
                val receiver = target as uo0
                val index = state
                val holder = receiver.e
                // The preview is cleared only when the holder is not already at (index, 0).
                // Re-selecting the current position keeps it.
                if ((holder.b as p61).g() != index || (holder.c as p61).g() != 0) {
                    val preview = receiver.n
                    preview.c()
                    preview.b = null
                }
                // The position is always reset to (index, 0) and holder.d is cleared, even when
                // the preview was kept.
                holder.g(index, 0)
                holder.d = null
                receiver.k?.k()
                return a
            }

            6 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val receiver = target as NodeChainHost
                    val animatable = receiver.animatable as eb
                    val spec = kj0.N(1, 0.5f)
                    state = 1
                    if (dz0.j(animatable, 0.0f, spec, true, AnimationCallback(24), this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            5 -> {
                val receiver = target as BrowseViewModel
                val context = receiver.application
                val label = state
                if (label != 0) {
                    if (label != 1 && label != 2) {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    } else {
                        ox0.x(result)
                    }
                } else {
                    ox0.x(result)
                    // This local kind shadows the class property inside this branch.
                    val kind = (receiver.holder.value as Holder).category
                    var cache = receiver.cache
                    // The watch data is built once per receiver and cached. Later runs skip
                    // Buckets.load and RowLoader.
                    if (cache == null) {
                        val buckets = Buckets.load(context)
                        val movies = RowLoader.loadRows("movie", buckets)
                        val shows = RowLoader.loadRows("tv", buckets)
                        cache = WatchData(
                            movies.d as List<RowGroup>,
                            shows.d as List<RowGroup>,
                            movies.e as List<RowGroup>,
                            shows.e as List<RowGroup>
                        )
                        receiver.cache = cache
                    }
                    val list = if (kind == Kind.SERIES) cache.series else cache.movies
                    // Rows are deduplicated on the pair (mediaType, id). The same id under a movie
                    // and under a tv entry stays as two rows.
                    val rows = list.flatMap { group: RowGroup -> group.rows }
                        .distinctBy { row: Row -> row.mediaType to row.id }
                    if (rows.isEmpty()) {
                        state = 1
                        // An empty list emits BrowseEvent.Empty at label 1. When the send does not
                        // suspend, the body finishes at once with a.
                        if (receiver.events.l(BrowseEvent.Empty, this) != suspended) {
                            return a
                        }
                    } else {
                        // At most 20 sorted rows are kept. Because rows is non-empty here,
                        // session.size is between 1 and 20, which is the positive bound nextInt
                        // needs.
                        val session = rows.sortedWith(ItemComparator(11) as Comparator<Row>).take(20)
                        val row = session[jc1.d.a().nextInt(session.size)]
                        val item = Items.make(
                            context,
                            MediaRef(row.id, row.mediaType, row.title, null, row.posterPath, row.backdropPath)
                        )
                        state = 2
                        if (g82.R(ns0.a, CoroutineRunner(item, receiver, null, 17), this) != suspended) {
                            return a
                        }
                    }
                    a = suspended
                }
                return a
            }

            4 -> {
                val receiver = target as Feed
                val context = receiver.b
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val prior = Buckets.load(context)
                    val grouped = prior.groupBy({ entry: HistoryEntry ->
                        if (entry.watchedAt <= 0L) {
                            context.getString(R.string.history_bucket_earlier)
                        } else {
                            // This is the whole-day gap between the two day starts. For example,
                            // something watched at 23:00 yesterday and checked at 08:00 today
                            // gives (1 day of ms) / 86400000 = 1, which is "yesterday".
                            val diff = (Feed.startOfDay(System.currentTimeMillis()) - Feed.startOfDay(entry.watchedAt)) / 86400000L
                            when {
                                // A gap of zero or less counts as today, so timestamps later than
                                // now land here. Gaps of 2 to 6 days are this week, and 7 or more
                                // fall through to earlier.
                                diff <= 0L -> context.getString(R.string.history_bucket_today)
                                diff == 1L -> context.getString(R.string.history_bucket_yesterday)
                                diff in 2L..6L -> context.getString(R.string.history_bucket_this_week)
                                else -> context.getString(R.string.history_bucket_earlier)
                            }
                        }
                    }, { Mapper.map(it) })
                    // groupBy keeps buckets in the order they are first met in prior. Each section
                    // key is made from that position.
                    val sections = grouped.entries.mapIndexed { index, entry ->
                        Section(
                            Symbols.key("bucket_", index),
                            entry.key,
                            entry.value,
                            null,
                            24
                        )
                    }
                    state = 1
                    if (g82.R(ns0.a, Loader(receiver, sections, null, 3), this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            3 -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val receiver = target as Gate
                    state = 1
                    if (r12.k(receiver, null, this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            2 -> {
                val receiver = target as qv
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    // Each run gets three fresh ve1 instances for the collector.
                    val first = ve1()
                    val second = ve1()
                    val third = ve1()
                    val interactions = receiver.r.a()
                    val collector = StateCollector(first, second, third, receiver, 2)
                    state = 1
                    if (interactions.a(collector, this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            1 -> {
                val receiver = target as wn
                val label = state
                if (label != 0) {
                    if (label != 1) {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ox0.x(result)
                } else {
                    ox0.x(result)
                    val timeout = (kj0.x(receiver, gr.s) as z42).c()
                    state = 1
                    if (kj0.y(timeout, this) == suspended) {
                        return suspended
                    }
                }
                // This runs on both the direct path and the resume path after the wait ends. It is
                // skipped when N is null.
                receiver.N?.a()
                return a
            }

            0 -> {
                val receiver = target as ViewModelHolder
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val source = qx0.A(SnapshotReader(3, receiver))
                    val mapper = CoroutineRunner(receiver, null, 5)
                    val transformed = y70(mapper, null)
                    val flow = ll(transformed, source, s30.d, -2, bi.SUSPEND)
                    val collector = ValueCollector(receiver)
                    state = 1
                    if (flow.a(collector, this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }

            else -> {
                val label = state
                if (label != 0) {
                    if (label == 1) {
                        ox0.x(result)
                    } else {
                        c.j("call to 'resume' before 'invoke' with coroutine")
                        a = null
                    }
                } else {
                    ox0.x(result)
                    val receiver = target as Context
                    state = 1
                    // This branch serves kind 17, which is what o() assigns to any kind not
                    // listed.
                    if (g82.R(cw.f, TaskRunner(receiver, null, 8), this) == suspended) {
                        a = suspended
                    }
                }
                return a
            }
        }
    }

    override fun o(completion: ct?, value: Any?): ct {
        return when (kind) {
            // Kinds 16 and 7 copy state into the new instance because for them it holds an index,
            // not a resume label. All other kinds start again at label 0.
            16 -> CoroutineRunner2(target as TraktImportViewModel, state, completion, 16)

            15 -> CoroutineRunner2(target as Ticker, completion, 15)

            14 -> CoroutineRunner2(target as Probe, completion, 14)

            13 -> CoroutineRunner2(target as du1, completion, 13)

            12 -> CoroutineRunner2(target as Refresh, completion, 12)

            11 -> CoroutineRunner2(target as Auth, completion, 11)

            10 -> CoroutineRunner2(target as Sync, completion, 10)

            // Kind 9 takes its receiver from value, the incoming scope, not from this.target.
            9 -> CoroutineRunner2(2, completion).also { it.target = value }

            8 -> CoroutineRunner2(target as Loop, completion, 8)

            7 -> CoroutineRunner2(target as uo0, state, completion, 7)

            6 -> CoroutineRunner2(target as NodeChainHost, completion, 6)

            5 -> CoroutineRunner2(target as BrowseViewModel, completion, 5)

            4 -> CoroutineRunner2(target as Feed, completion, 4)

            3 -> CoroutineRunner2(target as Gate, completion, 3)

            2 -> CoroutineRunner2(target as qv, completion, 2)

            1 -> CoroutineRunner2(target as wn, completion, 1)

            0 -> CoroutineRunner2(target as ViewModelHolder, completion, 0)

            else -> CoroutineRunner2(target as Context, completion, 17)
        }
    }

    /**
     * Every call builds a fresh instance through o() and runs it from label 0 with a.
     */
    override fun g(value: Any?, completion: Any?): Any? {
        val a = p22.a
        return when (kind) {
            // The kind 7 body never suspends, so the unit-like value a is returned.
            7 -> {
                (o(completion as ct, value as wj1) as CoroutineRunner2).q(a)
                a
            }

            // Kind 8 always reports suspension, matching its endless body.
            8 -> {
                (o(completion as ct, value as qu) as CoroutineRunner2).q(a)
                ru.COROUTINE_SUSPENDED
            }

            16 -> {
                (o(completion as ct, value as qu) as CoroutineRunner2).q(a)
                a
            }

            else -> (o(completion as ct, value as qu) as CoroutineRunner2).q(a)
        }
    }
}
