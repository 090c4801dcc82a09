/*
 * Composes the draft summary for one of three picker screens, picked by id. Each branch first
 * skips if allowed, then remembers a go-to-builder callback inside a keyed replace group, and
 * finally passes the workout, mode and that callback to DraftSummary. The branches differ only in
 * their group key and in which builder callback they create. The id therefore decides only which
 * callback the summary receives.
 */
package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.model.PickerMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.data2.WorkoutFull;

/**
 * Composable content shared by the picker screens; shows the draft summary.
 * The id selects which screen's callback is remembered.
 */
public final class PickerScreenContent implements Function2 {

    public final int id;

    public final WorkoutFull workout;

    public final PickerMode mode;

    public final PickerController controller;

    public PickerScreenContent(WorkoutFull workout, PickerMode mode, PickerController controller, int id) {
        this.id = id;
        this.workout = workout;
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            // Id 0 remembers a BodyPartPickerGoToBuilder for the controller.
            case 0: {
                Composer composer = (Composer) obj;
                // When the low two bits of the change flags equal 2 and the composer is skipping,
                // skipToGroupEnd reuses the previous output instead of composing again.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Each branch opens a group with its own key, which keeps one branch's
                    // remembered slot from being read as another branch's callback.
                    composer.startReplaceGroup(1716290077);
                    PickerController pickerController = this.controller;
                    boolean changed = composer.changedInstance(pickerController);
                    Object remembered = composer.rememberedValue();
                    // The callback is rebuilt when the controller differs from the one stored last
                    // time or the slot still holds Composer.Empty. A new controller therefore never keeps the
                    // callback of the old one.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new BodyPartPickerGoToBuilder(pickerController);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    // The stored object is cast to KFunction and then to Function0. Each builder
                    // callback must implement both interfaces, or this cast throws.
                    Function0 function = (Function0) ((KFunction) remembered);
                    DraftSummaryKt.DraftSummary(this.workout, this.mode, function, null, composer, 8);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            // Id 1 remembers an ExerciseListGoToBuilderSecond for the same controller.
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(770005072);
                    PickerController pickerController = this.controller;
                    boolean changed = composer.changedInstance(pickerController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = new ExerciseListGoToBuilderSecond(pickerController);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    Function0 function = (Function0) ((KFunction) remembered);
                    DraftSummaryKt.DraftSummary(this.workout, this.mode, function, null, composer, 8);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            // Any other id gets its callback from goToBuilderAction, which is called only when the
            // controller changed or the slot was empty.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    composer.startReplaceGroup(105281223);
                    PickerController pickerController = this.controller;
                    boolean changed = composer.changedInstance(pickerController);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        remembered = GoToBuilderActionKt.goToBuilderAction(pickerController);
                        composer.updateRememberedValue(remembered);
                    }
                    composer.endReplaceGroup();
                    Function0 function = (Function0) ((KFunction) remembered);
                    DraftSummaryKt.DraftSummary(this.workout, this.mode, function, null, composer, 8);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        // Every branch, whether composed or skipped, ends here and returns Unit.
        return Unit.INSTANCE;
    }
}
