/*
 * Recomposes one of two Rx weights composables with the captured gender, selection callback and
 * changed mask. Index 0 calls RxWeightsPrompt, and any other value calls RxWeightsSection.
 */
package com.ralnodor.app.feature.gym;

import com.ralnodor.app.data.model.RxGender;
import com.ralnodor.app.feature.gym.screens.GymScreenComposables;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GymGenderLambda implements Function2 {
    public final Function1 onSelect;
    public final RxGender gender;
    public final int changed;
    public final int index;

    /**
     * The two constructors differ only in parameter order. Gender first gives index 1, and
     * callback first gives index 0.
     */
    public GymGenderLambda(RxGender gender, Function1 onSelect, int changed) {
        this.index = 1;
        this.gender = gender;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    public GymGenderLambda(Function1 onSelect, RxGender gender, int changed) {
        this.index = 0;
        this.onSelect = onSelect;
        this.gender = gender;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // Both branches pass changed with bit 0 set through U, followed by the composer,
                // gender and callback. The int argument is only cast and otherwise ignored.
                GymNavKt.RxWeightsPrompt(androidx.compose.runtime.c_2.U(changed | 1), composer, gender, onSelect);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                GymScreenComposables.RxWeightsSection(androidx.compose.runtime.c_2.U(changed | 1), composer2, gender, onSelect);
                return Unit.INSTANCE;
        }
    }
}
