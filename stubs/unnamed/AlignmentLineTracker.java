// Stands in for Compose ui's layout internals (AlignmentLines of a layout node): how the parent used
// the node's alignment lines, and the line values computed when the node last laid out its children.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AlignmentLineTracker {
    public boolean usedDuringParentMeasurement;
    public boolean usedDuringParentLayout;
    /** Set when the node's measure result brings other lines, cleared when the values are recomputed. */
    public boolean dirty = true;
    public final Map<AlignmentLine, Integer> lineValues = new HashMap<>();

    /**
     * The node's own lines, then each child's lines (children in order, the first value kept) moved
     * by the child's position.
     */
    void recalculate(MeasureResult own, NodeVector<LayoutNode> children) {
        lineValues.clear();
        lineValues.putAll(own.getAlignmentLines());
        for (int i = 0; i < children.size; i++) {
            LayoutNode child = children.content[i];
            LookaheadNodeBase placed = child.nodes.outerCoordinator.lookaheadDelegate;
            for (Map.Entry<AlignmentLine, Integer> line : child.layoutDelegate.lookaheadPassDelegate.alignmentLines.lineValues.entrySet()) {
                // When two children report the same line, the first child's value stays, while
                // Compose combines the values with the line's merger.
                lineValues.putIfAbsent(line.getKey(), line.getValue() + (line.getKey().horizontal ? placed.y : placed.x));
            }
        }
        dirty = false;
    }
}
