/*
 * Wraps a bound function reference as a no-argument callback. invoke reflectively looks up the
 * public, parameterless method with the reference's name on the owner's Java class and calls it on
 * the bound receiver. It returns Unit whatever that method returns.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A bound reference to a no-argument method, such as viewModel::watchNow. The call goes to the
 * method that owner declares under name, on the bound receiver. variant tells the references apart.
 */
public final class NoArgFunctionRef extends FunctionReferenceImpl implements Function0 {
    public final int variant;

    public NoArgFunctionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int unused, int variant) {
        super(arity, receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public Object invoke() {
        try {
            ((Class<?>) ((kotlin.jvm.internal.ClassBasedDeclarationContainer) getOwner()).getJClass()).getMethod(getName()).invoke(getBoundReceiver());
        } catch (ReflectiveOperationException e) {
            // A missing method, an inaccessible one or one that throws all surface here unchecked,
            // because Function0.invoke cannot declare checked exceptions.
            throw new IllegalStateException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
