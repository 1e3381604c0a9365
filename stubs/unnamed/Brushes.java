// Stands in for Compose ui-graphics' Brush companion (verticalGradient).
package unnamed;

import kotlin.Pair;

public final class Brushes {
    private Brushes() {
    }

    /** A vertical gradient of (Float stop, ColorValue) pairs. */
    public static Brush verticalGradient(Pair... stops) {
        return new Gradient(stops);
    }

    public static final class Gradient extends Brush {
        public final Pair[] stops;

        Gradient(Pair[] stops) {
            this.stops = stops;
        }
    }
}
