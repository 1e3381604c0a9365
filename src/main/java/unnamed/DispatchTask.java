package unnamed;

/**
 * Action that hands its item to the callback and returns NoResult.instance. Every kind value takes
 * that same path.
 */
public final class DispatchTask implements Action {

    public final MediaItem item;

    public final ItemAction callback;
    public final int kind;

    public DispatchTask(ItemAction callback, MediaItem item, int kind) {
        this.callback = callback;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                NoResult unit;
                unit = NoResult.instance;
                MediaItem current = item;
                ItemAction target = callback;
                target.invoke(current);
                return unit;
            }
            default: {
                NoResult unit;
                unit = NoResult.instance;
                MediaItem current = this.item;
                ItemAction target = this.callback;
                target.invoke(current);
                return unit;
            }
        }
    }
}
