/*
 * Orders keys so that pinned keys, then higher priority, then present and larger extras, then
 * primary keys sort after the others. compareTo casts its argument and delegates to compareWith,
 * which returns only -1, 0 or 1.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

public final class SortKey implements Comparable {
    /**
     * Never compared, so two keys that differ only in type compare as equal.
     */
    public final Object type;
    public final Bundle extras;
    public final boolean isPinned;
    public final int priority;
    public final boolean isPrimary;

    public SortKey(final Object type, final Bundle extras, final boolean isPinned, final int priority, final boolean isPrimary) {
        super();
        this.type = type;
        this.extras = extras;
        this.isPinned = isPinned;
        this.priority = priority;
        this.isPrimary = isPrimary;
    }

    // Orders by pinned flag, then priority, then presence and size of extras, then primary flag.
    public final int compareWith(final SortKey other) {
        // Reading other.isPrimary first makes a null argument throw NullPointerException before
        // any comparison.
        final boolean otherPrimary = other.isPrimary;
        if (this.isPinned && !other.isPinned) {
            return 1;
        }
        if (!this.isPinned && other.isPinned) {
            return -1;
        }
        final int priorityDiff = this.priority - other.priority;
        if (priorityDiff > 0) {
            return 1;
        }
        if (priorityDiff < 0) {
            return -1;
        }
        final BaseBundle extras = this.extras;
        if (extras != null && other.extras == null) {
            return 1;
        }
        if (extras == null && other.extras != null) {
            return -1;
        }
        if (extras != null) {
            final BaseBundle otherExtras = other.extras;
            // otherExtras is non-null here because the two checks above already returned for any
            // mixed null case.
            final int sizeDiff = extras.size() - otherExtras.size();
            if (sizeDiff > 0) {
                return 1;
            }
            if (sizeDiff < 0) {
                return -1;
            }
        }
        if (this.isPrimary && !otherPrimary) {
            return 1;
        }
        if (!this.isPrimary && otherPrimary) {
            return -1;
        }
        return 0;
    }

    @Override
    public final int compareTo(final Object o) {
        // An argument that is not a SortKey throws ClassCastException.
        return this.compareWith((SortKey) o);
    }
}
