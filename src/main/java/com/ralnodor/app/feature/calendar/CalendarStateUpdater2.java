/*
 * Turns one piece of Compose state and a one-argument callback into a no-argument action for
 * buttons that report or adjust that state. The variant decides how the state is read before the
 * callback runs. Some variants pass the value straight on, some trim text, and some write to the
 * state first so the change is already there when the callback fires. The callback's argument type
 * changes by variant, from a date to text to an int step, so each variant must be paired with a
 * matching callback.
 */
package com.ralnodor.app.feature.calendar;

import com.ralnodor.app.feature.program.builder.WorkoutBuilderScreenKtKt;
import com.ralnodor.app.feature.program.ui.Haptics;
import com.ralnodor.app.nav.SendTarget;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class CalendarStateUpdater2 implements Function0 {
    public final int variant;
    /**
     * Its value type depends on the variant: a Number of epoch days for 0, a Boolean for 1, 6, 7
     * and the default, a SendTarget for 2, and a String for 3 to 5.
     */
    public final androidx.compose.runtime.MutableState state;
    public final Function1 callback;

    public CalendarStateUpdater2(Function1 callback, androidx.compose.runtime.MutableState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String result = null;
        Function1 callback = this.callback;
        androidx.compose.runtime.MutableState mutableState = this.state;
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.saveable.Saver saver = CalendarDialogsKt.getWeekdaysSaver();
                // The state holds a count of days since the epoch, and ofEpochDay turns it back
                // into a LocalDate; each unit is one day, so a value of 7 gives the date one week
                // after a value of 0.
                callback.invoke(LocalDate.ofEpochDay(((Number) mutableState.getValue()).longValue()));
                return Unit.INSTANCE;
            case 1:
                // Acts only once: the flag is set before the callback, so later taps see true and
                // do nothing until something resets it to false. The callback always gets null.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    mutableState.setValue(Boolean.TRUE);
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
            case 2:
                // When there are targets, the state is replaced by a SendTarget that keeps the gym
                // id and notify but has empty sets for both target sets, and that same object is
                // reported; with no targets nothing changes and the callback is skipped.
                if (!((SendTarget) mutableState.getValue()).hasNoTargets()) {
                    SendTarget sendTarget = new SendTarget(((SendTarget) mutableState.getValue()).getGymId(), kotlin.collections.SetsKt.emptySet(), kotlin.collections.SetsKt.emptySet(), ((SendTarget) mutableState.getValue()).getNotify());
                    mutableState.setValue(sendTarget);
                    callback.invoke(sendTarget);
                }
                return Unit.INSTANCE;
            case 3:
                // Leading and trailing whitespace is removed and blank text is reported as null,
                // so "  Leg day " reports "Leg day" and "   " reports null.
                String trimmed = StringsKt.trim((String) mutableState.getValue()).toString();
                if (trimmed.length() > 0) {
                    result = trimmed;
                }
                callback.invoke(result);
                return Unit.INSTANCE;
            case 4:
                // Same trimming as variant 3: non-blank text is reported trimmed, while empty or
                // all-whitespace text is reported as null.
                String trimmedText = StringsKt.trim((String) mutableState.getValue()).toString();
                if (trimmedText.length() > 0) {
                    result = trimmedText;
                }
                callback.invoke(result);
                return Unit.INSTANCE;
            case 5:
                // Reports the raw text, whitespace and empty string included, with no mapping to
                // null.
                callback.invoke((String) mutableState.getValue());
                return Unit.INSTANCE;
            case 6:
                DateTimeFormatter formatter = WorkoutBuilderScreenKtKt.getShortDateFormatter();
                // Clears the flag before reporting a step of -1, so the state is already false
                // when the callback runs; the click haptic comes after the callback.
                mutableState.setValue(Boolean.FALSE);
                callback.invoke(-1);
                Haptics.click();
                return Unit.INSTANCE;
            case 7:
                DateTimeFormatter shortFormatter = WorkoutBuilderScreenKtKt.getShortDateFormatter();
                // Same as variant 6 but with a step of +1.
                mutableState.setValue(Boolean.FALSE);
                callback.invoke(1);
                Haptics.click();
                return Unit.INSTANCE;
            default:
                // Reports the inverted flag without writing it back, so the callback has to update
                // the state itself; true is reported as false and false as true.
                callback.invoke(Boolean.valueOf(true ^ ((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 2, for a state that holds a SendTarget.
     */
    public CalendarStateUpdater2(Function1 callback, androidx.compose.runtime.MutableState state) {
        this.variant = 2;
        this.state = state;
        this.callback = callback;
    }
}
