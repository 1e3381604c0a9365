// Stands in for Compose foundation's CornerSize in dp (DpCornerSize).
package unnamed;

public final class DpCorner {
    public final float dp;

    public DpCorner(float dp) {
        this.dp = dp;
    }
}
