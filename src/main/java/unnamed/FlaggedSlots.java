package unnamed;

import okhttp3.internal.http2.Settings;

public final class FlaggedSlots {
    /**
     * Bit i set means slots[i] has been written, and 0x80 is bit 7.
     */
    public int initMask;
    public final int[] slots = new int[Settings.COUNT];

    // Value of slot 7, or 65535 while that slot is unset.
    public final int getInitialWindowSize() {
        if ((this.initMask & 0x80) != 0) {
            return this.slots[Settings.INITIAL_WINDOW_SIZE];
        }
        return Settings.DEFAULT_INITIAL_WINDOW_SIZE;
    }

    // Stores the value at the given index and marks that slot as set.
    public final void set(int index, int value) {
        // Indexes outside 0..9 are ignored silently, leaving the mask and the slots unchanged.
        if (index >= 0) {
            int[] slots = this.slots;
            if (index < slots.length) {
                this.initMask = 1 << index | this.initMask;
                slots[index] = value;
            }
        }
    }
}
