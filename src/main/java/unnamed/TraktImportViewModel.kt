/*
 * Runs a Trakt import. It posts trakt_start with the stored email, opens the returned verification
 * URL in a custom tab on the main thread, then polls trakt_poll until the import completes or
 * fails. Progress is published through a state flow that starts as Idle, moves to Loading, and
 * ends as Success or Error. Both the IO coroutine and main-thread task runners write that flow.
 */
package unnamed

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tunombre.tvbridge.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Lanza la importación de Trakt y sondea el estado vía 'trakt_poll'
 * hasta completar la importación o detectar un error.
 */
class TraktImportViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The mutable flow is exposed as a plain field so other classes can set it. state is a
     * read-only view of the same flow.
     */
    @JvmField
    val _state = MutableStateFlow<TraktImportState>(TraktImportState.Idle)
    val state: StateFlow<TraktImportState> = _state.asStateFlow()

    /**
     * Without a stored email, the import fails at once with the generic error and no request is
     * sent.
     */
    fun startImport() {
        val email = ReferralIdentity.getEmail(getApplication())
        if (email == null) {
            _state.update { TraktImportState.Error(R.string.trakt_import_error_generic) }
            return
        }

        // Loading is set before the coroutine launches, so observers see it before any network
        // call.
        _state.update { TraktImportState.Loading }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val startObj = JSONObject().put("action", "trakt_start").put("email", email)
                val startBody = postReferral(startObj)

                // A null body, from a transport failure, a blank base URL or a missing body, ends
                // the import just like ok being false.
                if (startBody == null || !startBody.optBoolean("ok")) {
                    _state.value = TraktImportState.Error(R.string.trakt_import_error_generic)
                    return@launch
                }

                val verificationUrl = startBody.optString("verification_url")
                // The interval is in seconds and defaults to 5. For example, 5 gives waits of 5000
                // ms.
                val interval = startBody.optInt("interval", 5)

                // Abrir el navegador con la URL de autorización de Trakt
                withContext(Dispatchers.Main) {
                    CustomTabLauncher.openCustomTab(getApplication(), R.color.primary) {
                        LaunchTarget(verificationUrl)
                    }
                }

                // Polling runs in the same IO coroutine, after the tab has been opened.
                pollForApproval(email, interval)

            } catch (e: Exception) {
                // Any exception thrown while starting, opening the tab or polling is turned into
                // the generic error.
                _state.value = TraktImportState.Error(R.string.trakt_import_error_generic)
            }
        }
    }

    private suspend fun pollForApproval(email: String, interval: Int) {
        val context = getApplication<Application>()
        // The first poll is sent only after one full interval.
        delay(interval * 1000L)

        // The loop has no attempt limit. It exits only by returning on completion or failure, or
        // through an exception.
        while (true) {
            val pollObj = JSONObject()
                .put("action", "trakt_poll")
                .put("email", email)
                .put("deviceId", ReferralIdentity.getDeviceId(context))
            val pollBody = postReferral(pollObj)

            // A null response is retried after the interval instead of being treated as a failure.
            if (pollBody == null) {
                delay(interval * 1000L)
                continue
            }

            val ok = pollBody.optBoolean("ok", false)
            val status = pollBody.optString("status")

            // A pending status waits and a completed status finishes. Anything else, including ok
            // being false or an unknown status, is a failure.
            when {
                ok && status == "pending" -> {
                    delay(interval * 1000L)
                }
                ok && status == "completed" -> {
                    val imported = pollBody.optJSONObject("imported")
                    // A missing imported object or a missing key counts as zero. For example,
                    // {"history":3} gives counts of 3, 0 and 0.
                    val counts = ImportCounts(
                        history = imported?.optInt("history", 0) ?: 0,
                        watchlist = imported?.optInt("watchlist", 0) ?: 0,
                        skipped = imported?.optInt("skipped", 0) ?: 0
                    )
                    // Data is reloaded on the IO thread before the switch to main publishes
                    // Success.
                    reloadWatchData(context)
                    reloadReferralData(context)
                    withContext(Dispatchers.Main) {
                        // CoroutineTask kind 11 sets _state to Success(counts).
                        SuspendCalls.run(CoroutineTask(this@TraktImportViewModel, counts, null, 11), this)
                    }
                    return
                }
                else -> {
                    val reason = pollBody.optString("reason")
                    // An empty or unrecognised reason falls back to the generic message.
                    val messageRes = when (reason) {
                        "expired" -> R.string.trakt_import_error_expired
                        "denied" -> R.string.trakt_import_error_denied
                        else -> R.string.trakt_import_error_generic
                    }
                    withContext(Dispatchers.Main) {
                        // CoroutineRunner2 kind 16 sets _state to Error(messageRes).
                        SuspendCalls.run(CoroutineRunner2(this@TraktImportViewModel, messageRes, null, 16), this)
                    }
                    return
                }
            }
        }
    }

    companion object {
    private val httpClient = SharedHttp.client
    private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

    @JvmStatic
    fun postReferral(payload: JSONObject): JSONObject? {
        // The base URL comes from a system property with a default value. A blank value returns
        // null without building a request.
        val baseUrl = System.getProperty("referral.base", "https://api.example")
        if (baseUrl.isBlank()) return null
        val request = Request.Builder()
            .url("${baseUrl.trimEnd('/')}/api/referral")
            .post(payload.toString().toRequestBody(jsonMediaType))
            .build()
        return try {
            // execute() is blocking, so callers must be off the main thread. use closes the
            // response, and the HTTP status is not checked, so any body that parses as JSON is
            // returned.
            httpClient.newCall(request).execute().use { response ->
                val body = response.body?.string() ?: return null
                JSONObject(body)
            }
        } catch (e: Exception) {
            // Network and JSON parse failures are logged and reported to callers as null.
            Log.e("TraktImportViewModel", "Error llamando a /api/referral", e)
            null
        }
    }
    }
}
