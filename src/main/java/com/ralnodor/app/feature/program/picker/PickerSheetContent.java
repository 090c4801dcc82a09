package com.ralnodor.app.feature.program.picker;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.h;
import androidx.compose.runtime.m_2;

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

    public final androidx.navigation.D_2 navController;

    public final PickerController controller;

    public PickerSheetContent(PickerMode pickerMode, boolean hideBack, androidx.navigation.D_2 navController, PickerController pickerController) {
        this.mode = pickerMode;
        this.hideBack = hideBack;
        this.navController = navController;
        this.controller = pickerController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 composer = (m_2) obj;
        // Same rule as the other picker content: skip only when the low two bits equal 2 and D()
        // holds.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.D()) {
            composer.W(105270366);
            g0_2 empty = h.a;
            boolean hideBack = this.hideBack;
            androidx.navigation.D_2 navController = this.navController;
            Function0 backAction;
            // With hideBack set, no back callback is created or cached, and the scaffold receives
            // null.
            if (hideBack) {
                backAction = null;
            } else {
                composer.W(105271078);
                boolean changed = composer.i(navController);
                Object remembered = composer.M();
                if (changed || remembered == empty) {
                    remembered = new NavigationAction(navController, 2);
                    composer.g0(remembered);
                }
                backAction = (Function0) remembered;
                composer.q(false);
            }
            boolean changed2 = com.stripe.bbpos.bbdevice.v.C(composer, false, 105272810, navController);
            Object remembered2 = composer.M();
            // Close is keyed on the nav controller like back, but it uses NavigationAction id 3
            // rather than 2.
            if (changed2 || remembered2 == empty) {
                remembered2 = new NavigationAction(navController, 3);
                composer.g0(remembered2);
            }
            Function0 closeAction = (Function0) remembered2;
            Object remembered3 = com.stripe.bbpos.bbdevice.v.h(105274622, composer, false);
            // The select callback has no key and is stored only while the slot is empty. The first
            // stored instance is then reused on every later pass.
            if (remembered3 == empty) {
                remembered3 = CategoryPickerScreenKt$CategoryPickerScreen$2$3$1.INSTANCE;
                composer.g0(remembered3);
            }
            KFunction function = (KFunction) remembered3;
            composer.q(false);
            Function1 selectAction = (Function1) function;
            composer.W(105276114);
            PickerController pickerController = this.controller;
            boolean changed3 = composer.i(pickerController);
            Object remembered4 = composer.M();
            // Expansion goes through PickerCallbackAction id 3, which sets the expanded state to
            // true.
            if (changed3 || remembered4 == empty) {
                remembered4 = new PickerCallbackAction(pickerController, 3);
                composer.g0(remembered4);
            }
            Function0 expandAction = (Function0) remembered4;
            composer.q(false);
            PickerScaffoldKt.PickerScaffold(this.mode, backAction, closeAction, selectAction, expandAction, composer, 3072);
        } else {
            composer.Q();
        }
        return Unit.INSTANCE;
    }
}
