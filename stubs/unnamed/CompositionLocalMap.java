// Stands in for Compose runtime's PersistentCompositionLocalMap: the values provided to a composition.
package unnamed;

import java.util.HashMap;

public final class CompositionLocalMap {
    private final HashMap<CompositionLocalKey, Object> values = new HashMap<>();

    public CompositionLocalMap provide(CompositionLocalKey key, Object value) {
        values.put(key, value);
        return this;
    }

    /** The provided value, or the key's default (computed once and then kept). */
    public Object get(CompositionLocalKey key) {
        if (!values.containsKey(key)) {
            values.put(key, key.defaultValue());
        }
        return values.get(key);
    }
}
