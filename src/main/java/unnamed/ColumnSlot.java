/*
 * Mutable holder of an offset and a value; the owner reference is fixed once constructed.
 */
package unnamed;

public final class ColumnSlot {
    public final SlotOwner owner;
    public int startOffset;
    public Object value;

    public ColumnSlot(SlotOwner owner, int startOffset, Object value) {
        this.owner = owner;
        this.startOffset = startOffset;
        this.value = value;
    }
}
