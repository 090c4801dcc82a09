/*
 * Replays one of five text composables with a stored modifier and status string, so Compose can
 * run that call again when it recomposes. Each constructor fixes classId, and invoke uses it to
 * choose the target. Values 0 to 3 reach four composables that share one argument layout. Every
 * other value reaches the timer item, including the 4 set by the four-argument constructor. Each
 * call gets the stored masks, with bit 0 set on one of them through updateChangedFlags, plus the
 * Composer the runtime passes in.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.ralnodor.app.feature.gym.schedule.ScheduleScreensKt;
import com.ralnodor.app.feature.gym.ui.GymUiComponents;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.workout.TimerComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BodyTextUpdater implements Function2 {
    /**
     * Branch selector for invoke. Only 0 to 3 have their own case; any other value goes to the
     * default branch.
     */
    public final int classId;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final String $status;

    /**
     * Always sets classId to 4, which no case matches, so an instance built here always calls
     * ExerciseTimerItem.
     */
    public BodyTextUpdater(Modifier modifier, String str, int i, int i2) {
        this.classId = 4;
        this.$$changed = i;
        this.$status = str;
        this.$modifier = modifier;
        this.$$default = i2;
    }

    /**
     * The caller picks the branch with the last argument. For example, 2 makes invoke call
     * GymUiComponents.BodyText with this modifier and string.
     */
    public BodyTextUpdater(String str, Modifier modifier, int i, int i2, int i3) {
        this.classId = i3;
        this.$status = str;
        this.$modifier = modifier;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // The runtime passes the Composer first. The second argument is unboxed and then
                // ignored; anything other than an Integer would fail the cast.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets bit 0 of the changed mask, which Compose reads as a forced call,
                // so the rerun is not skipped when the arguments are unchanged.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier = this.$modifier;
                BillingComposablesKt.PlainText(iUpdateChangedFlags, this.$$default, composer, modifier, this.$status);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier2 = this.$modifier;
                com.ralnodor.app.feature.gym.schedule.ScheduleScreens.paddedLabel(iUpdateChangedFlags2, this.$$default, composer2, modifier2, this.$status);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Modifier modifier3 = this.$modifier;
                GymUiComponents.BodyText(iUpdateChangedFlags3, this.$$default, composer3, modifier3, this.$status);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str = this.$status;
                Modifier modifier4 = this.$modifier;
                PrsComposables.PrsCounterRow(iUpdateChangedFlags4, this.$$default, composer4, modifier4, str);
                return Unit.INSTANCE;
            // Here the two masks swap roles: $$default gets bit 0 and goes in second, while
            // $$changed is passed unaltered as the first int.
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$default | 1);
                String str2 = this.$status;
                Modifier modifier5 = this.$modifier;
                TimerComponents.ExerciseTimerItem(this.$$changed, iUpdateChangedFlags5, composer5, modifier5, str2);
                return Unit.INSTANCE;
        }
    }
}
