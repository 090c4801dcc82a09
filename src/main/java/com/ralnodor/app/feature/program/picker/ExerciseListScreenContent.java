/*
 * Composes the exercise list header by deriving a title and a has-workout flag from the body part
 * and workout. It remembers three callbacks, keyed on the navigation controller or the picker
 * controller, and passes them to PickerHeader. Each callback sits in its own replace group, so its
 * remembered slot stays at a fixed position across recompositions.
 */
package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.model.BodyPart;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

import app.data2.WorkoutFull;

/**
 * Header content of the exercise list screen.
 */
public final class ExerciseListScreenContent implements Function2 {

    public final BodyPart bodyPart;

    public final WorkoutFull workout;

    public final androidx.navigation.NavHostController navController;

    public final PickerController controller;

    public ExerciseListScreenContent(BodyPart bodyPart, WorkoutFull workout, androidx.navigation.NavHostController navController, PickerController pickerController) {
        this.bodyPart = bodyPart;
        this.workout = workout;
        this.navController = navController;
        this.controller = pickerController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The body runs unless the low two bits of the change flags equal 2 while the composer is
        // skipping. In that case skipToGroupEnd keeps the previous output.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            BodyPart bodyPart = this.bodyPart;
            String displayName = bodyPart != null ? bodyPart.getDisplayName() : null;
            // Upper-casing with Locale.ROOT gives the same title on every device locale, so a
            // display name of "Chest" becomes "CHEST".
            String title = displayName != null ? displayName.toUpperCase(Locale.ROOT) : null;
            // Both a null body part and a null display name end here with the fixed all-exercises
            // title.
            if (title == null) {
                title = "ALL EXERCISES";
            }
            boolean hasWorkout = this.workout != null;
            composer.startReplaceGroup(-1664086320);
            androidx.navigation.NavHostController navController = this.navController;
            boolean changed = composer.changedInstance(navController);
            Object remembered = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // As in the other two groups, a new callback is built only when the controller
            // instance changed or the slot is still empty. Otherwise the same object survives
            // recompositions.
            if (changed || remembered == empty) {
                remembered = new NavigationAction(navController, 1);
                composer.updateRememberedValue(remembered);
            }
            Function0 backAction = (Function0) remembered;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1664084580);
            PickerController pickerController = this.controller;
            boolean changed2 = composer.changedInstance(pickerController);
            Object remembered2 = composer.rememberedValue();
            if (changed2 || remembered2 == empty) {
                // PickerCallbackAction with id 1 sets the controller's expanded state to true.
                remembered2 = new PickerCallbackAction(pickerController, 1);
                composer.updateRememberedValue(remembered2);
            }
            Function0 expandAction = (Function0) remembered2;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1664082639);
            boolean changed3 = composer.changedInstance(pickerController);
            Object remembered3 = composer.rememberedValue();
            if (changed3 || remembered3 == empty) {
                remembered3 = new ExerciseListGoToBuilder(pickerController);
                composer.updateRememberedValue(remembered3);
            }
            // The remembered builder is read as a KFunction and then cast to Function0 for
            // PickerHeader, so it must implement both.
            KFunction function = (KFunction) remembered3;
            composer.endReplaceGroup();
            PickerScreensKt2.PickerHeader(title, hasWorkout, backAction, expandAction, (Function0) function, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
