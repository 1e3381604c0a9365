/*
 * Adapts BrowseViewModel.toggleWatchlist to a one-argument Kotlin function: invoke casts the bound
 * receiver and the argument, makes the call and returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** The bound reference viewModel::toggleWatchlist, taking the MediaItem to add or remove. */
public final class WatchlistToggleRef extends FunctionReferenceImpl implements Function1 {
    /**
     * Only the first six arguments reach FunctionReferenceImpl; the last two are ignored.
     */
    public WatchlistToggleRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int variant) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object item) {
        ((BrowseViewModel) getBoundReceiver()).toggleWatchlist((MediaItem) item);
        return kotlin.Unit.INSTANCE;
    }
}
