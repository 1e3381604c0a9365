// Stands in for Compose ui's MeasureResult: the measured size, the alignment lines the node provides
// itself, and the block that places its children.
package unnamed;

import java.util.Map;

public interface MeasureResult {
    int getWidth();

    int getHeight();

    Map<AlignmentLine, Integer> getAlignmentLines();

    void placeChildren();
}
