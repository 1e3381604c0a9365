/*
 * A modifier node that measures its wrapped content itself, under constraints packed into one
 * long.
 */
package unnamed;

public interface LayoutModifierNode extends ModifierNode {
    /**
     * Measures measurable under the given constraints within scope and returns the result.
     */
    MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints);
}
