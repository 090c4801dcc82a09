/*
 * Shows one fixed hint line through ProgramComposablesKt.HeaderText, chosen by kind. Five static
 * singletons cover kinds 0 to 4; ComposableLambdas and ComposableLambdaHolder wrap them as
 * ComposableLambda instances.
 */
package com.ralnodor.app.feature.program.builder;

import app.theme.AppColors;
import app.theme.ColorSchemes;

import com.ralnodor.app.feature.program.ui.ProgramComposablesKt;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Five short hint-text lambdas, each showing one fixed line through ProgramComposablesKt.HeaderText. */
public final class HintTextLambda implements Function2 {
    public static final HintTextLambda rangeOrderHint = new HintTextLambda(0);
    public static final HintTextLambda repsHint = new HintTextLambda(1);
    public static final HintTextLambda cardioUnitHint = new HintTextLambda(2);
    public static final HintTextLambda emptyBoxHint = new HintTextLambda(3);
    public static final HintTextLambda moveWorkoutHint = new HintTextLambda(4);
    /**
     * Any kind outside 0 to 3 falls to the last branch and shows the move hint. The
     * moveWorkoutHint singleton reaches it with 4.
     */
    public final int kind;

    public HintTextLambda(int kind) { this.kind = kind; }

    @Override public final Object invoke(Object composer, Object changed) {
        Composer composerImpl;
        // Every branch repeats the same skip test: the low two bits of changed equal 2 and the
        // composer is skipping. For example, changed 2 or 6 may skip, while 3 always draws.
        if (kind == 0) {
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Only kind 0 reads a color. It consumes localColorScheme through the composer and
            // passes the AppColors accent with 0 as the second argument, while the other kinds
            // pass 2 and 0L.
            androidx.compose.runtime.ProvidableCompositionLocal localColorScheme = ColorSchemes.localColorScheme;
            ProgramComposablesKt.HeaderText(6, 0, ((AppColors) ((Composer) composer).consume(localColorScheme)).getAccent(),
                (Composer) composer, "To has to be above From.");
        }
        } else if (kind == 1) {
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Kinds 1 to 4 differ only in the text they pass.
            ProgramComposablesKt.HeaderText(6, 2, 0L, (Composer) composer, "Athletes type the reps they got on each set.");
        }
        } else if (kind == 2) {
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ProgramComposablesKt.HeaderText(6, 2, 0L, (Composer) composer, "For cardio, tap the unit to log calories, watts, meters or your own unit.");
        }
        } else if (kind == 3) {
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ProgramComposablesKt.HeaderText(6, 2, 0L, (Composer) composer, "A box left empty uses the number shown in grey. Check Max reps for a set taken to failure.");
        }
        } else {
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ProgramComposablesKt.HeaderText(6, 2, 0L, (Composer) composer, "Moves this workout to the day you pick.");
        }
        }
        return Unit.INSTANCE;
    }
}
