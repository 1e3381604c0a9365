// Stands in for Compose ui's Measurable.
package unnamed;

public interface Measurable {
}
