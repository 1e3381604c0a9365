/*
 * Collects the saved state of every SavedStateHandle held in a lazily obtained SavedStateHandlesVM
 * and merges it with state restored from the registry. performRestore pulls the registry entry
 * once until the next save. saveState combines the restored bundle with each handle's non-empty
 * state and then allows restore to run again.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

import androidx.core.os.BundleKt;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.SavedStateHandlesVM;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistry.SavedStateProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class SavedStateHandlesHolder implements SavedStateProvider {
    public final Lazy handlesProvider;
    public boolean isRestored;
    public Bundle restoredState;
    public final SavedStateRegistry savedStateRegistry;

    public SavedStateHandlesHolder(SavedStateRegistry savedStateRegistry, ViewModelStoreOwner viewModelStoreOwner) {
        savedStateRegistry.getClass();
        this.savedStateRegistry = savedStateRegistry;
        // The view model is looked up only on first use of handlesProvider, not at construction.
        final Function0 handlesFactory = () -> SavedStateHandleSupport.getSavedStateHandlesVM(viewModelStoreOwner);
        this.handlesProvider = LazyKt.lazy(handlesFactory);
    }

    @Override
    public final Bundle saveState() {
        final Bundle merged = BundleKt.bundleOf(new Pair[0]);
        Bundle restored = this.restoredState;
        if (restored != null) {
            merged.putAll(restored);
        }
        // Handle entries are added after the restored bundle, so a handle's state replaces a
        // restored bundle with the same key; a handle with empty state leaves any restored entry
        // in place.
        for (Map.Entry entry : ((SavedStateHandlesVM) this.handlesProvider.getValue()).getHandles().entrySet()) {
            final String key = (String) entry.getKey();
            Bundle savedState = ((SavedStateHandle) entry.getValue()).savedStateProvider().saveState();
            if (!savedState.isEmpty()) {
                key.getClass();
                merged.putBundle(key, savedState);
            }
        }
        // Clearing the flag lets the next performRestore consume the registry entry again.
        this.isRestored = false;
        return merged;
    }

    public final void performRestore() {
        if (!this.isRestored) {
            // Registry entries are put last, so for a shared key they replace values already held
            // in restoredState.
            Bundle registryState = this.savedStateRegistry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
            final Bundle merged = BundleKt.bundleOf(new Pair[0]);
            Bundle restored = this.restoredState;
            if (restored != null) {
                merged.putAll(restored);
            }
            if (registryState != null) {
                merged.putAll(registryState);
            }
            this.restoredState = merged;
            this.isRestored = true;
            SavedStateHandlesVM handlesMap = (SavedStateHandlesVM) this.handlesProvider.getValue();
        }
    }
}
