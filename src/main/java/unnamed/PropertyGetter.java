/*
 * Bound property reference serving as its own getter and property; get and invoke read from the
 * receiver on every call. Variant 2 returns the receiver's simple class name, and every other
 * variant returns a State's value.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty0;

public final class PropertyGetter extends PropertyReference0 implements KProperty0, KProperty0.Getter {
    public final int variant;

    /**
     * flags go to the superclass, while variant picks how get reads the receiver.
     */
    public PropertyGetter(int flags, int variant, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        return get();
    }

    @Override
    public final KProperty0.Getter getGetter() {
        return this;
    }

    public final Object get() {
        int variant = this.variant;
        Object receiver = this.receiver;
        switch (variant) {
            case 0:
                return ((State) receiver).getValue();
            case 1:
                return ((State) receiver).getValue();
            case 2:
                // No cast is made here, so this works for any receiver; the other variants throw
                // ClassCastException if the receiver is not a State.
                return receiver.getClass().getSimpleName();
            default:
                return ((State) receiver).getValue();
        }
    }

    @Override
    public final KProperty getProperty() {
        return this;
    }

    /**
     * Reports the reference as a plain property: not inline, external, operator or infix.
     */
    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isOperator() {
        return false;
    }

    @Override
    public final boolean isInfix() {
        return false;
    }
}
