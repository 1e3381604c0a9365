/*
 * On resume, records the result, flags label, and hands itself back to owner.resume, returning
 * what that call returns.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public final ContinuationOwner owner;
    public Object result;
    public int label;
    public Object saved;

    public OwnerContinuation(ContinuationOwner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before control re-enters the owner with this continuation.
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the lower bits. For
        // example, a label of 1 becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(this);
    }
}
