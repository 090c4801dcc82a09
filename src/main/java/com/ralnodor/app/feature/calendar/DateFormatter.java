/*
 * Stores a workout, a label, a click callback, a modifier and flags, and on invoke with a Composer
 * draws again either a calendar workout card (kind 0) or a picker workout row (any other kind)
 * with those same arguments. The int passed to invoke is read but not used; the stored flags with
 * bit 0 set, passed through c_2.U, reach the composable instead. Both branches hand over the same
 * five stored values in the same order.
 */
package com.ralnodor.app.feature.calendar;

import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.ralnodor.app.feature.program.picker.PickerListPartsKt;
import app.data2.WorkoutFull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda for a workout row composable; kind picks the calendar or the picker variant.
public final class DateFormatter implements Function2 {
    public final int kind;
    public final WorkoutFull workout;
    public final String label;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int flags;

    /**
     * Kind comes last in the parameter list even though it is the first field, so callers must
     * pass it after flags.
     */
    public DateFormatter(WorkoutFull workout, String label, Function0 onClick, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.workout = workout;
        this.label = label;
        this.onClick = onClick;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Rebuilt on each invoke: stored flags 4 become 5 here, and the field keeps 4.
                int changed = c_2.U(this.flags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                CalendarComposables.WorkoutCard(this.workout, this.label, onClick, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 reaches the picker row, so only 0 selects the calendar card.
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changed = c_2.U(this.flags | 1);
                Function0 onClick = this.onClick;
                Modifier modifier = this.modifier;
                PickerListPartsKt.WorkoutRow(this.workout, this.label, onClick, modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
