// Stands in for Compose ui's layout internals (LookaheadPassDelegate of a layout node): the measurable
// a parent's policy measures in the lookahead pass. It records how the parent measured the node, runs
// the node's lookahead delegate and lays out the node's children.
package unnamed;

public final class LayoutPassState implements Measurable {
    private final LayoutNode layoutNode;
    public UsageState measuredByParent = UsageState.NotUsed;
    public final AlignmentLineTracker alignmentLines = new AlignmentLineTracker();
    /** True for a root: nobody to tell about alignment-line use. */
    public boolean ignoresParentUsage = true;
    public NodeLayoutDelegate parentLayoutDelegate;
    /** Set once the node is placed for real (not only to read its parent's alignment lines). */
    public boolean placed;

    LayoutPassState(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
    }

    public LayoutNodeWrapper innerCoordinator() {
        return layoutNode.nodes.innerCoordinator;
    }

    private LookaheadNodeBase outer() {
        return layoutNode.nodes.outerCoordinator.lookaheadDelegate;
    }

    @Override
    public Placeable measure(long constraints) {
        if (parentLayoutDelegate != null) {
            LayoutPhase parentPhase = parentLayoutDelegate.layoutState;
            // Any other parent phase leaves measuredByParent as it was, and measuring twice goes
            // through. Compose instead throws when a node is measured outside the parent's measure
            // or layout block, or more than once.
            if (parentPhase == LayoutPhase.LookaheadMeasuring) {
                measuredByParent = UsageState.InMeasureBlock;
            } else if (parentPhase == LayoutPhase.LookaheadLayingOut) {
                measuredByParent = UsageState.InLayoutBlock;
            }
        }
        NodeLayoutDelegate own = layoutNode.layoutDelegate;
        LayoutPhase before = own.layoutState;
        own.layoutState = LayoutPhase.LookaheadMeasuring;
        own.lookaheadMeasurePending = false;
        Placeable placeable = outer().measure(constraints);
        own.layoutState = before;
        own.lookaheadLayoutPending = true;
        return placeable;
    }

    @Override
    public int minIntrinsicWidth(int height) {
        return outer().minIntrinsicWidth(height);
    }

    @Override
    public int maxIntrinsicWidth(int height) {
        return outer().maxIntrinsicWidth(height);
    }

    @Override
    public int minIntrinsicHeight(int width) {
        return outer().minIntrinsicHeight(width);
    }

    @Override
    public int maxIntrinsicHeight(int width) {
        return outer().maxIntrinsicHeight(width);
    }

    /** Runs the node's placement block, then recomputes its alignment line values. */
    public void layoutChildren() {
        NodeLayoutDelegate own = layoutNode.layoutDelegate;
        LayoutPhase before = own.layoutState;
        own.layoutState = LayoutPhase.LookaheadLayingOut;
        MeasureResult result = innerCoordinator().lookaheadDelegate.measureResult;
        result.placeChildren();
        own.layoutState = before;
        own.lookaheadLayoutPending = false;
        alignmentLines.recalculate(result, layoutNode.children());
    }

    public void onPlaced() {
        placed = true;
        layoutChildren();
    }
}
