// Stands in for Compose ui's MeasurePolicy. Nothing is measured here: the host reads the policy's
// class (box, row, column, lazy list) to pick an Android layout.
package unnamed;

public interface MeasurePolicy {
}
