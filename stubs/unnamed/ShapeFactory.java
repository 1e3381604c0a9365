// Stands in for Compose's shape factories (CircleShape, RoundedCornerShape(dp), RectangleShape).
package unnamed;

public final class ShapeFactory {
    private ShapeFactory() {
    }

    /**
     * Only a named marker; Compose's CircleShape is a 50-percent RoundedCornerShape.
     */
    public static final ShapeType circle = new ShapeType() {
        @Override
        public String toString() {
            return "CircleShape";
        }
    };
    public static final ShapeType rectangleShape = new ShapeType() {
        @Override
        public String toString() {
            return "RectangleShape";
        }
    };

    public static RoundedShape rounded(float dp) {
        DpCorner corner = new DpCorner(dp);
        return new RoundedShape(corner, corner, corner, corner);
    }
}
