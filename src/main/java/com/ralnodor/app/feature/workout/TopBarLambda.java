/*
 * Content blocks that check the incoming flags before drawing. Kind 0 shows a summary section from
 * a SummaryUi and CalendarCallbacks; any other kind shows the workout title in the primary text
 * color at TypeScale.bodyLarge. first and second are untyped and are cast per kind.
 */
package com.ralnodor.app.feature.workout;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.calendar.CalendarCallbacks;
import app.data2.WorkoutFull;
import app.theme.AppColors;
import app.theme.TypeScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TopBarLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public TopBarLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Draws unless the low two bits of the integer equal 2 while the composer reports
                // skipping; in that case skipToGroupEnd is called instead. For example, 2 with
                // skipping true skips, while 3 draws.
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
                    // Passes null as the third argument and 0 as the flag word, not captured
                    // values.
                    BlockScoreSheetKt.SummarySection((SummaryUi) this.first, (CalendarCallbacks) this.second, null, composer, 0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer2).getSkipping()) {
                    String title = ((WorkoutFull) this.first).getWorkout().getTitle();
                    // An empty title falls back to "Workout". A title made only of spaces is not
                    // empty and is shown as it is.
                    if (title.length() == 0) {
                        title = "Workout";
                    }
                    androidx.compose.material3.O0_2.b(title, null, ((AppColors) this.second).getTextPrimary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TypeScale.bodyLarge, composer2, 0, 0, 65530);
                } else {
                    ((Composer) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
