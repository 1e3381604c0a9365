/*
 * These tests check SavedStateController and SavedStateHandlesHolder against a small Owner that
 * provides a lifecycle, a saved-state registry and a ViewModelStore. The first test moves the
 * lifecycle by hand to see when attach may run and how often its callback fires. The second fills
 * the registry through performRestore with nested bundles, then reads the restored state through
 * the holder and saves it back out.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {
    static final class Owner implements SavedStateRegistryOwner, ViewModelStoreOwner {
        /**
         * createUnsafe skips the main-thread check, so the test can set states directly.
         */
        final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);
        final SavedStateRegistryController controller = SavedStateRegistryController.create(this);
        final ViewModelStore store = new ViewModelStore();

        @Override public Lifecycle getLifecycle() { return lifecycle; }
        @Override public SavedStateRegistry getSavedStateRegistry() { return controller.getSavedStateRegistry(); }
        @Override public ViewModelStore getViewModelStore() { return store; }
    }

    @Test
    public void attachRunsOnceWhileTheOwnerIsInitialized() {
        Owner owner = new Owner();
        int[] runs = {0};
        SavedStateController controller = new SavedStateController(owner, () -> { runs[0]++; return Unit.INSTANCE; });
        // Attaching runs the callback once and adds one lifecycle observer, and a second attach
        // must throw.
        controller.attach();
        assertTrue(controller.attached);
        assertEquals(1, runs[0]);
        assertEquals(1, owner.lifecycle.getObserverCount());
        assertThrows(IllegalStateException.class, controller::attach);
        // Going to STARTED and back to CREATED must leave saving disallowed.
        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        owner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertFalse(controller.savingAllowed);
        // A new controller attached after the owner has left INITIALIZED must throw without
        // running its callback, so the count stays at 1.
        SavedStateController late = new SavedStateController(owner, () -> { runs[0]++; return Unit.INSTANCE; });
        assertThrows(IllegalStateException.class, late::attach);
        assertEquals(1, runs[0]);
    }

    @Test
    public void handlesHolderMergesRestoredStateAndHandleBundles() {
        Owner owner = new Owner();
        // The registry controller is attached before performRestore is called on it.
        owner.controller.performAttach();
        Bundle restored = new Bundle();
        restored.putInt("a", 1);
        restored.putInt("k", 2);
        Bundle components = new Bundle();
        // The restored values are nested under the provider key inside the registry's own key,
        // which is where holder.performRestore finds a = 1.
        components.putBundle("androidx.lifecycle.internal.SavedStateHandlesProvider", restored);
        Bundle saved = new Bundle();
        saved.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
        owner.controller.performRestore(saved);

        SavedStateHandlesHolder holder = new SavedStateHandlesHolder(owner.getSavedStateRegistry(), owner);
        holder.performRestore();
        assertEquals(1, holder.restoredState.getInt("a"));
        Bundle first = holder.restoredState;
        // A second performRestore keeps the same bundle, so restoring happens only once.
        holder.performRestore();
        assertSame(first, holder.restoredState);

        SavedStateHandle handle = new SavedStateHandle();
        handle.set("x", 5);
        // A live handle is registered under k, which also exists in the restored values as 2.
        SavedStateHandleSupport.getSavedStateHandlesVM(owner).getHandles().put("k", handle);
        // The saved bundle keeps a from the restored values and now holds a bundle under k from
        // the live handle; isRestored must then read false.
        Bundle out = holder.saveState();
        assertEquals(1, out.getInt("a"));
        assertNotNull(out.getBundle("k"));
        assertFalse(holder.isRestored);
    }
}
