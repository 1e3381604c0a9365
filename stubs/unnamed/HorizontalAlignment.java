// Stands in for Compose ui's Alignment.Horizontal.
package unnamed;

public final class HorizontalAlignment {
    public final float bias;

    HorizontalAlignment(float bias) {
        this.bias = bias;
    }
}
