// Stands in for Compose ui's AlignmentLine (HorizontalAlignmentLine / VerticalAlignmentLine): a line
// a node reports a position for, a y position when horizontal, an x position when vertical.
package unnamed;

/**
 * Carries no merger, unlike Compose's alignment lines, which keep one for combining the values
 * that children report.
 */
public final class AlignmentLine {
    public final boolean horizontal;

    public AlignmentLine(boolean horizontal) {
        this.horizontal = horizontal;
    }
}
