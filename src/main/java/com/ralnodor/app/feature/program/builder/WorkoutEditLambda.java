/*
 * Stands in for three composable calls, setRow, PlateCalculator and SetRow, chosen by the kind
 * each constructor overload sets. The overloads pack their arguments into shared slots whose
 * meaning depends on kind. invoke casts the slots back per case and forwards them with a changed
 * mask that has bit 0 set.
 */
package com.ralnodor.app.feature.program.builder;

import com.ralnodor.app.data.model.LoadUnit;
import com.ralnodor.app.feature.tools.ui.SelectableRow;
import com.ralnodor.app.feature.workout.ExerciseUi;
import com.ralnodor.app.feature.workout.WorkoutExerciseUiKt;
import com.ralnodor.app.feature.workout.WorkoutScreenActions;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Three composable {@link kotlin.jvm.functions.Function2} lambdas in one class,
 * selected by kind; each forwards its captured fields.
 */
public final class WorkoutEditLambda implements Function2 {
    public final int kind;
    /**
     * index is the row index for kind 0, the changed mask for kind 1 and the set id for kind 2.
     */
    public final int index;
    /**
     * For kind 1, second holds the String value and third the LoadUnit, the reverse of the
     * constructor's parameter order, and case 1 casts them that way.
     */
    public final Object first;
    public final boolean flagOne;
    public final boolean flagTwo;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * changedFlags is the changed mask for kinds 0 and 2 but the default mask for kind 1.
     */
    public final int changedFlags;

    // kind 0 — SetEditorSheetKt.setRow lambda
    public WorkoutEditLambda(int index, SetRowDraft row, boolean showReps, boolean showWeight,
                             String option2, String option5, String option11, Function1 onLogSet,
                             int changedFlags) {
        this.kind = 0;
        this.index = index;
        this.first = row;
        this.flagOne = showReps;
        this.flagTwo = showWeight;
        this.second = option2;
        this.third = option5;
        this.fourth = option11;
        this.fifth = onLogSet;
        this.changedFlags = changedFlags;
    }

    // kind 1 — SelectableRow.PlateCalculator lambda
    public WorkoutEditLambda(Double betterScore, LoadUnit displayUnit, String value,
                             boolean selected, boolean editable, Function0 onRemove, Function0 onOpenPicker,
                             int changed, int defaultFlags) {
        this.kind = 1;
        this.first = betterScore;
        this.third = displayUnit;
        this.second = value;
        this.flagOne = selected;
        this.flagTwo = editable;
        this.fourth = onRemove;
        this.fifth = onOpenPicker;
        this.index = changed;
        this.changedFlags = defaultFlags;
    }

    // kind 2 — WorkoutExerciseUiKt.SetRow lambda
    public WorkoutEditLambda(ExerciseUi item, int setId, WorkoutScreenActions actions,
                             Function2 displayValueFor, Function0 fastRerunSet, boolean isEditing,
                             boolean showWeight, androidx.compose.ui.focus.FocusRequester focus, int changedFlags) {
        // For this kind fifth holds a FocusRequester, while kinds 0 and 1 store callbacks in it.
        this.kind = 2;
        this.first = item;
        this.index = setId;
        this.second = actions;
        this.third = displayValueFor;
        this.fourth = fastRerunSet;
        this.flagOne = isEditing;
        this.flagTwo = showWeight;
        this.fifth = focus;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer c = (Composer) composer;
        ((Number) i).intValue();
        switch (kind) {
        case 0: {
            // For example, a captured mask of 4 becomes 5 before c_2.U.
            int effectiveChanged = androidx.compose.runtime.c_2.U(changedFlags | 1);
            SetEditorSheetKtKt.setRow(index, (SetRowDraft) first, flagOne, flagTwo,
                    (String) second, (String) third, (String) fourth, (Function1) fifth, c, effectiveChanged);
            return Unit.INSTANCE;
        }
        case 1: {
            // For this kind, index holds $changed and changedFlags holds the $default mask.
            int effectiveChanged = androidx.compose.runtime.c_2.U(index | 1);
            SelectableRow.PlateCalculator((Double) first, (LoadUnit) third, (String) second, flagOne,
                    flagTwo, (Function0) fourth, (Function0) fifth, c, effectiveChanged, changedFlags);
            return Unit.INSTANCE;
        }
        // Reached only by kind 2, because kind is final and the constructors set it only to 0, 1
        // or 2.
        default: {
            int effectiveChanged = androidx.compose.runtime.c_2.U(changedFlags | 1);
            WorkoutExerciseUiKt.SetRow((ExerciseUi) first, index, (WorkoutScreenActions) second,
                    (Function2) third, (Function0) fourth, flagOne, flagTwo, (androidx.compose.ui.focus.FocusRequester) fifth, c, effectiveChanged);
            return Unit.INSTANCE;
        }
        }
    }
}
