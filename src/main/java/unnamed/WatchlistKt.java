/*
 * Composes a dismissible list of recommended titles. Each MediaItem becomes a tappable row with a
 * small poster, its title and a toggle button, and one close button follows the rows. A remembered
 * Boolean state decides whether anything is drawn. Nothing here sets it back to false, so a closed
 * panel stays hidden while that slot lives, even if recommendations change.
 */
package unnamed;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import com.tunombre.tvbridge.mobile.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The watchlist recommendation panel. */
public final class WatchlistKt {
    private WatchlistKt() {
    }

    /**
     * One row per recommendation (tapping it runs onItem, "my list" runs onToggle) and a close
     * button, which hides the panel and runs onClose.
     */
    public static void Watchlist(List recommendations, Function1 onItem, Function1 onToggle, Function0 onClose, UiComposer composer,
            int changed) {
        composer.startRestartGroup(-1290744321);
        // The first pass finds Empty and stores a new false state; later passes get that same
        // object back, so the closed flag survives recomposition.
        Object remembered = composer.rememberedValue();
        if (remembered == ComposerCompanion.Empty) {
            remembered = StateUtils.mutableStateOf(Boolean.FALSE);
            composer.updateRememberedValue(remembered);
        }
        MutableStateValue closed = (MutableStateValue) remembered;
        if (!(Boolean) closed.getValue()) {
            composer.startReplaceGroup(1);
            CalendarListContent.open(composer, Columns.columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0),
                    PaddingKt.padding(EmptyModifier.INSTANCE, 16.0F));
            for (Object item : recommendations) {
                MediaItem recommendation = (MediaItem) item;
                // Keys each row by type and id, so a movie and a series that share id 550 get
                // different keys unless the two type strings hash alike; Int overflow just wraps.
                composer.startReplaceGroup(recommendation.mediaType.hashCode() * 31 + recommendation.id);
                CalendarListContent.open(composer, Rows.rowPolicy(Arrangement.Start, Alignments.centerVertically, composer, 0),
                        ClickableKt.clickable(EmptyModifier.INSTANCE, null, () -> onItem.invoke(recommendation), 15));
                // A posterPath of /club.jpg gives IMAGE_BASE + "w154/club.jpg"; a null path passes
                // a null URL.
                ComposeHelpers.asyncImage(recommendation.posterPath != null ? TmdbClient.IMAGE_BASE + "w154" + recommendation.posterPath : null,
                        recommendation.title, SizeKt.width(48.0F), null, ImageScale.crop, composer, 0, 0);
                CalendarListContent.label(recommendation.title, CalendarListContent.weight(), composer);
                Buttons.textButton(() -> onToggle.invoke(recommendation), null, (Function2) (c, ch) ->
                        CalendarListContent.label(StringResources.stringResource(R.string.tab_watchlist, (UiComposer) c), null, (UiComposer) c),
                        composer, 0);
                // Closes the row, then the item's group, in reverse order of opening.
                composer.end(true);
                composer.end(false);
            }
            Buttons.textButton(() -> {
                // The flag is set before onClose, so the next composition takes the empty branch
                // whatever the caller does.
                closed.setValue(true);
                return onClose.invoke();
            }, null, (Function2) (c, ch) ->
                    CalendarListContent.label(StringResources.stringResource(R.string.action_close, (UiComposer) c), null, (UiComposer) c),
                    composer, 0);
            composer.end(true);
        } else {
            composer.startReplaceGroup(0);
        }
        composer.end(false);
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // When the composer re-runs just this scope, it calls Watchlist again with the
            // captured arguments.
            scope.updateScope = (c, ignored) -> {
                Watchlist(recommendations, onItem, onToggle, onClose, (UiComposer) c, changed | 1);
                return Unit.INSTANCE;
            };
        }
    }
}
