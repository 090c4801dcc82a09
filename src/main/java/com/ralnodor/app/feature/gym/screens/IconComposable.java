/*
 * Two-argument function that receives a Composer and an ignored int and redraws one of three icon
 * composables with the image, tint, texts, enabled flag and click callback it captured. The $id
 * field picks the target: 0 calls GymScreensKtKt.showIconCard, 1 calls
 * GymScreensKtKt.showIconNavRow, and any other value calls WaiverIconActionCalls.IconAction. All
 * three receive their arguments in the same order, with the flags first and the enabled flag last.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.social.waivers.WaiverIconActionCalls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public final int $id;
    public final androidx.compose.ui.graphics.vector.ImageVector $imageVector;
    public final long $tint;
    public final String $label;
    public final String $contentDescription;
    public final boolean $enabled;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$default;

    /**
     * General constructor, which takes the target id last. Here tint comes directly after the
     * image vector.
     */
    public IconComposable(androidx.compose.ui.graphics.vector.ImageVector $imageVector, long $tint, String $label, String $contentDescription, boolean $enabled, Function0 $onClick, int $$changed, int $$default, int $id) {
        this.$id = $id;
        this.$imageVector = $imageVector;
        this.$tint = $tint;
        this.$label = $label;
        this.$contentDescription = $contentDescription;
        this.$enabled = $enabled;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    /**
     * Shortcut constructor that always selects case 0, the icon card. In this parameter list tint
     * comes after the two strings, unlike the constructor above, so switching between constructors
     * means reordering the arguments.
     */
    public IconComposable(androidx.compose.ui.graphics.vector.ImageVector $imageVector, String $label, String $contentDescription, long $tint, boolean $enabled, Function0 $onClick, int $$changed, int $$default) {
        this.$id = 0;
        this.$imageVector = $imageVector;
        this.$label = $label;
        this.$contentDescription = $contentDescription;
        this.$tint = $tint;
        this.$enabled = $enabled;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
        this.$$default = $$default;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.$id) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                // The lowest bit is ORed into the stored changed flags before they go through
                // c_2.U. The default mask is passed on untouched.
                int $changed = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                String label = this.$label;
                Function0 onClick = this.$onClick;
                int defaults = this.$$default;
                androidx.compose.ui.graphics.vector.ImageVector imageVector = this.$imageVector;
                String contentDescription = this.$contentDescription;
                long tint = this.$tint;
                // The arguments are reordered from the fields: changed and default flags, tint,
                // composer, image vector, label, content description, click callback, then the
                // enabled flag.
                GymScreensKtKt.showIconCard($changed, defaults, tint, composer, imageVector, label, contentDescription, onClick, this.$enabled);
                return unit;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $changed2 = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                Function0 onClick2 = this.$onClick;
                int defaults2 = this.$$default;
                androidx.compose.ui.graphics.vector.ImageVector imageVector2 = this.$imageVector;
                long tint2 = this.$tint;
                GymScreensKtKt.showIconNavRow($changed2, defaults2, tint2, composer2, imageVector2, this.$label, this.$contentDescription, onClick2, this.$enabled);
                return unit;
            // Catches every id other than 0 and 1, so any such id draws the waiver IconAction.
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                int $changed3 = androidx.compose.runtime.c_2.U(this.$$changed | 1);
                Function0 onClick3 = this.$onClick;
                int defaults3 = this.$$default;
                androidx.compose.ui.graphics.vector.ImageVector imageVector3 = this.$imageVector;
                long tint3 = this.$tint;
                WaiverIconActionCalls.IconAction($changed3, defaults3, tint3, composer3, imageVector3, this.$label, this.$contentDescription, onClick3, this.$enabled);
                return unit;
        }
    }
}
