/*
 * Re-invokes a composable that takes two Function0 callbacks, using captured changed flags, when
 * called with a Composer and an Integer. Kind 0 targets AccountScreenComponents.ActionButtons and
 * any other kind targets WaiverScreensKt.WaiverActions. Both receive the callbacks in the order
 * firstAction, then secondAction.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.social.waivers.WaiverScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GymActionLambda2 implements Function2 {
    public final int kind;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changedFlags;

    public GymActionLambda2(Function0 firstAction, Function0 secondAction, int changedFlags, int kind) {
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // The lowest bit is set on changedFlags before c_2.U; for example, 2 becomes 3.
                int iU = androidx.compose.runtime.c_2.U(changedFlags | 1);
                AccountScreenComponents.ActionButtons(firstAction, secondAction, composer, iU);
                return Unit.INSTANCE;
            }
            default: {
                int iU2 = androidx.compose.runtime.c_2.U(changedFlags | 1);
                WaiverScreensKt.WaiverActions(firstAction, secondAction, composer, iU2);
                return Unit.INSTANCE;
            }
        }
    }
}
