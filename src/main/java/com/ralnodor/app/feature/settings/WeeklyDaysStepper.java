/*
 * A zero-argument action that changes a weekly days count held in a MutableIntState, clamped to
 * the range 1 to 7. Variant 0 lowers the count by one, and any other variant raises it by one. The
 * new value is written to the state, then saved under the "onboarding.weeklyDays" preference, and
 * then TrainingReminders.rescheduleSoon is called with the held context.
 */
package com.ralnodor.app.feature.settings;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;

import com.ralnodor.app.AppContainer;
import com.ralnodor.app.feature.onboarding.TrainingReminders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class WeeklyDaysStepper implements Function0 {
    public final int variant;
    public final Context context;
    public final MutableIntState weeklyDays;

    public WeeklyDaysStepper(Context context, MutableIntState weeklyDays, int i) {
        this.variant = i;
        this.context = context;
        this.weeklyDays = weeklyDays;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                final Context context = this.context;
                MutableIntState weeklyDaysState = (MutableIntState) this.weeklyDays;
                // coerceAtLeast keeps the floor at 1, so a count of 3 becomes 2 but a count of 1
                // stays 1.
                weeklyDaysState.setIntValue(RangesKt.coerceAtLeast(weeklyDaysState.getIntValue() - 1, 1));
                TrainingReminders trainingReminders = TrainingReminders.INSTANCE;
                // The count is read back after the write, so the saved preference holds the
                // clamped value and not the raw decrement.
                int days = weeklyDaysState.getIntValue();
                AppContainer.preferences().setInt(days, "onboarding.weeklyDays");
                trainingReminders.rescheduleSoon(context);
                return Unit.INSTANCE;
            default:
                final Context context2 = this.context;
                MutableIntState weeklyDaysState2 = (MutableIntState) this.weeklyDays;
                // coerceAtMost caps the count at 7, so 6 becomes 7 and 7 stays 7.
                weeklyDaysState2.setIntValue(RangesKt.coerceAtMost(weeklyDaysState2.getIntValue() + 1, 7));
                TrainingReminders trainingReminders2 = TrainingReminders.INSTANCE;
                int days2 = weeklyDaysState2.getIntValue();
                AppContainer.preferences().setInt(days2, "onboarding.weeklyDays");
                trainingReminders2.rescheduleSoon(context2);
                return Unit.INSTANCE;
        }
    }
}
