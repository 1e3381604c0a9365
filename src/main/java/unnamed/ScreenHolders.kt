/*
 * Screen state holders whose results are handed to main-thread bodies, so the flows the screen
 * observes change there. The one exception is LoadViewModel's loading flag, which load raises from
 * IO. Picks and status updates are posted to Main, and ConfirmDialog runs its body on Main.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The outcome of a load: the value, or the error message. */
sealed class LoadResult {
    data class Loaded(@JvmField val value: Any?) : LoadResult()
    data class Failed(@JvmField val error: Any?) : LoadResult()
}

/** A loaded value with its loading flag and the last error; a failure keeps the last value. */
data class LoadState(@JvmField val loading: Boolean, @JvmField val value: Any?, @JvmField val error: Any?) {
    companion object {
        /**
         * Example: (true, v, null) with loading false and error "timeout" becomes (false, v,
         * "timeout").
         */
        @JvmStatic
        fun withError(s: LoadState, loading: Boolean, error: Any?) = s.copy(loading = loading, error = error)
    }
}

/** Loads a value on IO and publishes the outcome on the main thread (CoroutineTask kind 2). */
class LoadViewModel : ViewModel() {
    @JvmField
    val state = MutableStateFlow(LoadState(false, null, null))

    fun load(fetch: suspend () -> Any?): Job = viewModelScope.launch(Dispatchers.IO) {
        // update is atomic, so raising loading from IO cannot overwrite a concurrent change to
        // value or error.
        state.update { it.copy(loading = true) }
        val result = try {
            LoadResult.Loaded(fetch())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the message is kept, and it is null for an exception without one.
            LoadResult.Failed(e.message)
        }
        withContext(Dispatchers.Main) { SuspendCalls.run(CoroutineTask(result, this@LoadViewModel, null, 2), this) }
    }
}

/** A choice (value at index) waiting to be handed to the screen's callback. */
data class Pick(@JvmField val value: Any?, @JvmField val index: Int)

/** A two-part update and the status it becomes. */
data class PickerUpdate(@JvmField val first: Any?, @JvmField val second: Any?)

/**
 * Same two fields as PickerUpdate. status stays null until the first update is applied.
 */
data class PickerStatus(@JvmField val first: Any?, @JvmField val second: Any?)

/**
 * Holds a status and a pending pick, both set on the main thread (CoroutineTask kinds 10 and 9);
 * the screen hands the pick to its callback through pickEffect (CoroutineTask kind 8).
 */
class PickerViewModel : ViewModel() {
    @JvmField
    val status = MutableStateFlow<PickerStatus?>(null)

    @JvmField
    val pick = MutableStateFlow<Pick?>(null)

    /**
     * select returns before the pick is stored. A null choice is passed on as it is.
     */
    fun select(choice: Pick?) = onMain(CoroutineTask(this, choice, null, 9))

    fun update(update: PickerUpdate) = onMain(CoroutineTask(this, update, null, 10))

    /**
     * Dispatchers.Main always posts, even from the main thread, so successive calls are applied in
     * call order.
     */
    private fun onMain(task: CoroutineTask) = viewModelScope.launch(Dispatchers.Main) { SuspendCalls.run(task, this) }

    companion object {
        /** A LaunchedEffect keyed on the pick held in state: a pick goes to callback(value, index). */
        @JvmStatic
        fun pickEffect(composer: UiComposer, state: MutableStateValue, callback: (Any?, Int) -> Unit) =
            Effects.launchedEffect(composer, CoroutineTask(state, callback, null, 8), state.value)
    }
}

/** A confirmation dialog: confirming hides it, then runs the action (CoroutineTask kind 12). */
class ConfirmDialog(@JvmField val visible: MutableStateValue) {
    /**
     * Runs on Main whichever thread calls confirm.
     */
    fun confirm(scope: CoroutineScope, action: () -> Unit): Job =
        scope.launch(Dispatchers.Main) { SuspendCalls.run(CoroutineTask(this@ConfirmDialog, action, null, 12), this) }
}
