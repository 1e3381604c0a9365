// Stands in for Compose ui's layout internals (the LookaheadDelegate base of a coordinator): the
// node's lookahead size, measure result, position and cached alignment lines. A subclass measures
// and answers intrinsics and alignment lines.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class LookaheadNodeBase extends Placeable implements Measurable, MeasureScope {
    public final LayoutNodeWrapper layoutNodeWrapper;
    /** Alignment line values read through this delegate since its lines last changed. */
    public final Map<AlignmentLine, Integer> cachedAlignmentLines = new HashMap<>();
    /** True while the node places its children only to compute its alignment lines. */
    public boolean alignmentLinesOwner;
    public long constraints;
    public MeasureResult measureResult;
    public int x;
    public int y;

    protected LookaheadNodeBase(LayoutNodeWrapper layoutNodeWrapper) {
        this.layoutNodeWrapper = layoutNodeWrapper;
    }

    public abstract int lookupAlignmentLine(AlignmentLine alignmentLine);

    /** Called when the node is placed: its children are to be placed. */
    public abstract void onChildrenPlaced();

    public void lookaheadRemeasure(long constraints) {
        this.constraints = constraints;
    }

    /** Takes the result's size; other alignment lines than before make the node's lines dirty. */
    public static void applyMeasureResult(LookaheadNodeBase base, MeasureResult result) {
        MeasureResult old = base.measureResult;
        base.measureResult = result;
        base.width = result.getWidth();
        base.height = result.getHeight();
        if (old == null || !old.getAlignmentLines().equals(result.getAlignmentLines())) {
            base.cachedAlignmentLines.clear();
            base.layoutNodeWrapper.layoutNode.layoutDelegate.lookaheadPassDelegate.alignmentLines.dirty = true;
        }
    }

    @Override
    public int get(AlignmentLine alignmentLine) {
        return lookupAlignmentLine(alignmentLine);
    }

    /**
     * A parent placing only to read its alignment lines places this node for alignment too: its
     * children are laid out but it is not marked placed.
     */
    @Override
    public void placeAt(int x, int y) {
        this.x = x;
        this.y = y;
        LayoutNode parent = layoutNodeWrapper.layoutNode.parent;
        if (parent != null && parent.nodes.innerCoordinator.lookaheadDelegate.alignmentLinesOwner) {
            alignmentLinesOwner = true;
            layoutNodeWrapper.layoutNode.layoutDelegate.lookaheadPassDelegate.layoutChildren();
            alignmentLinesOwner = false;
        } else {
            onChildrenPlaced();
        }
    }
}
