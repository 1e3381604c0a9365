// Stands in for Compose ui's Placeable.
package unnamed;

public abstract class Placeable {
}
