// Stands in for Compose runtime's ProvidableCompositionLocal: a key with a default value.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class CompositionLocalKey {
    private final Function0 defaultValue;

    public CompositionLocalKey(Function0 defaultValue) {
        this.defaultValue = defaultValue;
    }

    Object defaultValue() {
        return defaultValue == null ? null : defaultValue.invoke();
    }
}
