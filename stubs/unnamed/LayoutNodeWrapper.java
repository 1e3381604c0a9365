// Stands in for Compose ui's layout internals (NodeCoordinator, formerly LayoutNodeWrapper): a layout
// node has one coordinator here (no layout modifiers), holding the node's lookahead delegate; it is
// also the scope intrinsic queries run in.
package unnamed;

public final class LayoutNodeWrapper implements MeasureScope {
    public final LayoutNode layoutNode;
    public LookaheadNodeBase lookaheadDelegate;

    LayoutNodeWrapper(LayoutNode layoutNode) {
        this.layoutNode = layoutNode;
        this.lookaheadDelegate = new LookaheadDelegate(this);
    }
}
