// Stands in for Compose ui's Measurable (with IntrinsicMeasurable): measured once with constraints,
// asked for intrinsic sizes any time.
package unnamed;

public interface Measurable {
    Placeable measure(long constraints);

    int minIntrinsicWidth(int height);

    int maxIntrinsicWidth(int height);

    int minIntrinsicHeight(int width);

    int maxIntrinsicHeight(int width);
}
