// Stands in for Compose ui's Placeable (with Measured's alignment-line read): a measured size, placed
// by its parent's placement block at a position in the parent.
package unnamed;

public abstract class Placeable {
    public int width;
    public int height;

    /** Places this at (x, y) in its parent. */
    public abstract void placeAt(int x, int y);

    /** The alignment line's position in this placeable, or Integer.MIN_VALUE when it has none. */
    public abstract int get(AlignmentLine alignmentLine);
}
