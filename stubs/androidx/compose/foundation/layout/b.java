// Stands in for Compose foundation-layout's obfuscated SizeKt holder (fill, width, height, size, wrap).
package androidx.compose.foundation.layout;

import unnamed.EmptyModifier;
import unnamed.UiModifier;

public final class b {
    private b() {
    }

    /** fillMaxSize(). */
    public static final FillElement b = new FillElement(FillElement.BOTH, 1f);

    /** fillMaxWidth(fraction). */
    public static UiModifier c(UiModifier modifier, float fraction) {
        return modifier.then(new FillElement(FillElement.WIDTH, fraction));
    }

    /** height(dp). */
    public static UiModifier d(UiModifier modifier, float height) {
        return modifier.then(new SizeElement(Float.NaN, height));
    }

    /** size(dp). */
    public static UiModifier h(UiModifier modifier, float size) {
        return modifier.then(new SizeElement(size, size));
    }

    /** width(dp) on the empty modifier. */
    public static UiModifier l(float width) {
        return new SizeElement(width, Float.NaN);
    }

    /** wrapContentSize() centred. */
    public static UiModifier n(UiModifier modifier) {
        return modifier.then(new WrapContentElement());
    }
}
