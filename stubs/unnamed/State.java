// Stands in for Compose's read-only State (androidx.compose.runtime.State); the Compose stand-in
// (MutableStateValue extends it) is reconciled with this one.
package unnamed;

public interface State {
    Object getValue();
}
