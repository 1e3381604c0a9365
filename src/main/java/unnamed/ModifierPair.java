/*
 * Combines two UiModifier values into one, keeping first and second in the order given.
 */
package unnamed;

public final class ModifierPair implements UiModifier {
    public final UiModifier first;
    public final UiModifier second;

    public ModifierPair(UiModifier first, UiModifier second) {
        this.first = first;
        this.second = second;
    }
}
