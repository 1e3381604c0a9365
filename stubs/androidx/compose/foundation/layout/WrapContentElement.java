// Stands in for Compose foundation-layout's WrapContentElement (wrapContentSize, centred).
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

/**
 * Holds no alignment or unbounded flag, unlike Compose's element, which keeps both.
 */
public final class WrapContentElement implements UiModifier {
}
