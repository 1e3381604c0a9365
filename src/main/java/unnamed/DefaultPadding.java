/*
 * Equality depends only on the type and on comparisons between constants. hashCode is likewise
 * built only from constants, so every instance returns the same hash.
 */
package unnamed;

public final class DefaultPadding {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DefaultPadding && Dp.areEqual(0.0f, 0.0f) && Dp.areEqual(0.0f, 0.0f) && Dp.areEqual(0.0f, 0.0f) && Dp.areEqual(1.0f, 1.0f) && Dp.areEqual(0.0f, 0.0f));
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(0.0f) + HashCodes.mixFloat(1.0f, HashCodes.mixFloat(0.0f, HashCodes.mixFloat(0.0f, Float.hashCode(0.0f) * 31, 31), 31), 31);
    }
}
