/*
 * Composable content for a "Done" text button tied to a Material 3 date picker state and two
 * mutable states. Each composition reuses a remembered click action and rebuilds it only when the
 * date picker state object changes. The action goes to AppComponents.TextActionButton, styled as
 * bodyLarge at weight 600.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.theme.FontStyles;
import app.theme.TypeScale;

public final class DoneButtonContent implements Function2 {

    public final androidx.compose.material3.DatePickerState componentState;

    public final androidx.compose.runtime.MutableState primaryState;

    public final androidx.compose.runtime.MutableState secondaryState;

    public DoneButtonContent(androidx.compose.material3.DatePickerState componentState, androidx.compose.runtime.MutableState primaryState, androidx.compose.runtime.MutableState secondaryState) {
        this.componentState = componentState;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        // When the low two bits of changed equal 2 and the composer reports that it may skip, the
        // whole body is skipped.
        if ((((Number) changed).intValue() & 3) == 2) {
            androidx.compose.runtime.Composer skippingComposer = (androidx.compose.runtime.Composer) currentComposer;
            if (skippingComposer.getSkipping()) {
                skippingComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) currentComposer;
        // The remembered-value read and write happen inside this replace group, so the group start
        // must stay paired with the endReplaceGroup below.
        composerImpl.startReplaceGroup(947836040);
        androidx.compose.material3.DatePickerState state = this.componentState;
        boolean stateChanged = composerImpl.changed(state);
        Object remembered = composerImpl.rememberedValue();
        // Recreate the action when the state changed or nothing is remembered yet
        if (stateChanged || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // The new action captures primaryState, the date picker state and secondaryState. Only
            // the picker state is compared, so passing different mutable states with the same
            // picker state keeps the old action.
            remembered = new DoneActionLambda(13, this.primaryState, state, this.secondaryState);
            composerImpl.updateRememberedValue(remembered);
        }
        composerImpl.endReplaceGroup();
        AppComponents.TextActionButton("Done", (Function0) remembered, null, false, 0L, FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.Companion.getW600()), composerImpl, 6, 28);
        return Unit.INSTANCE;
    }
}
