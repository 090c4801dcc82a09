/*
 * Composes the category picker scaffold by building optional back, close, tool-selection and
 * expand callbacks, each remembered in the composer's slots. It passes them with the mode to
 * PickerScaffold. The back callback exists only when hideBack is false. The expand callback is
 * rebuilt when the picker controller instance changes, and the tool-selection callback is created
 * only when its slot is empty.
 */
package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.model.PickerMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KFunction;

/**
 * Scaffold content of the category picker screen. No back action is passed when hideBack is set.
 */
public final class PickerSheetContent implements Function2 {

    public final PickerMode mode;

    public final boolean hideBack;

    public final androidx.navigation.NavHostController navController;

    public final PickerController controller;

    public PickerSheetContent(PickerMode pickerMode, boolean hideBack, androidx.navigation.NavHostController navController, PickerController pickerController) {
        this.mode = pickerMode;
        this.hideBack = hideBack;
        this.navController = navController;
        this.controller = pickerController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // As in the other screen contents, composition is skipped only when the low two bits of
        // the change flags equal 2 and the composer is skipping.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            composer.startReplaceGroup(105270366);
            Object empty = Composer.Companion.getEmpty();
            boolean hideBack = this.hideBack;
            androidx.navigation.NavHostController navController = this.navController;
            Function0 backAction;
            // With hideBack set, the nested group is never opened, so no back callback is
            // remembered and PickerScaffold gets null instead.
            if (hideBack) {
                backAction = null;
            } else {
                // The nested group around the back callback lets it appear or disappear when
                // hideBack changes without shifting the slots remembered after it.
                composer.startReplaceGroup(105271078);
                boolean changed = composer.changedInstance(navController);
                Object remembered = composer.rememberedValue();
                if (changed || remembered == empty) {
                    // NavigationAction with id 2 serves as the back action. It is rebuilt only
                    // when the navigation controller instance changed or the slot is empty.
                    remembered = new NavigationAction(navController, 2);
                    composer.updateRememberedValue(remembered);
                }
                backAction = (Function0) remembered;
                composer.endReplaceGroup();
            }
            boolean changed2 = com.stripe.bbpos.bbdevice.v.C(composer, false, 105272810, navController);
            Object remembered2 = composer.rememberedValue();
            // NavigationAction with id 3 becomes the close action. A fresh one is built only when
            // changed2 is true or the slot is still empty.
            if (changed2 || remembered2 == empty) {
                remembered2 = new NavigationAction(navController, 3);
                composer.updateRememberedValue(remembered2);
            }
            Function0 closeAction = (Function0) remembered2;
            Object remembered3 = com.stripe.bbpos.bbdevice.v.h(105274622, composer, false);
            // Only an empty slot triggers creation, so the tool-selection callback from
            // getOpenToolAction is made once and then reused whatever the inputs.
            if (remembered3 == empty) {
                remembered3 = OpenToolActionKt.getOpenToolAction();
                composer.updateRememberedValue(remembered3);
            }
            KFunction function = (KFunction) remembered3;
            composer.endReplaceGroup();
            Function1 selectAction = (Function1) function;
            composer.startReplaceGroup(105276114);
            PickerController pickerController = this.controller;
            boolean changed3 = composer.changedInstance(pickerController);
            Object remembered4 = composer.rememberedValue();
            if (changed3 || remembered4 == empty) {
                // PickerCallbackAction with id 3 sets the controller's expanded state to true. It
                // is rebuilt when the controller instance changes.
                remembered4 = new PickerCallbackAction(pickerController, 3);
                composer.updateRememberedValue(remembered4);
            }
            Function0 expandAction = (Function0) remembered4;
            composer.endReplaceGroup();
            PickerScreensKtKt.PickerScaffold(this.mode, backAction, closeAction, selectAction, expandAction, composer, 3072);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
