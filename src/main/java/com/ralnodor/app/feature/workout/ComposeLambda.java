/*
 * Captures three arguments plus a flag word and, when called with a Composer, passes them to one
 * of three composables: a stat row, the bottom bar or the locked-gym screen. The Object fields are
 * shared across kinds, so each branch casts them to the types its target expects.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.backend.GymHostingLock;
import com.ralnodor.app.nav.AppTab;
import com.ralnodor.app.nav.RootScreenKt;
import com.ralnodor.app.ui.components.GymHostingLockViewsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda implements Function2 {
    public final int kind;
    public final Object second;
    public final Object first;
    public final Object modifier;
    public final int changedFlags;

    /**
     * Fixes kind at 2 and stores lock in second, text in first and onAction in the modifier field.
     * This is why the default branch reads a Function0 out of modifier.
     */
    public ComposeLambda(GymHostingLock lock, String text, Function0 onAction, int changedFlags) {
        this.kind = 2;
        this.second = lock;
        this.first = text;
        this.modifier = onAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Used for the other kinds. For kind 0, first and second must be two Strings; for kind 1 they
     * must be a List and an AppTab. Otherwise the casts in invoke throw ClassCastException.
     */
    public ComposeLambda(Object first, Object second, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                BlockScoreSheetKt.StatRow((String) this.first, (String) this.second, (Modifier) this.modifier, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                RootScreenKt.BottomBar((List) this.first, (AppTab) this.second, (Modifier) this.modifier, composer2, flags2);
                return Unit.INSTANCE;
            // Reached for kind 2 and for any other value that is not 0 or 1.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = androidx.compose.runtime.c_2.U(this.changedFlags | 1);
                GymHostingLockViewsKt.LockedGymScreen((GymHostingLock) this.second, (String) this.first, (Function0) this.modifier, composer3, flags3);
                return Unit.INSTANCE;
        }
    }
}
