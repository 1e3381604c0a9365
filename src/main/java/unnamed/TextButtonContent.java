/*
 * Renders the label for one of many buttons through a single Function3, chosen by the variant
 * fixed at construction. invoke ignores its first argument and takes a UiComposer and a boxed int
 * of change flags. Every case follows the same path: unbox, ask composer.shouldExecute, then
 * either call Texts.text with a label or call skipToGroupEnd, and return Unit. Labels are either
 * literal glyphs or string resources resolved through the composer. Two cases also read values
 * from the composer: an AppColors color and a TypeScale link style.
 */
package unnamed;

import com.tunombre.tvbridge.mobile.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

// Draws the text of a button; the variant picks the label and its style.
public final class TextButtonContent implements Function3 {
    /**
     * Set at construction and never changed. Values 0 to 28 select their own case, and every other
     * value, negative ones included, falls to default.
     */
    public final int variant;

    public TextButtonContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Every branch returns this same Unit instance, because Function3 must produce an Object.
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0:
                {
                    // composerArg must be a UiComposer, otherwise the cast throws
                    // ClassCastException.
                    UiComposer composer = (UiComposer) composerArg;
                    // changedArg must be a non-null Integer; a null value throws
                    // NullPointerException on unboxing.
                    int changed = (Integer) changedArg;
                    // Worked values: changed 16 passes 0 and false (16 & 0x11 is 16); changed 17
                    // passes 1 and true (17 & 0x11 is 17); changed 0 passes 0 and true. Every case
                    // uses this same test.
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // A literal glyph rather than a resource, so it reads the same in every
                        // locale. The fourth argument sets the size to 26 sp.
                        Texts.text("\u2039", null, 0L, TextUnits.sp(26), null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 3078, 0, 131062);
                    } else {
                        // This is the only alternative to rendering. Each case either renders once
                        // or calls skipToGroupEnd, never both.
                        composer.skipToGroupEnd();
                    }
                    // Returning inside each case stops control falling through into the next case.
                    // Without it, one call would render two labels.
                    return unit;
                }
            case 1:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Identical to variant 0 apart from the glyph: both use 26 sp and the same
                        // trailing integers.
                        Texts.text("\u203a", null, 0L, TextUnits.sp(26), null, 0L, null, 0L, 0, false, 0, 0,
                                null, composer, 3078, 0, 131062);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 2:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Text comes from calendar_today, looked up through the composer on each
                        // run. The eleventh argument is 1 here, where the other resource labels
                        // pass 0, and the last three integers differ accordingly.
                        Texts.text(StringResources.stringResource(R.string.calendar_today, composer), null, 0L, 0L, null,
                                0L, null, 0L, 0, false, 1, 0, null, composer, 0, 3456, 118782);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 3:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Uses the plain argument list shared by most resource labels: zeros,
                        // nulls and false, then 0, 0, 131070.
                        Texts.text(StringResources.stringResource(R.string.calendar_close, composer), null, 0L, 0L, null,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 4:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // calendar_show with the plain argument list used by variant 3.
                        Texts.text(StringResources.stringResource(R.string.calendar_show, composer), null, 0L, 0L, null,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 5:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        long fontSize = TextUnits.sp(20);
                        // The only case with an explicit color, read as contentColor from
                        // AppColorsKt.LocalAppColors through the composer. The 20 sp size is computed
                        // first into fontSize.
                        Texts.text("\u22ee", null,
                                ((AppColors) composer.consume(AppColorsKt.LocalAppColors)).contentColor, fontSize, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 3078, 0, 131058);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 6:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Variant 21 renders this same resource with the same arguments. Each case
                        // is separate, so editing one leaves the other as it is.
                        Texts.text(StringResources.stringResource(R.string.action_back, composer), null, 0L, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 7:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Variant 8 repeats this exact call, so both variants show the same label.
                        Texts.text(StringResources.stringResource(R.string.devices_remove_button, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 8:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Same resource and arguments as variant 7.
                        Texts.text(StringResources.stringResource(R.string.devices_remove_button, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 9:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Variant 20 renders this same action_cancel label.
                        Texts.text(StringResources.stringResource(R.string.action_cancel, composer), null, 0L, 0L, null,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 10:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The only resource label given an explicit size, 13 sp in the fourth
                        // argument; its fifteenth argument is 3072 rather than 0.
                        Texts.text(StringResources.stringResource(R.string.surprise_me_button, composer), null, 0L,
                                TextUnits.sp(13), null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0,
                                131062);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 11:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The only case that sets a weight, FontWeight.Bold, and its trailing
                        // integers differ from the plain labels to match.
                        Texts.text(StringResources.stringResource(R.string.hero_view, composer), null, 0L, 0L,
                                FontWeight.Bold, 0L, null, 0L, 0, false, 0, 0, null, composer, 196608, 0, 131038);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 12:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list, no size, color or style.
                        Texts.text(StringResources.stringResource(R.string.retry, composer), null, 0L, 0L, null, 0L, null,
                                0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 13:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list, like the other entries of the "more" group that
                        // follow in variants 14 to 16 and 18.
                        Texts.text(StringResources.stringResource(R.string.more_referral_button, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 14:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.more_devices_button, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 15:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.more_trakt_import_button, composer), null, 0L,
                                0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 16:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.more_check_update_button, composer), null, 0L,
                                0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 17:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // The default case shows this same resource but adds a link style; this
                        // variant passes no style.
                        Texts.text(StringResources.stringResource(R.string.privacy_policy_link, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 18:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list; variant 19 shows the matching confirm label.
                        Texts.text(StringResources.stringResource(R.string.more_logout_button, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 19:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.logout_confirm_button, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 20:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Same resource and arguments as variant 9.
                        Texts.text(StringResources.stringResource(R.string.action_cancel, composer), null, 0L, 0L, null,
                                0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 21:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Same resource and arguments as variant 6.
                        Texts.text(StringResources.stringResource(R.string.action_back, composer), null, 0L, 0L, null, 0L,
                                null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 22:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.referral_apply_button, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 23:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // A literal glyph with no size set. Unlike variants 0, 1 and 5, it passes
                        // 6 rather than 3078 in the fifteenth argument.
                        Texts.text("\u2190", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                                6, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 24:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Variant 26 renders this same resource with the same arguments.
                        Texts.text(StringResources.stringResource(R.string.trakt_import_start_button, composer), null, 0L,
                                0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 25:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.trakt_import_close_button, composer), null, 0L,
                                0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 26:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Same resource and arguments as variant 24.
                        Texts.text(StringResources.stringResource(R.string.trakt_import_start_button, composer), null, 0L,
                                0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 27:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.verify_start_trial, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 28:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Plain argument list.
                        Texts.text(StringResources.stringResource(R.string.verify_buy_lifetime, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            // Reached for variant 29 and above and for any negative value.
            default:
                {
                    UiComposer composer = (UiComposer) composerArg;
                    int changed = (Integer) changedArg;
                    if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                        // Shows privacy_policy_link like variant 17, but reads TypeScale from
                        // TypeLocals.SCALE through the composer. It passes that scale's linkStyle
                        // as the thirteenth argument and 65534, instead of 131070, as the last
                        // argument.
                        Texts.text(StringResources.stringResource(R.string.privacy_policy_link, composer), null, 0L, 0L,
                                null, 0L, null, 0L, 0, false, 0, 0,
                                ((TypeScale) composer.consume(TypeLocals.SCALE)).linkStyle, composer, 0, 0, 65534);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
