/*
 * Asks the platform text classifier to suggest a selection around the given range, using the
 * owner's locales, and returns the suggested range. On API 31 and up, when the result carries a
 * classification, it stores a new selection state under the owner's mutex. Otherwise the owner
 * updates the classification itself.
 */
package unnamed

import android.os.Build
import android.view.textclassifier.TextClassifier
import java.util.Objects

class TextSelectionCoroutine(val text: CharSequence, val owner: SelectionOwner, val selection: TextRange) : suspend (TextClassifier) -> TextRange {
    override suspend fun invoke(classifier: TextClassifier): TextRange {
        SelectionRequestApi.prepare()
        val requestBuilder = SelectionRequestApi.builder(text, selection.start, selection.end)
        val localizedBuilder = TextClassifierApi.withLocales(requestBuilder, owner.localeList())
        // The classification is requested only on API 31 and up, which matches the version check
        // that reads it below.
        if (Build.VERSION.SDK_INT >= 31)
            TextSelectionApi31.includeTextClassification(localizedBuilder)
        val suggestion =
            TextClassifierApi.suggestSelection(classifier, TextClassifierApi.build(localizedBuilder))
        val range = TextRange(TextSelectionResultApi.startIndex(suggestion), TextSelectionResultApi.endIndex(suggestion))
        if (Build.VERSION.SDK_INT < 31 || suggestion.textClassification == null) {
            SelectionOwner.updateClassification(owner, text, range, classifier)
        } else {
            val lock = owner.mutex
            // The unlock sits in finally, so a failure while building the state never leaves the
            // mutex held.
            lock.lock()
            try {
                val state: SelectionState = SelectionState(
                    text,
                    range,
                    Objects.requireNonNull(suggestion.textClassification)
                )
                owner.state.value = state
            } finally {
                lock.unlock(null)
            }
        }
        return range
    }
}
