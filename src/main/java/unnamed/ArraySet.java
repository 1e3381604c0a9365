/*
 * Implements a mutable Set over two parallel arrays kept sorted by element hash, so a lookup is a
 * binary search over the hashes followed by an equals scan across the run of equal hashes. indexOf
 * is the single lookup that add, contains and remove use. On a miss, its negative result also
 * gives the slot where add shifts later entries right to keep the order. Capacity grows in steps
 * in add, is reserved in one go by addAll, and may shrink in removeAt when most slots are idle.
 * Several mutators re-read size after allocating and throw ConcurrentModificationException if it
 * moved, and the iterator removes through removeAt.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableSet;

/**
 * Set held in two parallel arrays: hashes[i] is the hash of values[i], and only the first size
 * slots are in use. Slots are found by indexOf, which returns the index on a hit
 * and the complement of the insertion point on a miss. Null is stored with hash 0.
 */
public final class ArraySet implements Collection, Set, KMappedMarker, KMutableSet {
    /**
     * Shared zero-length arrays for new and cleared sets, so an empty set allocates nothing; the
     * first add finds size 0 at length 0 and replaces them before writing.
     */
    static final int[] EMPTY_INTS = new int[0];

    static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * Count of slots in use; lookups, hashCode, equals and toString read only the first size
     * slots.
     */
    public int size;

    public Object[] values = EMPTY_OBJECTS;

    /**
     * Kept ascending over the first size slots, which binarySearch in indexOf relies on; values
     * must stay aligned with it index for index.
     */
    public int[] hashes = EMPTY_INTS;

    /**
     * A capacity of zero or less keeps the shared empty arrays.
     */
    public ArraySet(int capacity) {
        if (capacity > 0) {
            this.hashes = new int[capacity];
            this.values = new Object[capacity];
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object element) {
        int hash;
        int index;
        int oldSize = this.size;
        // Null has no hashCode, so it is looked up and stored under hash 0, the same value
        // contains and remove use for it.
        if (element == null) {
            index = indexOf(this, null, 0);
            hash = 0;
        } else {
            hash = element.hashCode();
            index = indexOf(this, element, hash);
        }
        // A non-negative index means an equal element is already present, and the set is left
        // untouched.
        if (index >= 0) {
            return false;
        }
        // Undoes the complement to get the sorted insertion point, e.g. indexOf returning -4 gives
        // slot 3.
        int insertAt = ~index;
        int[] oldHashes = this.hashes;
        if (oldSize >= oldHashes.length) {
            // Growth steps: sizes 0 to 3 go to 4, 4 to 7 go to 8, and from 8 up the capacity grows
            // by half, e.g. 8 becomes 12 and 12 becomes 18.
            int newCapacity = oldSize >= 8 ? oldSize + (oldSize >> 1) : oldSize >= 4 ? 8 : 4;
            Object[] oldValues = this.values;
            int[] newHashes = new int[newCapacity];
            this.hashes = newHashes;
            this.values = new Object[newCapacity];
            // The arrays are already swapped here, so a size that changed since the start means
            // the copied contents no longer match, and the add throws instead of continuing.
            if (oldSize != this.size) {
                throw new ConcurrentModificationException();
            }
            // Only the old length is copied; the longer new arrays keep zeros and nulls in their
            // tail.
            if (newHashes.length != 0) {
                ArraysKt.copyInto(oldHashes, newHashes, 0, 0, oldHashes.length);
                ArraysKt.copyInto(oldValues, this.values, 0, 0, oldValues.length);
            }
        }
        if (insertAt < oldSize) {
            // open a gap at the insertion point
            int[] currentHashes = this.hashes;
            int next = insertAt + 1;
            // Shifts slots insertAt to oldSize-1 one place right, e.g. with size 5 and insertAt 2,
            // slots 2..4 move to 3..5 and slot 2 becomes free.
            ArraysKt.copyInto(currentHashes, currentHashes, next, insertAt, oldSize);
            Object[] currentValues = this.values;
            ArraysKt.copyInto(currentValues, currentValues, next, insertAt, oldSize);
        }
        int currentSize = this.size;
        // The slot is written only if size is unchanged and insertAt is still inside the arrays;
        // otherwise it throws rather than write out of bounds.
        if (oldSize == currentSize) {
            int[] currentHashes = this.hashes;
            if (insertAt < currentHashes.length) {
                currentHashes[insertAt] = hash;
                this.values[insertAt] = element;
                this.size = currentSize + 1;
                return true;
            }
        }
        throw new ConcurrentModificationException();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        int oldSize = this.size;
        // Reserves room for every incoming element up front, counting duplicates too, so the add
        // calls below need not regrow; e.g. size 3 plus 5 incoming gives capacity 8 even if some
        // are already present.
        int required = collection.size() + oldSize;
        int currentSize = this.size;
        int[] oldHashes = this.hashes;
        int length = oldHashes.length;
        boolean changed = false;
        if (length < required) {
            Object[] oldValues = this.values;
            this.hashes = new int[required];
            this.values = new Object[required];
            // Copies only the live slots; an empty set just takes the fresh arrays.
            if (currentSize > 0) {
                ArraysKt.copyInto(oldHashes, this.hashes, 0, 0, currentSize);
                ArraysKt.copyInto(oldValues, this.values, 0, 0, this.size);
            }
        }
        if (this.size != currentSize) {
            throw new ConcurrentModificationException();
        }
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // changed becomes true once any single add inserted something.
            changed |= add(it.next());
        }
        return changed;
    }

    @Override // java.util.Collection
    public final void clear() {
        // Swaps back to the shared empty arrays rather than nulling slots, so capacity is released
        // and the next add starts again at 4.
        if (this.size != 0) {
            this.hashes = EMPTY_INTS;
            this.values = EMPTY_OBJECTS;
            this.size = 0;
        }
        if (this.size != 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object element) {
        return (element == null ? indexOf(this, null, 0) : indexOf(this, element, element.hashCode())) >= 0;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        // Stops at the first missing element; an empty argument yields true.
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any Set of equal size whose contains accepts every element here counts as equal,
        // whatever its implementation or order.
        if (obj instanceof Set) {
            if (this.size != ((Set) obj).size()) {
                return false;
            }
            // A ClassCastException or NullPointerException from the other set's contains is
            // treated as not equal instead of propagating.
            try {
                int count = this.size;
                for (int i = 0; i < count; i++) {
                    if (!((Set) obj).contains(this.values[i])) {
                        return false;
                    }
                }
                return true;
            } catch (ClassCastException | NullPointerException unused) {
            }
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        int[] currentHashes = this.hashes;
        int count = this.size;
        // Sums the stored hashes, which are the elements' hashCode values with null as 0, matching
        // the Set contract's sum of element hashes.
        int result = 0;
        for (int i = 0; i < count; i++) {
            result += currentHashes[i];
        }
        return result;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override // java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        // The iterator reads the live arrays and size on every call, so changes made through the
        // set show up mid-iteration.
        return new ArraySetIterator(this);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object element) {
        int index = element == null ? indexOf(this, null, 0) : indexOf(this, element, element.hashCode());
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    /**
     * Expects 0 <= index < size and returns the removed element.
     */
    public final Object removeAt(int index) {
        int oldSize = this.size;
        Object[] oldValues = this.values;
        Object removed = oldValues[index];
        // Removing the only element goes through clear, which also releases the arrays.
        if (oldSize <= 1) {
            clear();
            return removed;
        }
        int newSize = oldSize - 1;
        int[] oldHashes = this.hashes;
        int length = oldHashes.length;
        int newCapacity = 8;
        // Shifts in place when the arrays have at most 8 slots or are at least a third full; e.g.
        // length 12 holding 4 keeps its arrays.
        if (length <= 8 || oldSize >= oldHashes.length / 3) {
            if (index < newSize) {
                int[] currentHashes = this.hashes;
                int next = index + 1;
                // Moves slots index+1..oldSize-1 one place left over the removed slot.
                ArraysKt.copyInto(currentHashes, currentHashes, index, next, oldSize);
                Object[] currentValues = this.values;
                ArraysKt.copyInto(currentValues, currentValues, index, next, oldSize);
            }
            // Clears the vacated last value slot; the stale hash there lies beyond size and
            // lookups never read it.
            this.values[newSize] = null;
        } else {
            // the backing arrays are mostly empty: shrink them while removing
            if (oldSize > 8) {
                // Otherwise the new capacity is 8, or one and a half times oldSize above 8; e.g.
                // length 30 holding 9 gives 9 < 10, so new arrays of 13 receive the 8 survivors.
                newCapacity = (oldSize >> 1) + oldSize;
            }
            this.hashes = new int[newCapacity];
            this.values = new Object[newCapacity];
            // Copying the parts before and after index separately closes the gap during the copy.
            if (index > 0) {
                ArraysKt.copyInto(oldHashes, this.hashes, 0, 0, index);
                ArraysKt.copyInto(oldValues, this.values, 0, 0, index);
            }
            if (index < newSize) {
                int next = index + 1;
                ArraysKt.copyInto(oldHashes, this.hashes, index, next, oldSize);
                ArraysKt.copyInto(oldValues, this.values, index, next, oldSize);
            }
        }
        if (oldSize != this.size) {
            throw new ConcurrentModificationException();
        }
        this.size = newSize;
        return removed;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            // Each element of the argument gets its own lookup; changed reports whether any was
            // present.
            changed |= remove(it.next());
        }
        return changed;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        boolean changed = false;
        // Walks from the last slot down so that removeAt shifting later slots left never moves an
        // unvisited element.
        for (int i = this.size - 1; -1 < i; i--) {
            if (!CollectionsKt.contains((Iterable) collection, this.values[i])) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.size;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        // Copies only the live slots, so the result's length equals size.
        return ArraysKt.copyOfRange(this.values, 0, this.size);
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] array) {
        int length = array.length;
        int count = this.size;
        // An array that is too short is replaced by a new one of the same component type and exact
        // size.
        if (length < count) {
            array = (Object[]) Array.newInstance(array.getClass().getComponentType(), count);
        }
        // When the given array is longer, the slot just after the last element is nulled, as the
        // Collection contract describes.
        if (array.length > count) {
            array[count] = null;
        }
        ArraysKt.copyInto(this.values, array, 0, 0, this.size);
        return array;
    }

    @Override // java.lang.Object
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        // Presizes the builder at 14 characters per element to limit regrowth.
        StringBuilder sb = new StringBuilder(this.size * 14);
        sb.append('{');
        int count = this.size;
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object element = this.values[i];
            // A set that contains itself prints a marker instead of recursing into its own
            // toString.
            if (element != this) {
                sb.append(element);
            } else {
                sb.append("(this Set)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    /**
     * Binary search of hashes[0, size) for hash, then the neighbours of equal hash for key; a miss
     * gives the complement of the insertion point (after the run of equal hashes).
     */
    static int indexOf(ArraySet set, Object key, int hash) {
        int size = set.size;
        int index = java.util.Arrays.binarySearch(set.hashes, 0, size, hash);
        // A negative result is returned as is, meaning no slot has this hash.
        if (index < 0 || Intrinsics.areEqual(key, set.values[index])) {
            return index;
        }
        // binarySearch may land anywhere inside a run of equal hashes, so both directions are
        // scanned; end stops one past the run.
        int end = index + 1;
        for (; end < size && set.hashes[end] == hash; end++) {
            if (Intrinsics.areEqual(key, set.values[end])) {
                return end;
            }
        }
        for (int i = index - 1; i >= 0 && set.hashes[i] == hash; i--) {
            if (Intrinsics.areEqual(key, set.values[i])) {
                return i;
            }
        }
        // A miss among colliding hashes inserts after the run, e.g. hashes [3,5,5,9] with an
        // unequal key of hash 5 leaves end at 3 and returns -4.
        return ~end;
    }

    /** Walks the slots by index; remove takes out the element last returned. */
    static final class ArraySetIterator implements Iterator {
        private final ArraySet set;
        /**
         * Slot of the next element next will return.
         */
        private int index;
        /**
         * Set by next and cleared by remove, so each returned element can be removed at most once.
         */
        private boolean canRemove;

        ArraySetIterator(ArraySet set) {
            this.set = set;
        }

        @Override
        public boolean hasNext() {
            // Compares with the live size, so removals through the iterator shorten the walk.
            return index < set.size;
        }

        @Override
        public Object next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            canRemove = true;
            return set.values[index++];
        }

        @Override
        public void remove() {
            if (!canRemove) {
                throw new IllegalStateException("Call next() before removing an element.");
            }
            canRemove = false;
            // Steps back first because removeAt shifts the following element into the vacated
            // slot; without it that element would be skipped.
            set.removeAt(--index);
        }
    }
}
