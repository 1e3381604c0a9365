// Stands in for the Compose ui node setters (ComposeUiNode.SetModifier and the others).
package unnamed;

public interface NodeSetter {
    void apply(UiNode node, Object value);
}
