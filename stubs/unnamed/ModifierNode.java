// Stands in for Compose ui's Modifier.Node-based DelegatableNode interface.
package unnamed;

public interface ModifierNode {
}
