/*
 * Two shared instances, COMPLETE and RESUMED, mark continuations that need no further work. Each
 * override switches on the final kind field, which is set once in the constructor.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Kind 0 (COMPLETE) rejects getContext and resumeWith with IllegalStateException. Any other kind,
 * such as RESUMED, returns EmptyCoroutineContext and discards resumed values.
 */
public final class FinishedContinuation implements Continuation {
    public static final FinishedContinuation COMPLETE = new FinishedContinuation(0);
    public static final FinishedContinuation RESUMED = new FinishedContinuation(1);
    /**
     * Any int is accepted, and only 0 is special, so new FinishedContinuation(5) behaves like
     * RESUMED.
     */
    public final int kind;

    public FinishedContinuation(int kind) {
        this.kind = kind;
    }

    @Override
    public final CoroutineContext getContext() {
        switch (kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return EmptyCoroutineContext.INSTANCE;
        }
    }

    @Override
    public final void resumeWith(Object object) {
        switch (kind) {
            case 0:
                throw new IllegalStateException("This continuation is already complete");
            default:
                return;
        }
    }

    @Override
    public String toString() {
        // Kind 0 returns the same text its exceptions carry. Other kinds fall back to
        // Object.toString.
        switch (kind) {
            case 0:
                return "This continuation is already complete";
            default:
                return super.toString();
        }
    }
}
