/*
 * Wraps GymDialogComposablesKt.GymBrandPrompts for a single membership as a two-argument
 * composable lambda.
 */
package com.ralnodor.app.feature.gym.screens;

import app.gym.model.GymMembership;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GymStateContentLambda implements Function2 {

    public final int variant;

    public final GymMembership membership;

    /**
     * Forwarded with bit 0 set through c_2.U on each call.
     */
    public final int changedFlags;

    public GymStateContentLambda(GymMembership membership, int changedFlags, int variant) {
        this.variant = variant;
        this.membership = membership;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // All four branches make the same call, so the variant has no effect on what is shown. The
        // changed argument is unboxed and then ignored.
        switch (variant) {
            case 0:
                GymDialogComposablesKt.GymBrandPrompts(this.membership, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                GymDialogComposablesKt.GymBrandPrompts(this.membership, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                GymDialogComposablesKt.GymBrandPrompts(this.membership, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                GymDialogComposablesKt.GymBrandPrompts(this.membership, currentComposer, androidx.compose.runtime.c_2.U(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
