// Stands in for Compose ui's layout internals (IntrinsicsPolicy of a layout node): the measure policy
// that answers the node's intrinsic size queries.
package unnamed;

public final class IntrinsicsPolicy {
    public final LayoutNode owner;

    IntrinsicsPolicy(LayoutNode owner) {
        this.owner = owner;
    }

    public MeasurePolicy measurePolicy() {
        return owner.layoutPolicy;
    }
}
