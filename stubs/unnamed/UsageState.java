// Stands in for Compose ui's LayoutNode.UsageByParent: where the parent measured a child.
package unnamed;

public enum UsageState {
    InMeasureBlock,
    InLayoutBlock,
    NotUsed
}
