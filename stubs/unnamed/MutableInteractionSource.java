// Stands in for Compose foundation's MutableInteractionSource (only passed along here).
package unnamed;

public final class MutableInteractionSource {
}
