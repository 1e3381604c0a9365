// Stands in for Compose foundation-layout's SizeKt (fill, width, height, size, wrap).
package androidx.compose.foundation.layout;

import unnamed.UiModifier;

/**
 * fillMaxSize here is a lone FillElement field, while Compose's fillMaxSize chains onto the
 * modifier it is called on.
 */
public final class SizeKt {
    private SizeKt() {
    }

    /** fillMaxSize(). */
    public static final FillElement fillMaxSize = new FillElement(FillElement.BOTH, 1f);

    /** fillMaxWidth(fraction). */
    public static UiModifier fillMaxWidth(UiModifier modifier, float fraction) {
        return modifier.then(new FillElement(FillElement.WIDTH, fraction));
    }

    /** height(dp). */
    public static UiModifier height(UiModifier modifier, float height) {
        return modifier.then(new SizeElement(Float.NaN, height));
    }

    /** size(dp). */
    public static UiModifier size(UiModifier modifier, float size) {
        return modifier.then(new SizeElement(size, size));
    }

    /** width(dp) on the empty modifier. */
    public static UiModifier width(float width) {
        return new SizeElement(width, Float.NaN);
    }

    /** wrapContentSize() centred. */
    public static UiModifier wrapContentSize(UiModifier modifier) {
        return modifier.then(new WrapContentElement());
    }
}
