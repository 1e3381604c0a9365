/*
 * Keeps single instances of fixed composable contents, created once when the class loads, so every
 * composition reuses the same object.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** The app's fixed button contents. */
public final class ComposableSingletons {
    private ComposableSingletons() {
    }

    /**
     * The number selects which TextButtonContent variant each field draws.
     */
    public static final Function3 startImportContent = new TextButtonContent(24);
    public static final Function3 doneContent = new TextButtonContent(25);
    public static final Function3 retryContent = new TextButtonContent(26);
    public static final Function3 menuIcon = new TextButtonContent(5);
    /** The calendar's hidden-releases dialog title. */
    public static final Function2 hiddenReleasesTitle = new CalendarLambdas(2, null, null);
}
