// Stands in for Compose ui's layout internals (LayoutNode as the lookahead pass sees it): a measure
// policy, child nodes, one coordinator and the layout delegate.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LayoutNode {
    /** The coordinator chain; without layout modifiers the outer and inner coordinator are one. */
    public static final class NodeChain {
        public LayoutNodeWrapper outerCoordinator;
        public LayoutNodeWrapper innerCoordinator;
    }

    public final NodeChain nodes = new NodeChain();
    public final NodeLayoutDelegate layoutDelegate = new NodeLayoutDelegate();
    public MeasurePolicy layoutPolicy;
    public LayoutNode parent;
    private final NodeVector<LayoutNode> children = new NodeVector<>(new LayoutNode[16]);
    private final IntrinsicsPolicy intrinsicsPolicy = new IntrinsicsPolicy(this);

    public LayoutNode(MeasurePolicy layoutPolicy) {
        this.layoutPolicy = layoutPolicy;
        nodes.outerCoordinator = nodes.innerCoordinator = new LayoutNodeWrapper(this);
        layoutDelegate.lookaheadPassDelegate = new LayoutPassState(this);
    }

    public void add(LayoutNode child) {
        child.parent = this;
        child.layoutDelegate.lookaheadPassDelegate.parentLayoutDelegate = layoutDelegate;
        child.layoutDelegate.lookaheadPassDelegate.ignoresParentUsage = false;
        children.add(child);
    }

    public NodeVector<LayoutNode> children() {
        return children;
    }

    /** The children's lookahead pass delegates, the only measurables of the stand-in. */
    public List<Measurable> childMeasurables() {
        List<Measurable> out = new ArrayList<>(children.size);
        for (int i = 0; i < children.size; i++) {
            out.add(children.content[i].layoutDelegate.lookaheadPassDelegate);
        }
        return out;
    }

    public IntrinsicsPolicy intrinsicsPolicy() {
        return intrinsicsPolicy;
    }
}
