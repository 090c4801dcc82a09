/*
 * Serves as a callback that writes fixed values into two Compose states, with the values chosen by
 * variant. The types written differ by variant, so each caller must pair a variant with states
 * that hold those types.
 */
package com.ralnodor.app.feature.social;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

public final class ResetDialogStateAction implements Function0 {
    public final int variant;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ResetDialogStateAction(MutableState primaryState, MutableState secondaryState, int variant) {
        this.variant = variant;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Variant 0 clears the first state and stores the pair (true, null) in the
                    // second.
                    this.primaryState.setValue(null);
                    Pair pair = TuplesKt.to(Boolean.TRUE, null);
                    this.secondaryState.setValue(pair);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // Variants 1 and 2 both set the two states to false.
                    this.primaryState.setValue(Boolean.FALSE);
                    this.secondaryState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    this.primaryState.setValue(Boolean.FALSE);
                    this.secondaryState.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Variant 3 stores false in the first state and true in the second.
                    this.primaryState.setValue(Boolean.FALSE);
                    this.secondaryState.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
            default:
                // Any other variant sets both states to null.
                this.primaryState.setValue(null);
                this.secondaryState.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
