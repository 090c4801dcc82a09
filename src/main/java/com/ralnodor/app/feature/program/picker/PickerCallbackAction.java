/*
 * Turns one picker controller operation into a no-argument callback, chosen by id at construction,
 * and returns Unit after running it.
 */
package com.ralnodor.app.feature.program.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Callback on the picker controller; the id selects the action. */
public final class PickerCallbackAction implements Function0 {

    public final int id;

    public final PickerController controller;

    public PickerCallbackAction(PickerController pickerController, int i) {
        this.id = i;
        this.controller = pickerController;
    }

    @Override
    public final Object invoke() {
        // Ids 0 through 4 all expand the picker, 5 closes it and 6 collapses it. Any other id
        // clears the selected exercise.
        switch (this.id) {
            case 0:
                this.controller.setExpandedState(true);
                break;
            case 1:
                this.controller.setExpandedState(true);
                break;
            case 2:
                this.controller.setExpandedState(true);
                break;
            case 3:
                this.controller.setExpandedState(true);
                break;
            case 4:
                this.controller.setExpandedState(true);
                break;
            case 5:
                this.controller.close();
                break;
            case 6:
                this.controller.setExpandedState(false);
                break;
            default:
                // Writing null into the selected-exercise state drops the current selection and
                // leaves the expanded state as it was.
                this.controller.getSelectedExercise().setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
