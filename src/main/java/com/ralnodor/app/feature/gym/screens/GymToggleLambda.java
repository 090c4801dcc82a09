/*
 * Restarts a composable that takes a boolean, a Function0 and a Function1, using captured changed
 * flags, when invoked with a Composer and an Integer. Kind 0 calls GymScreensKt.CreateGymDialog
 * and any other kind calls AnnouncementsKtKt.DeclineRequestSheet. Both receive enabled, onClick
 * and onChange in that order, and invoke always returns Unit.
 */
package com.ralnodor.app.feature.gym.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GymToggleLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onChange;
    public final int changedFlags;

    public GymToggleLambda(boolean enabled, Function0 onClick, Function1 onChange, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // changedFlags 0 becomes 1 once the lowest bit is set, before c_2.U.
                int iU = androidx.compose.runtime.c_2.U(changedFlags | 1);
                GymScreensKt.CreateGymDialog(enabled, onClick, onChange, composer, iU);
                return Unit.INSTANCE;
            }
            default: {
                int iU = androidx.compose.runtime.c_2.U(changedFlags | 1);
                AnnouncementsKtKt.DeclineRequestSheet(enabled, onClick, onChange, composer, iU);
                return Unit.INSTANCE;
            }
        }
    }
}
