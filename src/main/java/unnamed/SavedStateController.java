/*
 * Ties saved-state handling to a SavedStateRegistryOwner's lifecycle. attach must run once while
 * the owner is still INITIALIZED. It calls onAttach and then registers an observer that switches
 * savingAllowed on at ON_START and off at ON_STOP. The provider map, lock and restore fields only
 * receive their starting values here.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistryOwner;
import kotlin.jvm.functions.Function0;

public final class SavedStateController {
    public final SavedStateRegistryOwner owner;
    public final Function0 onAttach;
    public final Object lock;
    /**
     * A LinkedHashMap keeps providers in the order they were first added.
     */
    public final LinkedHashMap providers;
    public boolean attached;
    public Bundle restoredState;
    public boolean restored;
    public boolean savingAllowed;

    public SavedStateController(SavedStateRegistryOwner owner, Function0 onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
        this.lock = new Object();
        this.providers = new LinkedHashMap();
        // Saving is allowed from construction onward, before any ON_START arrives.
        this.savingAllowed = true;
    }

    /**
     * Call at most once, while the owner is still INITIALIZED. Any other state, or a second call,
     * is reported through ErrorUtils.illegalState and nothing is attached.
     */
    public final void attach() {
        Lifecycle.State state = this.owner.getLifecycle().getCurrentState();
        if (state != Lifecycle.State.INITIALIZED) {
            ErrorUtils.illegalState("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {
            // onAttach runs before the observer is added and before attached is set. If it throws,
            // attached stays false and no observer is registered.
            this.onAttach.invoke();
            // The method reference becomes the observer, and any event other than ON_START or
            // ON_STOP leaves savingAllowed unchanged.
            this.owner.getLifecycle().addObserver((LifecycleEventObserver) this::onLifecycleEvent);
            this.attached = true;
        } else {
            ErrorUtils.illegalState("SavedStateRegistry was already attached.");
        }
    }

    // saving is allowed from ON_START until ON_STOP
    private void onLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            this.savingAllowed = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            this.savingAllowed = false;
        }
    }
}
