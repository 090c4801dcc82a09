/*
 * Feeds a GymSchedule's dates and two state-writing callbacks to ScheduleScreensKt.WeekStrip when
 * invoked as composable content with a Composer and changed flags. Unless the call can be skipped,
 * invoke reads the schedule's day and last dates and remembers two Function1 callbacks tied to
 * dateState and rangeState. It then passes them, together with startDate and currentDate, to
 * WeekStrip. A remembered callback is reused across recompositions until the composer reports a
 * state it captures as changed.
 */
package com.ralnodor.app.feature.gym.schedule;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.gym.desk.DeskStateUpdater2;
import com.ralnodor.app.feature.gym.desk.FieldUpdater;

import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScheduleDayLambda implements Function2 {
    public final LocalDate startDate;
    public final GymSchedule gymSchedule;
    public final LocalDate currentDate;
    public final androidx.compose.runtime.MutableState dateState;
    public final androidx.compose.runtime.MutableState rangeState;

    public ScheduleDayLambda(LocalDate startDate, GymSchedule gymSchedule, LocalDate currentDate,
            androidx.compose.runtime.MutableState dateState, androidx.compose.runtime.MutableState rangeState) {
        this.startDate = startDate;
        this.gymSchedule = gymSchedule;
        this.currentDate = currentDate;
        this.dateState = dateState;
        this.rangeState = rangeState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composer2;
        // When the low two bits of the changed argument equal 2 and the composer is skipping, the
        // whole group is skipped. For example, changed 6 gives 6 & 3 = 2 and skips, while 7 gives
        // 3 and recomposes.
        if ((((Number) obj2).intValue() & 3) == 2 && (composer2 = (Composer) composer).getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            GymSchedule gymSchedule = this.gymSchedule;
            LocalDate day = gymSchedule.getDay();
            LocalDate last = gymSchedule.getLast();
            Composer composerImpl = (Composer) composer;
            // Each remember step sits in its own replace group with a fixed key, and every
            // startReplaceGroup must be matched by endReplaceGroup before the next one starts.
            composerImpl.startReplaceGroup(-1483584157);
            androidx.compose.runtime.MutableState mutableState = this.dateState;
            boolean zG = composerImpl.changed(mutableState);
            Object objM = composerImpl.rememberedValue();
            java.lang.Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // A new FieldUpdater is built and stored through g0 only when g reports dateState as
            // changed or the slot holds Composer.Empty. Otherwise the stored updater is reused.
            if (zG || objM == empty) {
                objM = new FieldUpdater(mutableState, 18);
                composerImpl.updateRememberedValue(objM);
            }
            Function1 function12 = (Function1) objM;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1483582860);
            androidx.compose.runtime.MutableState mutableState3 = this.rangeState;
            // A bitwise | rather than || makes both changed calls run on every composition, so
            // each state keeps its slot; a short-circuit would skip the second call whenever the
            // first reported a change.
            boolean zG2 = composerImpl.changed(mutableState3) | composerImpl.changed(mutableState);
            Object objM2 = composerImpl.rememberedValue();
            if (zG2 || objM2 == empty) {
                objM2 = new DeskStateUpdater2(mutableState3, mutableState, 6);
                composerImpl.updateRememberedValue(objM2);
            }
            Function1 function13 = (Function1) objM2;
            composerImpl.endReplaceGroup();
            // The trailing 0 is passed as WeekStrip's changed flags.
            ScheduleScreensKt.WeekStrip(this.startDate, day, last, currentDate, function12, function13, composerImpl, 0);
        }
        return Unit.INSTANCE;
    }
}
