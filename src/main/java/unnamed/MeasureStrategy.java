/*
 * Hooks a measure pass calls to size placeables on two axes, compute spacing, position children
 * and build the result.
 */
package unnamed;

public interface MeasureStrategy {

    MeasureResult arrange(Placeable[] placeables, MeasureScope measureScope, int[] iArr, int i, int i2);

    long computeSpacing(int i, int i2, int i3, boolean z);

    int getCrossAxisSize(Placeable placeable);

    int getMainAxisSize(Placeable placeable);

    void positionChildren(int i, MeasureScope measureScope, int[] iArr, int[] iArr2);
}
