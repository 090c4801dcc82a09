/*
 * Composable that shows a workout picker sheet. show checks its five arguments against the change
 * flags. Unless all are unchanged and skipping is allowed, it builds an optional variations lambda
 * and a title lambda and passes them, together with anchor and content, to PickerScaffold. It then
 * registers a restart lambda built from the same arguments.
 */
package com.ralnodor.app;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import com.ralnodor.app.feature.program.picker.PickerComposables2Kt;

import app.data2.WorkoutFull;

public final class PickerSheet {

    public static final PickerSheet INSTANCE = new PickerSheet();

    /**
     * Shared tile actions built once, with false as the first value and CaseDispatchFunction kinds
     * 6 to 9.
     */
    public static final com.ralnodor.app.feature.program.exercises.ExerciseTileActions defaultLayer = new com.ralnodor.app.feature.program.exercises.ExerciseTileActions(false,
            (kotlin.jvm.functions.Function1) new CaseDispatchFunction(6),
            (kotlin.jvm.functions.Function1) new CaseDispatchFunction(7),
            (kotlin.jvm.functions.Function1) new CaseDispatchFunction(8),
            (kotlin.jvm.functions.Function1) new CaseDispatchFunction(9));

    public final void show(WorkoutFull workout, boolean usesVariations, String title, androidx.compose.runtime.internal.ComposableLambda anchor, androidx.compose.runtime.internal.ComposableLambda content, Composer $composer, int $changed) {
        int i;
        Composer composerImpl = (Composer) $composer;
        composerImpl.startRestartGroup(-490881979);
        // When the caller supplies no bits for a parameter, the composer is asked, and 4, 32, 256,
        // 2048 or 16384 marks it changed while half that value marks it unchanged. The workout is
        // compared with changedInstance when bit value 8 is set.
        if ((6 & $changed) == 0) {
            i = ((((8 & $changed) == 0 ? composerImpl.changed(workout) : composerImpl.changedInstance(workout)) ? 4 : 2) | $changed);
        } else {
            i = $changed;
        }
        if ((48 & $changed) == 0) {
            i |= composerImpl.changed(usesVariations) ? 32 : 16;
        }
        if ((384 & $changed) == 0) {
            i |= composerImpl.changed(title) ? 256 : 128;
        }
        if ((3072 & $changed) == 0) {
            i |= composerImpl.changedInstance(anchor) ? 2048 : 1024;
        }
        if ((24576 & $changed) == 0) {
            i |= composerImpl.changedInstance(content) ? 16384 : 8192;
        }
        // Skip only when no parameter changed and the composer allows skipping
        if (((9363 & i) != 9362) || !composerImpl.getSkipping()) {
            // For example, with all five unchanged, i is 2|16|128|1024|8192 = 9362, so the mask
            // matches and the body may be skipped; a changed title gives 256 instead of 128, and
            // the body composes.
            composerImpl.startReplaceGroup(1698130277);
            // Only a non-null workout with usesVariations set gets a variations lambda; otherwise
            // null is passed.
            androidx.compose.runtime.internal.ComposableLambda it = (workout == null || !usesVariations) ? null : androidx.compose.runtime.internal.f_2.c(-480472051, new LambdaAdapter(workout, 0), composerImpl);
            composerImpl.endReplaceGroup();
            // The flags shift anchor's bits from its fourth slot down to the first, keep content's
            // bits in place and add a fixed 384.
            PickerComposables2Kt.PickerScaffold((kotlin.jvm.functions.Function2) anchor, (kotlin.jvm.functions.Function2) it, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.f_2.c(1578766410, new ItemContentLambda(title, 0), composerImpl), androidx.compose.ui.Modifier.Companion, (kotlin.jvm.functions.Function3) content, composerImpl, ((i >> 9) & 14) | 384 | (57344 & i), 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        // A restart lambda is registered only when a scope is returned, and it carries the
        // original $changed, not the computed i.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableDispatchLambda(this, workout, usesVariations, title, anchor, content, $changed));
        }
    }
}
