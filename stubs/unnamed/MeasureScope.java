// Stands in for Compose ui's MeasureScope.
package unnamed;

public interface MeasureScope {
}
