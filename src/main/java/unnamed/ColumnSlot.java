package unnamed;

/**
 * owner is fixed at construction, while startOffset and value can be reassigned.
 */
public final class ColumnSlot {
    public final SlotOwner owner;
    public int startOffset;
    public Object value;

    public ColumnSlot(SlotOwner slotOwner, int i, Object obj) {
        this.owner = slotOwner;
        this.startOffset = i;
        this.value = obj;
    }
}
