/*
 * Holds two comparators in one class, chosen by kind: a descending count order over the keys of a
 * map, and an entry order by key that uses a given comparator.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

/**
 * Kind 0 orders keys by their count in a map, highest first. Kind 1 orders map entries by their
 * keys with another comparator.
 */
public final class CountComparator implements Comparator<Object> {
    private final int kind;
    private final Object arg;

    public CountComparator(int kind, Object arg) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public int compare(Object a, Object b) {
        if (kind == 0) {
            Map<Object, Integer> counts = (Map<Object, Integer>) arg;
            // The arguments are swapped for descending order: counts a=5 and b=2 give compare(2,
            // 5) = -1, so a comes first.
            return Integer.compare(counts.get(b), counts.get(a));
        }
        return ((Comparator<Object>) arg).compare(((Map.Entry) a).getKey(), ((Map.Entry) b).getKey());
    }
}
