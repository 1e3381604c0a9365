// Stands in for Compose ui's ComposeUiNode.Constructor type: makes a layout node.
package unnamed;

public interface NodeFactory {
    UiNode create();
}
