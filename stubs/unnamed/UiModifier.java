// Stands in for Compose ui's Modifier: an immutable chain of elements.
package unnamed;

import java.util.List;

public interface UiModifier {
    default UiModifier then(UiModifier other) {
        // A null other gives this here, whereas Compose's Modifier.then throws on null.
        return other == EmptyModifier.INSTANCE || other == null ? this : new ModifierPair(this, other);
    }

    static void flatten(UiModifier modifier, List<UiModifier> out) {
        if (modifier instanceof ModifierPair) {
            flatten(((ModifierPair) modifier).first, out);
            flatten(((ModifierPair) modifier).second, out);
        } else if (modifier != null && modifier != EmptyModifier.INSTANCE) {
            out.add(modifier);
        }
    }
}
