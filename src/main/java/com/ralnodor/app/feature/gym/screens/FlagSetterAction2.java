/*
 * A no-argument action whose variant, fixed at construction, picks one write to the shared
 * GymFormState.
 */
package com.ralnodor.app.feature.gym.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction2 implements Function0 {

    public final int variant;

    public final GymFormState formState;

    public FlagSetterAction2(GymFormState formState, int variant) {
        this.variant = variant;
        this.formState = formState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0 and 2 set nameState true and 6 sets it false. Variants 1 and 3 call
        // setFlag(true) and 7 calls setFlag(false). Variant 4 writes false straight to flagState,
        // 5 clears dateState to null, and any other value writes true to flagState.
        switch (this.variant) {
            case 0:
                this.formState.nameState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.formState.setFlag(true);
                return Unit.INSTANCE;
            case 2:
                this.formState.nameState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.formState.setFlag(true);
                return Unit.INSTANCE;
            case 4:
                this.formState.flagState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.formState.dateState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.formState.nameState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.formState.setFlag(false);
                return Unit.INSTANCE;
            default:
                this.formState.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
