// Stands in for lifecycle-viewmodel-compose's LocalViewModelStoreOwner.
package unnamed;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwners {
    private ViewModelStoreOwners() {
    }

    public static final CompositionLocalKey local = new CompositionLocalKey(null);

    /** The owner the host provides, or null. */
    public static ViewModelStoreOwner current(UiComposer composer) {
        // Only the provided value is read, while Compose's LocalViewModelStoreOwner.current also
        // falls back to the view tree's owner.
        return (ViewModelStoreOwner) composer.consume(local);
    }
}
