/*
 * Supplies one fixed value or side effect each time invoke is called, chosen by the variant given
 * to the constructor. Several variants return Unit and do nothing. Others wrap a starting value (a
 * string, an empty set or Boolean.FALSE) through c_2.C. Others return a fresh ScrollState at
 * position zero, a new BeepPlayer, the current SystemClock.elapsedRealtime reading or
 * TimerMode.ForTime. Three variants act on the shared TimerSession and set its isRunning state
 * only when an active timer exists.
 */
package com.ralnodor.app.feature.social.ui;

import android.os.SystemClock;

import com.ralnodor.app.feature.tools.timer.BeepPlayer;
import com.ralnodor.app.feature.tools.timer.TimerMode;
import com.ralnodor.app.feature.tools.timer.TimerSession;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    /**
     * Selects the branch in invoke; values below 0 or above 28 fall into the default branch, which
     * returns Unit.
     */
    public final int variant;

    public DefaultValueSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return androidx.compose.runtime.c_2.C("");
            case 5:
                return androidx.compose.runtime.c_2.C(SetsKt.emptySet());
            case 6:
                return androidx.compose.runtime.c_2.C("");
            case 7:
                return androidx.compose.runtime.c_2.C("");
            case 8:
                return androidx.compose.runtime.c_2.C("");
            case 9:
                return androidx.compose.runtime.c_2.C("lb");
            case 10:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 11:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 12:
                androidx.compose.runtime.ProvidableCompositionLocal localTextColor = SocialComposables.LocalTextColor;
                return null;
            case 13:
                // A new ScrollState is built on every call, so each invoke starts at scroll
                // position 0 rather than sharing one instance.
                return new androidx.compose.foundation.ScrollState(0);
            case 14:
                // Variants 14 and 15 pause the session: isRunning is set to false only when
                // getActiveTimer returns non-null. With no active timer nothing changes, and Unit
                // is still returned.
                if (TimerSession.getActiveTimer() != null) {
                    Boolean running = Boolean.FALSE;
                    TimerSession.isRunning.setValue(running);
                }
                return Unit.INSTANCE;
            case 15:
                if (TimerSession.getActiveTimer() != null) {
                    Boolean running = Boolean.FALSE;
                    TimerSession.isRunning.setValue(running);
                }
                return Unit.INSTANCE;
            case 16:
                return new BeepPlayer();
            case 17:
                // Returns a boxed Long of milliseconds from the monotonic boot clock, which keeps
                // counting through deep sleep and ignores wall-clock changes.
                return SystemClock.elapsedRealtime();
            case 18:
                // Variant 18 sets isRunning to true only when a timer is active, yet returns
                // Boolean.TRUE whether or not one existed.
                if (TimerSession.getActiveTimer() != null) {
                    Boolean running = Boolean.TRUE;
                    TimerSession.isRunning.setValue(running);
                }
                return Boolean.TRUE;
            case 19:
                return TimerMode.ForTime;
            case 20:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 21:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 22:
                return androidx.compose.runtime.c_2.C(Boolean.FALSE);
            case 23:
                return Unit.INSTANCE;
            case 24:
                return Unit.INSTANCE;
            case 25:
                return Unit.INSTANCE;
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
