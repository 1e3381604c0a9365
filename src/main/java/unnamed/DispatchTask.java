package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Action that hands its item to the callback and returns Unit. Every kind value takes
 * that same path.
 */
public final class DispatchTask implements Function0 {

    public final MediaItem item;

    public final Function1 callback;
    public final int kind;

    public DispatchTask(Function1 callback, MediaItem item, int kind) {
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                callback.invoke(item);
                return Unit.INSTANCE;
            }
            default: {
                callback.invoke(item);
                return Unit.INSTANCE;
            }
        }
    }
}
