/*
 * Draws one titled horizontal strip of tappable title cards. A column holds the title and a lazy
 * row. Each card is a clickable column with an image and a title of up to two lines. Card width,
 * image choice, image size and aspect ratio all derive from the one width value that wide sets.
 */
package unnamed

import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.SizeKt

/**
 * A titled row of posters (backdrops when wide; defaults bit 4: not wide). Tapping an item runs
 * onItemClick; the stand-in has no long press, so onItemLongClick is kept for the callers only.
 */
fun MediaRow(
    title: String, items: List<*>, onItemClick: Function1<MediaItem, Unit>, onItemLongClick: Function1<MediaItem, Unit>, wide: Boolean,
    composer: UiComposer, changed: Int, defaults: Int
) {
    val scheme = composer.consume(ColorSchemeLocal.local) as AppColorScheme
    val typography = composer.consume(AppTypographyKt.LocalAppTypography) as AppTypography
    // Worked: wide true with defaults 0 gives 220; defaults 16 forces 110, whatever wide is.
    val width = if (defaults and 16 == 0 && wide) 220f else 110f
    layoutNode(composer, Columns.columnMeasurePolicy(Arrangement.Top, Alignments.start, composer, 0), EmptyModifier.INSTANCE) {
        label(title, scheme.onSurface, typography.titleMedium, 1, composer)
        SpacerKt.Spacer(composer, SizeKt.height(EmptyModifier.INSTANCE, 8f))
        LayoutParts.lazyRow(null, null, null, SpacedArrangement(10f, true, ArrangementAlignment(1)), null, null, false, null,
            { scope: LazyListScope ->
                scope.items(items.size, null, null) { _: Any?, index: Any?, c: Any?, _: Any? ->
                    val item = items[index as Int] as MediaItem
                    // Wide cards prefer the backdrop and fall back to the poster; narrow cards use
                    // only the poster.
                    val path = if (width > 110f) item.backdropPath ?: item.posterPath else item.posterPath
                    val card = ClickableKt.clickable(SizeKt.width(width), null, { onItemClick.invoke(item) }, 15)
                    layoutNode(c as UiComposer, Columns.columnMeasurePolicy(Arrangement.Top, Alignments.start, c, 0), card) {
                        // A null path gives a null image model; otherwise "/abc.jpg" on a wide
                        // card becomes IMAGE_BASE + "w780/abc.jpg", shown at 1.6 width to height,
                        // while narrow cards use w342 at 0.67.
                        ComposeHelpers.asyncImage(path?.let { TmdbClient.IMAGE_BASE + (if (width > 110f) "w780" else "w342") + it }, item.title,
                            AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(EmptyModifier.INSTANCE, 1f), if (width > 110f) 1.6f else 0.67f), null,
                            ImageScale.crop, c, 0, 0)
                        // A null title shows as empty text.
                        label(item.title ?: "", scheme.onSurfaceVariant, typography.bodySmall, 2, c)
                    }
                }
                Unit
            }, composer, 24576, 495)
    }
}
