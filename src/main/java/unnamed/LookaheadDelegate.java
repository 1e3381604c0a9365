/*
 * Answers measure, intrinsic and alignment-line queries for a layout node during the lookahead
 * pass. Measuring remeasures in lookahead, resets the children's usage flags and hands the node's
 * child measurables to its layout policy, storing the result on this delegate. Intrinsic queries
 * go through the node's intrinsics policy instead. Alignment-line lookups record how the parent
 * uses them, then lay out the children and cache the answer.
 */
package unnamed;

public final class LookaheadDelegate extends LookaheadNodeBase {
    @Override
    public final void onChildrenPlaced() {
        // Forwards placement to the node's lookahead pass delegate; getClass() throws
        // NullPointerException first if that delegate is null.
        LayoutPassState layoutPassState = this.layoutNodeWrapper.layoutNode.layoutDelegate.lookaheadPassDelegate;
        layoutPassState.getClass();
        layoutPassState.onPlaced();
    }

    /**
     * All four intrinsic queries take the same path: the node's intrinsics policy, the owner's
     * outer coordinator and its child measurables, with the given size passed through unchanged.
     */
    @Override
    public final int maxIntrinsicHeight(int width) {
        IntrinsicsPolicy intrinsics = this.layoutNodeWrapper.layoutNode.intrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.measurePolicy();
        LayoutNode layoutNode = intrinsics.owner;
        return measurePolicy.maxIntrinsicHeight(layoutNode.nodes.outerCoordinator, layoutNode.childMeasurables(), width);
    }

    @Override
    public final int minIntrinsicWidth(int height) {
        IntrinsicsPolicy intrinsics = this.layoutNodeWrapper.layoutNode.intrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.measurePolicy();
        LayoutNode layoutNode = intrinsics.owner;
        return measurePolicy.minIntrinsicWidth(layoutNode.nodes.outerCoordinator, layoutNode.childMeasurables(), height);
    }

    @Override
    public final int maxIntrinsicWidth(int height) {
        IntrinsicsPolicy intrinsics = this.layoutNodeWrapper.layoutNode.intrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.measurePolicy();
        LayoutNode layoutNode = intrinsics.owner;
        return measurePolicy.maxIntrinsicWidth(layoutNode.nodes.outerCoordinator, layoutNode.childMeasurables(), height);
    }

    @Override
    public final Placeable measure(long constraints) {
        lookaheadRemeasure(constraints);
        LayoutNodeWrapper layoutNodeWrapper = this.layoutNodeWrapper;
        NodeVector children = layoutNodeWrapper.layoutNode.children();
        Object[] content = children.content;
        int size = children.size;
        // Resets each child's lookahead measuredByParent to NotUsed before the policy measures, so
        // values left from an earlier pass are cleared first.
        for (int i = 0; i < size; i++) {
            LayoutPassState layoutPassState = ((LayoutNode) content[i]).layoutDelegate.lookaheadPassDelegate;
            layoutPassState.getClass();
            layoutPassState.measuredByParent = UsageState.NotUsed;
        }
        LayoutNode layoutNode = layoutNodeWrapper.layoutNode;
        // The policy measures with this delegate as its scope, applyMeasureResult stores the
        // result here, and this delegate is then returned as the Placeable.
        LookaheadNodeBase.applyMeasureResult(this, layoutNode.layoutPolicy.measure(this, layoutNode.childMeasurables(), constraints));
        return this;
    }

    @Override
    public final int minIntrinsicHeight(int width) {
        IntrinsicsPolicy intrinsics = this.layoutNodeWrapper.layoutNode.intrinsicsPolicy();
        MeasurePolicy measurePolicy = intrinsics.measurePolicy();
        LayoutNode layoutNode = intrinsics.owner;
        return measurePolicy.minIntrinsicHeight(layoutNode.nodes.outerCoordinator, layoutNode.childMeasurables(), width);
    }

    public LookaheadDelegate(LayoutNodeWrapper layoutNodeWrapper) {
        super(layoutNodeWrapper);
    }

    @Override
    public final int lookupAlignmentLine(AlignmentLine alignmentLine) {
        LayoutPassState layoutPassState = this.layoutNodeWrapper.layoutNode.layoutDelegate.lookaheadPassDelegate;
        layoutPassState.getClass();
        AlignmentLineTracker alignmentLines = layoutPassState.alignmentLines;
        // Record how the parent is using this node's alignment lines
        if (!layoutPassState.ignoresParentUsage) {
            NodeLayoutDelegate parentLayoutDelegate = layoutPassState.parentLayoutDelegate;
            // During the parent's lookahead measure, the lookup counts as measurement use, and
            // dirty lines also schedule both a lookahead measure and layout of the parent; any
            // other parent phase counts as layout use.
            if (parentLayoutDelegate.layoutState == LayoutPhase.LookaheadMeasuring) {
                alignmentLines.usedDuringParentMeasurement = true;
                if (alignmentLines.dirty) {
                    parentLayoutDelegate.lookaheadMeasurePending = true;
                    parentLayoutDelegate.lookaheadLayoutPending = true;
                }
            } else {
                alignmentLines.usedDuringParentLayout = true;
            }
        }
        // The inner coordinator's lookahead delegate is marked as alignment line owner only while
        // layoutChildren runs; the delegate is read again afterward and the flag is cleared on
        // whichever one is present then.
        LookaheadNodeBase delegate = layoutPassState.innerCoordinator().lookaheadDelegate;
        if (delegate != null) {
            delegate.alignmentLinesOwner = true;
        }
        layoutPassState.layoutChildren();
        LookaheadNodeBase delegateAfterLayout = layoutPassState.innerCoordinator().lookaheadDelegate;
        if (delegateAfterLayout != null) {
            delegateAfterLayout.alignmentLinesOwner = false;
        }
        Integer value = alignmentLines.lineValues.get(alignmentLine);
        // A line the children did not provide yields Integer.MIN_VALUE, which is cached and
        // returned like any real position.
        int position = value != null ? value.intValue() : Integer.MIN_VALUE;
        this.cachedAlignmentLines.put(alignmentLine, position);
        return position;
    }
}
