// Stands in for Compose ui's layout internals (LayoutNodeLayoutDelegate): a layout node's phase, its
// pending lookahead work and its lookahead pass delegate.
package unnamed;

public final class NodeLayoutDelegate {
    public LayoutPhase layoutState = LayoutPhase.Idle;
    public boolean lookaheadMeasurePending;
    public boolean lookaheadLayoutPending;
    public LayoutPassState lookaheadPassDelegate;
}
