// Stands in for Compose ui's ComposeUiNode.Companion: the node constructor and property setters.
package unnamed;

public final class UiNodeSetters {
    private UiNodeSetters() {
    }

    public static final NodeFactory Constructor = UiNode::new;
    /**
     * Only stores the policy; Compose's LayoutNode also requests remeasure when it changes.
     */
    public static final NodeSetter SetMeasurePolicy = (node, value) -> node.policy = (MeasurePolicy) value;
    public static final NodeSetter SetLocalMap = (node, value) -> node.locals = (CompositionLocalMap) value;
    public static final NodeSetter SetCompositeKeyHash = (node, value) -> node.compositeKeyHash = (Integer) value;
    public static final NodeSetter SetModifier = (node, value) -> node.modifier = (UiModifier) value;
}
