/*
 * Runs BrowseViewModel.refresh each time it is invoked and returns Unit, the value a Kotlin
 * Function0 must give back when it is implemented in Java.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Variant 0: the recommendation panel's close. The browse home is refreshed, so that the series
 * added from the panel also bring their upcoming episodes (toggleWatchlist only rebuilds the rows).
 */
public final class ClosureLambda implements Function0 {
    private final BrowseViewModel viewModel;

    public ClosureLambda(BrowseViewModel viewModel, int variant) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        viewModel.refresh();
        return Unit.INSTANCE;
    }
}
