package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Array that grows on writes past its end; reads past the end yield null instead of throwing.
 */
public final class SparseObjectArray {
    private volatile AtomicReferenceArray<Object> array;

    public SparseObjectArray(int initialLength) {
        this.array = new AtomicReferenceArray(initialLength);
    }

    public final int length() {
        return this.array.length();
    }

    public final Object get(int index) {
        // The volatile field is read once so the bounds check and the access use the same array.
        AtomicReferenceArray<Object> current = this.array;
        if (index < current.length()) {
            return current.get(index);
        }
        return null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray<Object> current = this.array;
        int length = current.length();
        if (index < length) {
            current.set(index, value);
            return;
        }
        // Grow to at least twice the current size.
        int needed = index + 1;
        int doubled = length * 2;
        // The new size is the larger of index + 1 and twice the old length. Length 4 with index 5
        // gives 8; length 4 with index 10 gives 11.
        AtomicReferenceArray<Object> grown = new AtomicReferenceArray(needed < doubled ? doubled : needed);
        for (int i = 0; i < length; i++) {
            grown.set(i, current.get(i));
        }
        grown.set(index, value);
        // The new array is published only after all old entries and the new value are in place.
        this.array = grown;
    }
}
