// Stands in for Compose runtime's State: a read-only observable value.
package unnamed;

public interface State {
    Object getValue();
}
