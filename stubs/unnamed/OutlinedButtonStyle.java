// Stands in for the style argument of the app's outlined button (unidentified Compose material3 type;
// only passed along).
package unnamed;

public final class OutlinedButtonStyle {
}
