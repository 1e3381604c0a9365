package unnamed;

/**
 * Both modifiers are kept in final fields and stored without null checks.
 */
public final class ModifierPair {
    public final PrimaryModifier first;
    public final SecondaryModifier second;

    public ModifierPair(PrimaryModifier first, SecondaryModifier second) {
        this.first = first;
        this.second = second;
    }
}
