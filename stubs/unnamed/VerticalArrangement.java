// Stands in for Compose foundation-layout's Arrangement.Vertical.
package unnamed;

/**
 * Empty here, while Compose's Arrangement.Vertical also has spacing and arrange.
 */
public interface VerticalArrangement {
}
