/*
 * These tests build a row of two leaf LayoutNodes and check lookahead measure, placement,
 * intrinsics and alignment-line queries. The queries go through the outer coordinator's lookahead
 * delegate (ld) and the lookahead pass delegate (pass). ROW lays children left to right within the
 * width passed as constraints and aligns them on BASELINE. leaf reports a fixed size and baseline,
 * with full-size max intrinsics and half-size min intrinsics. The test calls run in a fixed order:
 * intrinsics, a measure at 100, line queries, placement, then a narrower remeasure at 30, and each
 * later check relies on state left by the earlier steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Lookahead measure, layout, intrinsics and alignment lines of a row of two leaves (JOBS 17). */
public class LookaheadDelegateTest {
    static final AlignmentLine BASELINE = new AlignmentLine(true);

    /**
     * Packs a fixed size, a line map and a placement callback into a MeasureResult. placeChildren
     * runs the callback, which is how ROW places its children.
     */
    static MeasureResult result(int w, int h, Map<AlignmentLine, Integer> lines, Runnable place) {
        return new MeasureResult() {
            public int getWidth() { return w; }
            public int getHeight() { return h; }
            public Map<AlignmentLine, Integer> getAlignmentLines() { return lines; }
            public void placeChildren() { place.run(); }
        };
    }

    /** A w x h leaf with a baseline; its min intrinsics are half its size. */
    static MeasurePolicy leaf(int w, int h, int baseline) {
        return new MeasurePolicy() {
            // Ignores both the constraints and the children, always reporting w x h with BASELINE
            // at the given baseline.
            public MeasureResult measure(MeasureScope s, List<Measurable> ms, long c) {
                return result(w, h, Map.of(BASELINE, baseline), () -> { });
            }
            public int minIntrinsicWidth(MeasureScope s, List<Measurable> ms, int h2) { return w / 2; }
            public int maxIntrinsicWidth(MeasureScope s, List<Measurable> ms, int h2) { return w; }
            public int minIntrinsicHeight(MeasureScope s, List<Measurable> ms, int w2) { return h / 2; }
            public int maxIntrinsicHeight(MeasureScope s, List<Measurable> ms, int w2) { return h; }
        };
    }

    /** Children side by side on their baselines, while they fit in the max width (the constraints). */
    static final MeasurePolicy ROW = new MeasurePolicy() {
        // The long parameter is used directly as the maximum width.
        public MeasureResult measure(MeasureScope s, List<Measurable> ms, long maxWidth) {
            List<Placeable> row = new ArrayList<>();
            int width = 0, baseline = 0, below = 0;
            for (Measurable m : ms) {
                // Stops once the row is full, so a child past that point is not measured in this
                // pass, which the remeasure at 30 relies on.
                if (width >= maxWidth) break;
                // Each child gets only the width still left. At 100, a gets 100 and takes 30, then
                // b gets 70.
                Placeable p = m.measure(maxWidth - width);
                row.add(p);
                width += p.width;
                // baseline keeps the deepest baseline and below keeps the deepest part under it,
                // and the height is their sum. For a (20 high, baseline 15) and b (30 high,
                // baseline 25), that gives baseline 25 and below 5, so the height is 30.
                baseline = Math.max(baseline, p.get(BASELINE));
                below = Math.max(below, p.height - p.get(BASELINE));
            }
            // Copied into a final local because baseline is reassigned in the loop and cannot be
            // captured by the lambda.
            int top = baseline;
            return result(width, baseline + below, Collections.emptyMap(), () -> {
                int x = 0;
                for (Placeable p : row) {
                    // Moves each child down so the baselines meet at top: a goes to y = 25 - 15 =
                    // 10, b to y = 0, and x reaches 30 for b.
                    p.placeAt(x, top - p.get(BASELINE));
                    x += p.width;
                }
            });
        }
        public int minIntrinsicWidth(MeasureScope s, List<Measurable> ms, int h) {
            // Side-by-side children add their widths: min 15 + 20 = 35, max 30 + 40 = 70.
            return ms.stream().mapToInt(m -> m.minIntrinsicWidth(h)).sum();
        }
        public int maxIntrinsicWidth(MeasureScope s, List<Measurable> ms, int h) {
            return ms.stream().mapToInt(m -> m.maxIntrinsicWidth(h)).sum();
        }
        public int minIntrinsicHeight(MeasureScope s, List<Measurable> ms, int w) {
            // Heights take the tallest child, and orElse(0) gives an empty row zero height.
            return ms.stream().mapToInt(m -> m.minIntrinsicHeight(w)).max().orElse(0);
        }
        public int maxIntrinsicHeight(MeasureScope s, List<Measurable> ms, int w) {
            return ms.stream().mapToInt(m -> m.maxIntrinsicHeight(w)).max().orElse(0);
        }
    };

    /**
     * Returns the lookahead delegate of the node's outer coordinator, which measure must also
     * return as the placeable.
     */
    static LookaheadNodeBase ld(LayoutNode n) { return n.nodes.outerCoordinator.lookaheadDelegate; }

    static LayoutPassState pass(LayoutNode n) { return n.layoutDelegate.lookaheadPassDelegate; }

    @Test
    public void measuresLaysOutAndAnswersIntrinsicsAndLines() {
        LayoutNode root = new LayoutNode(ROW), a = new LayoutNode(leaf(30, 20, 15)), b = new LayoutNode(leaf(40, 30, 25));
        root.add(a);
        root.add(b);
        LookaheadNodeBase rootLd = ld(root);
        assertTrue(rootLd instanceof LookaheadDelegate);

        // Intrinsics work before any measure: min height max(10, 15) = 15 and max height max(20,
        // 30) = 30.
        assertEquals(35, rootLd.minIntrinsicWidth(100));
        assertEquals(70, rootLd.maxIntrinsicWidth(100));
        assertEquals(15, rootLd.minIntrinsicHeight(100));
        assertEquals(30, rootLd.maxIntrinsicHeight(100));

        // At 100 both children fit, giving 30 + 40 = 70 wide and 30 high.
        Placeable placeable = pass(root).measure(100);
        assertSame(rootLd, placeable);
        assertEquals(70, placeable.width);
        assertEquals(30, placeable.height);
        assertEquals(UsageState.InMeasureBlock, pass(b).measuredByParent);
        // Read while the root measured, with fresh (dirty) lines: the root is due a remeasure.
        assertTrue(pass(a).alignmentLines.usedDuringParentMeasurement);
        assertTrue(root.layoutDelegate.lookaheadMeasurePending);
        assertEquals(Integer.valueOf(15), ld(a).cachedAlignmentLines.get(BASELINE));

        // The root's line comes from its first child, placed only to read it.
        assertEquals(25, rootLd.get(BASELINE));
        // a sits 10 down, so the root's line is 10 + 15 = 25, and b follows a's 30 width.
        assertEquals(10, ld(a).y);
        assertEquals(30, ld(b).x);
        assertFalse(pass(a).placed);
        AlignmentLine vertical = new AlignmentLine(false);
        // A line no child reports comes back as Integer.MIN_VALUE and is cached with that value.
        assertEquals(Integer.MIN_VALUE, rootLd.get(vertical));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), rootLd.cachedAlignmentLines.get(vertical));

        // Real placement marks all three nodes placed and records that b's lines were read during
        // layout.
        placeable.placeAt(0, 0);
        assertTrue(pass(root).placed && pass(a).placed && pass(b).placed);
        assertTrue(pass(b).alignmentLines.usedDuringParentLayout);

        // Remeasured narrower: b is left out, its earlier usage cleared; a's lines are unchanged.
        pass(root).measure(30);
        // At 30, a takes the whole width and the loop stops before b, so the size is a's 30 x 20.
        assertEquals(30, rootLd.width);
        assertEquals(20, rootLd.height);
        assertEquals(UsageState.NotUsed, pass(b).measuredByParent);
        assertEquals(UsageState.InMeasureBlock, pass(a).measuredByParent);
        assertFalse(root.layoutDelegate.lookaheadMeasurePending);
    }
}
