// Stands in for Compose ui-unit's Density (only held and compared here).
package androidx.compose.ui.unit;

/**
 * Declares neither density nor fontScale, both of which Compose's Density exposes.
 */
public interface Density {
}
