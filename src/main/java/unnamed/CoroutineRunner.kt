/*
 * Packs several small suspend bodies into a few classes chosen by a kind number. CoroutineRunner
 * runs a holder load, an open-detail emission or a collector that launches jobs, and TaskRunner
 * refreshes the stored referral data. SnapshotReader and ValueCollector connect a
 * ViewModelHolder's key to its result through a flow.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * Small coroutine bodies that CoroutineRunner2 starts; kind selects the body: 5 loads the value a
 * ViewModelHolder's key gave, 17 asks the browse home (second) to open item (first), 20 runs every
 * job of an events flow in the scope it gets.
 */
class CoroutineRunner(private val first: Any?, private val second: Any?, completion: Continuation<*>?, private val kind: Int) :
    suspend (Any?) -> Any? {
    /**
     * Serves the kinds that capture a single value; second stays null.
     */
    constructor(first: Any?, completion: Continuation<*>?, kind: Int) : this(first, null, completion, kind)

    /**
     * Kinds other than 5 and 17 fall to the collector branch, which launches each job in the
     * CoroutineScope passed as value, so the jobs run concurrently and collection does not wait
     * for them.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        5 -> (first as ViewModelHolder).load(value)
        17 -> (second as BrowseViewModel).mutableEvents.emit(BrowseEvent.OpenDetail(first as MediaItem))
        else -> (first as Flow<suspend () -> Unit>).collect { job -> (value as CoroutineScope).launch { job() } }
    }
}

/**
 * Kind 8 (run on IO by CoroutineRunner2 kind 17, for reloadReferralData): fetches the account's
 * referral code and counters and keeps them under "referral" in "tvbridge_prefs".
 */
class TaskRunner(private val context: Context, completion: Continuation<*>?, private val kind: Int) : suspend (Any?) -> Unit {
    override suspend fun invoke(scope: Any?) {
        // Each missing step (no email, no reply, a blank code) returns without writing, so the
        // referral stored earlier stays.
        val email = ReferralIdentity.getEmail(context) ?: return
        val reply = TraktImportViewModel.postReferral(JSONObject().put("action", "code").put("email", email)) ?: return
        val code = reply.optString("code").takeIf { it.isNotBlank() } ?: return
        // Missing counters default to paidCount 0, required 10 and lifetimeGranted false.
        val kept = JSONObject().put("code", code).put("paidCount", reply.optInt("paidCount", 0))
            .put("required", reply.optInt("required", 10)).put("lifetimeGranted", reply.optBoolean("lifetimeGranted", false))
        context.getSharedPreferences("tvbridge_prefs", Context.MODE_PRIVATE).edit().putString("referral", kept.toString()).apply()
    }
}

/** Kind 3: reads the key of a ViewModelHolder (for snapshotFlow). */
class SnapshotReader(private val kind: Int, private val holder: ViewModelHolder) : () -> Any? {
    /**
     * Read inside snapshotFlow, this access is tracked, so each change of key emits a new value.
     */
    override fun invoke(): Any? = holder.key.value
}

/** Stores each loaded value in the holder's result. */
class ValueCollector(private val holder: ViewModelHolder) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        holder.result.value = value
    }
}
