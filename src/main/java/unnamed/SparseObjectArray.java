package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Array that grows on writes past its end; reads past the end yield null instead of throwing.
 */
public final class SparseObjectArray {
    private volatile AtomicReferenceArray<Object> array;

    public SparseObjectArray(int i) {
        this.array = new AtomicReferenceArray(i);
    }

    public final int length() {
        return this.array.length();
    }

    public final Object get(int i) {
        // The volatile field is read once so the bounds check and the access use the same array.
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (i < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(i);
        }
        return null;
    }

    public final void set(int i, Object value) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (i < length) {
            atomicReferenceArray.set(i, value);
            return;
        }
        // Grow to at least twice the current size.
        int needed = i + 1;
        int doubled = length * 2;
        // The new size is the larger of i + 1 and twice the old length. Length 4 with i 5 gives 8;
        // length 4 with i 10 gives 11.
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray(needed < doubled ? doubled : needed);
        for (int i2 = 0; i2 < length; i2++) {
            atomicReferenceArray2.set(i2, atomicReferenceArray.get(i2));
        }
        atomicReferenceArray2.set(i, value);
        // The new array is published only after all old entries and the new value are in place.
        this.array = atomicReferenceArray2;
    }
}
