/*
 * Defers one of four icon-and-text composable calls behind a Function2 that takes a Composer and
 * an int. Every kind stores the same three values: an ImageVector, a string and a changed mask.
 * invoke picks the target by kind and passes changed with its lowest bit set. The first
 * constructor takes kind from the caller, where 0, 1 and 2 name distinct targets. Any other value
 * falls through to TagChip, which is also what the second constructor always selects.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.program.picker.PickerScreensKtKt;
import com.ralnodor.app.feature.workout.WorkoutSessionPartsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {

    public final int kind;

    @Override
    public Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 1:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 2:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            default:
                return invoke((androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
        }
    }

    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public final String text;

    public final int changed;

    /**
     * Argument order differs per target: IconLabel and IconLabelRow take the flags first,
     * FeatureBullet takes icon then text, and TagChip takes text then icon.
     */
    public final Unit invoke(androidx.compose.runtime.Composer composer, int i) {

        switch (this.kind) {
            case 0:
                AccountScreenComponents.IconLabel(androidx.compose.runtime.c_2.U(changed | 1), composer, icon, this.text);
                return Unit.INSTANCE;
            case 1:
                GymScreens.IconLabelRow(androidx.compose.runtime.c_2.U(changed | 1), composer, icon, this.text);
                return Unit.INSTANCE;
            case 2:
                PickerScreensKtKt.FeatureBullet(icon, this.text, composer, androidx.compose.runtime.c_2.U(changed | 1));
                return Unit.INSTANCE;
            default:
                WorkoutSessionPartsKt.TagChip(this.text, icon, composer, androidx.compose.runtime.c_2.U(changed | 1));
                return Unit.INSTANCE;
        }

    }

    /**
     * Passing 3 or any value outside 0 to 2 here behaves the same as the text-first constructor.
     */
    public ComposeDispatchLambda(androidx.compose.ui.graphics.vector.ImageVector icon, String text, int changed, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.text = text;
        this.changed = changed;
    }

    public ComposeDispatchLambda(String text, androidx.compose.ui.graphics.vector.ImageVector icon, int changed) {
        this.kind = 3;
        this.text = text;
        this.icon = icon;
        this.changed = changed;
    }

}
