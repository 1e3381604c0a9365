/*
 * Keeps the referral screen's state in one StateFlow that is changed only through update, so
 * writes from IO and main coroutines are applied atomically. reload raises loading and starts the
 * fetch body. applyCode snapshots the trimmed input, asks the backend on IO, then hands a
 * ReferralResult to a main-thread body.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The account's referral code and counters from the referral backend ("code" action). */
data class ReferralAccount(
    @JvmField val code: String,
    @JvmField val paidCount: Int,
    @JvmField val required: Int,
    @JvmField val lifetimeGranted: Boolean
)

/** How applying a code went: the backend accepted it, refused it with a reason, or could not be asked. */
sealed class ReferralResult {
    object Applied : ReferralResult()
    data class Rejected(@JvmField val reason: String) : ReferralResult()
    object Failed : ReferralResult()
}

/**
 * What the referral screen shows: my code and counters (loading while they are fetched), the code
 * typed in, whether an apply is running, and the message of the last apply (referral_status_*).
 */
data class ReferralUiState(
    @JvmField val code: String?,
    @JvmField val paidCount: Int,
    @JvmField val required: Int,
    @JvmField val lifetimeGranted: Boolean,
    @JvmField val loading: Boolean,
    @JvmField val input: String,
    @JvmField val applying: Boolean,
    @JvmField val message: String?
) {
    /**
     * Example: mask 254 replaces only code and keeps every other field. Mask 239, which lacks bit
     * 16, keeps everything except loading, which becomes false. A null input becomes an empty
     * string.
     */
    companion object {
        /**
         * Copy with a defaults mask: bits 1, 2, 4, 8 keep code, paidCount, required, lifetimeGranted,
         * 16 keeps loading (else false: the calls pass no value for it), 32, 64, 128 keep input,
         * applying, message.
         */
        @JvmStatic
        fun copy(s: ReferralUiState, code: String?, paidCount: Int, required: Int, lifetimeGranted: Boolean,
                 input: String?, applying: Boolean, message: String?, mask: Int) = ReferralUiState(
            if (mask and 1 != 0) s.code else code,
            if (mask and 2 != 0) s.paidCount else paidCount,
            if (mask and 4 != 0) s.required else required,
            if (mask and 8 != 0) s.lifetimeGranted else lifetimeGranted,
            mask and 16 != 0 && s.loading,
            if (mask and 32 != 0) s.input else input ?: "",
            if (mask and 64 != 0) s.applying else applying,
            if (mask and 128 != 0) s.message else message
        )
    }
}

/**
 * Referral: fetches my code and counters (CoroutineRunner2 kind 11 on IO, CoroutineTask kind 7 on
 * the main thread) and applies a friend's code (the "apply" action, CoroutineTask kind 6 shows the
 * outcome and refreshes the counters after a success).
 */
class ReferralViewModel(application: Application) : AppViewModel(application) {
    /**
     * Starts in the loading state with a goal of 10 and no code, until a fetch supplies the real
     * counters.
     */
    @JvmField
    val mutableState = MutableStateFlow(ReferralUiState(null, 0, 10, false, true, "", false, null))

    @JvmField
    val state: StateFlow<ReferralUiState> = mutableState.asStateFlow()

    fun reload() {
        // Raised before the launch, so the screen shows loading even before the IO body starts.
        mutableState.update { it.copy(loading = true) }
        viewModelScope.launch(Dispatchers.IO) { SuspendCalls.run(CoroutineRunner2(this@ReferralViewModel, null, 11), this) }
    }

    fun setInput(text: String) = mutableState.update { it.copy(input = text) }

    /** Sends the typed code with my email; the reply is {ok:true} or {ok:false, reason}. */
    fun applyCode() {
        // Read and trimmed once, before any suspension, so typing during the request does not
        // change what is sent.
        val code = mutableState.value.input.trim()
        // Clearing message hides the previous outcome while the new apply runs.
        mutableState.update { it.copy(applying = true, message = null) }
        viewModelScope.launch(Dispatchers.IO) {
            val result = Interruptible.run(Dispatchers.IO) {
                val email = ReferralIdentity.getEmail(application)
                val reply = email?.let {
                    TraktImportViewModel.postReferral(JSONObject().put("action", "apply").put("email", it).put("code", code))
                }
                when {
                    // This check must come first: without an email no request is made and reply is
                    // also null, which would otherwise read as a network failure.
                    email == null -> ReferralResult.Rejected("not_verified")
                    // A null reply means the backend could not be asked, which is reported as
                    // Failed rather than as a refusal.
                    reply == null -> ReferralResult.Failed
                    // Any reply without ok:true is a refusal. optString gives an empty reason when
                    // the backend sends none.
                    reply.optBoolean("ok") -> ReferralResult.Applied
                    else -> ReferralResult.Rejected(reply.optString("reason"))
                }
            }
            // The outcome is handed over only after switching to Main, so the state changes it
            // causes happen on the main thread.
            withContext(Dispatchers.Main) { SuspendCalls.run(CoroutineTask(result, this@ReferralViewModel, null, 6), this) }
        }
    }
}
