/*
 * Composable content bodies selected by kind. Kind 0 renders the picker scaffold in Main mode with
 * three callbacks kept in the composition, and kind 1 renders a content preview with all leading
 * arguments null. Both first check the change flags and skip to the group end when nothing forces
 * a recompose. PickerLambdas wraps the two shared instances as composable lambdas.
 */
package com.ralnodor.app;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.data.model.PickerMode;
import com.ralnodor.app.feature.program.picker.PickerScreensKtKt;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PickerContent implements Function2 {
    /**
     * 0 selects the picker scaffold; any other value selects the content preview.
     */
    public final int kind;
    public static final PickerContent PICKER = new PickerContent(0);
    public static final PickerContent INSTANCE = new PickerContent(1);

    public PickerContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        switch (this.kind) {
            case 0: {
                Composer composer1 = (Composer) composer;
                // Skips only when the low two flag bits equal 2 and the composer allows skipping.
                // For example, flags of 2 or 6 may skip, while 0, 1 or 3 always compose.
                if ((((Number) num).intValue() & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                } else {
                    PickerMode pickerMode = PickerMode.Main;
                    // The replace group keeps the three remembered lambdas in a stable slot, so
                    // the same instances come back on each recomposition.
                    composer1.startReplaceGroup(-1230346873);
                    // Each lambda is created once and kept in the composition
                    Object remembered = composer1.rememberedValue();
                    Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                    if (remembered == empty) {
                        remembered = new IndexedAction(4);
                        composer1.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    // The second and third callbacks go through the same empty check, so each is
                    // created only on the first composition.
                    Object remembered2 = com.stripe.bbpos.bbdevice.v.h(-1230346329, composer1, false);
                    if (remembered2 == empty) {
                        remembered2 = new CaseDispatchFunction(4);
                        composer1.updateRememberedValue(remembered2);
                    }
                    Function1 lambda = (Function1) remembered2;
                    Object remembered3 = com.stripe.bbpos.bbdevice.v.h(-1230345753, composer1, false);
                    if (remembered3 == empty) {
                        remembered3 = new IndexedAction(5);
                        composer1.updateRememberedValue(remembered3);
                    }
                    Function0 lambda2 = (Function0) remembered3;
                    composer1.endReplaceGroup();
                    PickerScreensKtKt.PickerScaffold(pickerMode, null, action, lambda, lambda2, composer1, 28086);
                }
                return Unit.INSTANCE;
            }
            default:
                // Same skip test as kind 0, written as two separate checks.
                if ((((Number) num).intValue() & 3) == 2) {
                    Composer composer2 = (Composer) composer;
                    if (composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                AppComponents.ContentPreview(null, null, null, null, null, null, (Composer) composer, 0, 63);
                return Unit.INSTANCE;
        }
    }
}
