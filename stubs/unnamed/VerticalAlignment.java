// Stands in for Compose ui's Alignment.Vertical.
package unnamed;

/**
 * Only a bias is held here, while Compose's Alignment.Vertical also computes offsets through
 * align.
 */
public final class VerticalAlignment {
    public final float bias;

    VerticalAlignment(float bias) {
        this.bias = bias;
    }
}
