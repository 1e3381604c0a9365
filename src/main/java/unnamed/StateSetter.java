/*
 * Any variant other than 5 sets false. Each call writes the state even if it already holds that
 * value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A callback that sets a boolean state: variant 5 opens (true); 2 and 6 close (false). */
public final class StateSetter implements Function0 {
    public final int variant;
    public final MutableStateValue state;

    public StateSetter(int variant, MutableStateValue state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public Object invoke() {
        state.setValue(variant == 5);
        return Unit.INSTANCE;
    }
}
