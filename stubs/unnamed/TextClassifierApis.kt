// Stands in for Compose's smart-selection internals (foundation text context menu): the
// selection owner that keeps the classified selection under a kotlinx Mutex, the text range and
// the classified state, and the small helpers that reach android.view.textclassifier (android-all).
package unnamed

import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

data class TextRange(val start: Int, val end: Int)

data class SelectionState(val text: CharSequence, val range: TextRange, val classification: TextClassification?)

class SelectionOwner(private val locales: LocaleList) {
    @JvmField val mutex = Mutex()
    @JvmField val state = MutableStateFlow<SelectionState?>(null)

    fun localeList(): LocaleList = locales

    companion object {
        /** Classifies range of text and keeps the result as the owner's state, under its mutex. */
        suspend fun updateClassification(owner: SelectionOwner, text: CharSequence, range: TextRange, classifier: TextClassifier) {
            val request = TextClassification.Request.Builder(text, range.start, range.end)
                .setDefaultLocales(owner.localeList()).build()
            val classification = classifier.classifyText(request)
            owner.mutex.withLock { owner.state.value = SelectionState(text, range, classification) }
        }
    }
}

object SelectionRequestApi {
    /** Nothing to load: android-all carries the TextSelection API. */
    fun prepare() {}

    fun builder(text: CharSequence, start: Int, end: Int) = TextSelection.Request.Builder(text, start, end)
}

object TextClassifierApi {
    fun withLocales(builder: TextSelection.Request.Builder, locales: LocaleList): TextSelection.Request.Builder =
        builder.setDefaultLocales(locales)

    fun build(builder: TextSelection.Request.Builder): TextSelection.Request = builder.build()

    fun suggestSelection(classifier: TextClassifier, request: TextSelection.Request): TextSelection =
        classifier.suggestSelection(request)
}

object TextSelectionApi31 {
    fun includeTextClassification(builder: TextSelection.Request.Builder): TextSelection.Request.Builder =
        builder.setIncludeTextClassification(true)
}

object TextSelectionResultApi {
    fun startIndex(selection: TextSelection) = selection.selectionStartIndex

    fun endIndex(selection: TextSelection) = selection.selectionEndIndex
}
