/*
 * Compose lambda that re-invokes one of four screen composables with nine captured values and a
 * flag integer: kind 0 MeasurementEditor, 1 ProgramPicker, 2 AthleteSection, and 3 or any other
 * value SessionDetail. Each constructor fixes its own kind and stores values whose types match the
 * casts in that kind's branch, so the casts hold for objects built through these constructors.
 * Field names say little about content: units holds a MeasureUnits, a Function0, a List or a Set,
 * and onConfirm holds a Function2, a Modifier, a Function0 or a DraftEditor, depending on kind.
 */
package com.ralnodor.app.feature.gym.measurements;

import com.ralnodor.app.feature.program.picker.PickerScreensKt2;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceSession;
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary;
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem;
import com.ralnodor.app.feature.prs.ui.PrsComposables;
import com.ralnodor.app.feature.prs.ui.sessions.SessionUiKt;

import java.util.List;
import java.util.Set;

import app.data2.WorkoutFull;
import editor.DraftEditor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class MeasureScreenLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final Object label;
    public final Object units;
    public final boolean enabled;
    public final Object hint;
    public final Object onChange;
    public final Object onConfirm;
    public final Object onDismiss;
    public final int flags;

    /**
     * Sets kind 0; the arguments come in the same order MeasurementEditor receives them.
     */
    public MeasureScreenLambda(Measurement item, String label, MeasureUnits units, boolean enabled, String hint,
            Function1 onChange, Function2 onConfirm, Function0 onDismiss, int flags) {
        this.kind = 0;
        this.item = item;
        this.label = label;
        this.units = units;
        this.enabled = enabled;
        this.hint = hint;
        this.onChange = onChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    /**
     * Sets kind 2; onDismiss comes before onConfirm here, and AthleteSection gets them in that
     * order.
     */
    public MeasureScreenLambda(PerformanceAthlete item, List units, String label, String hint, boolean enabled,
            Function1 onChange, Function0 onDismiss, Function0 onConfirm, int flags) {
        this.kind = 2;
        this.item = item;
        this.units = units;
        this.label = label;
        this.hint = hint;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    /**
     * Sets kind 3, which the default branch handles; onChange stores the unit system and onDismiss
     * the Modifier.
     */
    public MeasureScreenLambda(PerformanceSession item, PerformanceSessionSummary hint, Set units,
            PerformanceUnitSystem onChange, boolean enabled, String label, DraftEditor onConfirm,
            androidx.compose.ui.Modifier onDismiss, int flags) {
        this.kind = 3;
        this.item = item;
        this.hint = hint;
        this.units = units;
        this.onChange = onChange;
        this.enabled = enabled;
        this.label = label;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    /**
     * Sets kind 1; label and units hold callbacks and onConfirm holds the Modifier, all cast back
     * in case 1.
     */
    public MeasureScreenLambda(WorkoutFull item, boolean enabled, Function0 onDismiss, Function0 label,
            Function1 onChange, Function3 hint, Function0 units, androidx.compose.ui.Modifier onConfirm, int flags) {
        this.kind = 1;
        this.item = item;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.label = label;
        this.onChange = onChange;
        this.hint = hint;
        this.units = units;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                // Every branch sets the lowest bit of flags before passing it through U; a
                // captured 0 becomes 1.
                int changed = androidx.compose.runtime.c_2.U(flags | 1);
                MeasurementsScreensKt.MeasurementEditor((Measurement) item, (String) label, (MeasureUnits) units,
                        enabled, (String) hint, (Function1) onChange, (Function2) onConfirm, (Function0) onDismiss,
                        composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = androidx.compose.runtime.c_2.U(flags | 1);
                Function0 onOpen = (Function0) units;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) onConfirm;
                // ProgramPicker takes onDismiss before label, both as Function0, then onChange,
                // the Function3 from hint, the units callback, and the Modifier last.
                PickerScreensKt2.ProgramPicker((WorkoutFull) item, enabled, (Function0) onDismiss, (Function0) label,
                        (Function1) onChange, (Function3) hint, onOpen, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = androidx.compose.runtime.c_2.U(flags | 1);
                PrsComposables.AthleteSection((PerformanceAthlete) item, (List) units, (String) label, (String) hint,
                        enabled, (Function1) onChange, (Function0) onDismiss, (Function0) onConfirm, composer,
                        changed);
                return Unit.INSTANCE;
            }
            // Handles kind 3, the value set by the PerformanceSession constructor.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) object;
                int changed = androidx.compose.runtime.c_2.U(flags | 1);
                PerformanceSession session = (PerformanceSession) item;
                DraftEditor draftEditor = (DraftEditor) onConfirm;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) onDismiss;
                // SessionDetail receives the summary from hint, the unit system from onChange and
                // the modifier from onDismiss, so the field names do not match these roles.
                SessionUiKt.SessionDetail(session, (PerformanceSessionSummary) hint, (Set) units,
                        (PerformanceUnitSystem) onChange, enabled, (String) label, draftEditor, modifier, composer,
                        changed);
                return Unit.INSTANCE;
            }
        }
    }
}
