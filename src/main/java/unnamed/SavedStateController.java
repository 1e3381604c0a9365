package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateController {
    public final yi1 owner;
    public final j8 onAttach;
    public final na1 lock;
    public final LinkedHashMap providers;
    public boolean attached;
    public Bundle restoredState;
    public boolean restored;
    public boolean savingAllowed;

    public SavedStateController(yi1 owner, j8 onAttach) {
        this.owner = owner;
        this.onAttach = onAttach;
        this.lock = new na1(20);
        this.providers = new LinkedHashMap();
        this.savingAllowed = true;
    }

    /**
     * Call at most once, while the owner is still INITIALIZED. Any other state, or a second call,
     * is reported through c.j and nothing is attached.
     */
    public final void attach() {
        qp0 state = ((vp0) this.owner).g().C();
        if (state != qp0.INITIALIZED) {
            c.j("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {
            // onAttach runs before the observer is registered and before attached is set.
            this.onAttach.a();
            ((vp0) this.owner).g().p(new qd0(2, this));
            this.attached = true;
        } else {
            c.j("SavedStateRegistry was already attached.");
        }
    }
}
