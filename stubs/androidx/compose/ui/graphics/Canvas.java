// Stands in for Compose ui-graphics' Canvas (only held and compared here).
package androidx.compose.ui.graphics;

/**
 * Declares no drawing methods, unlike Compose's Canvas.
 */
public interface Canvas {
}
