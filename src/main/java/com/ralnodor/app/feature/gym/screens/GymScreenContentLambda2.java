/*
 * Adapts screen composables to the two-argument composable lambda shape, holding a
 * NavHostController, three strings and a changed-flags value. Variant 0 shows SendWorkoutScreen
 * and every other variant shows WaiverSignScreen. Each screen receives the three strings in the
 * order they were given to the constructor.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymScreenContentLambda2 implements Function2 {

    public final int variant;

    public final androidx.navigation.NavHostController navController;

    public final String firstText;

    public final String secondText;

    public final String thirdText;

    /**
     * Passed on with bit 0 set through c_2.U; the changed argument given to invoke is only
     * unboxed.
     */
    public final int changedFlags;

    public GymScreenContentLambda2(androidx.navigation.NavHostController navController, String firstText, String secondText, String thirdText, int changedFlags, int variant) {
        this.variant = variant;
        this.navController = navController;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // Variants 1, 2 and any other value make the same WaiverSignScreen call, so only zero
        // versus non-zero matters.
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // The strings are passed by position, so the constructor's argument order must
                // match the parameter order of the target screen.
                SendWorkoutKt.SendWorkoutScreen(this.navController, this.firstText, this.secondText, this.thirdText, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                WaiverScreensKt.WaiverSignScreen(this.navController, this.firstText, this.secondText, this.thirdText, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                WaiverScreensKt.WaiverSignScreen(this.navController, this.firstText, this.secondText, this.thirdText, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                WaiverScreensKt.WaiverSignScreen(this.navController, this.firstText, this.secondText, this.thirdText, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
