/*
 * Wraps a call to appIconPrompt as a two-argument composable lambda. It holds the brand look,
 * title, enabled flag, confirm and dismiss callbacks, and a changed-flags value, all captured at
 * construction.
 */
package com.ralnodor.app.feature.gym.screens;

import com.ralnodor.app.backend.GymBrandLook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {

    public final int variant;

    public final GymBrandLook brandLook;

    public final String title;

    public final boolean enabled;

    public final Function0 onConfirm;

    public final Function0 onDismiss;

    /**
     * Forwarded with bit 0 set through c_2.U, in place of the changed value that invoke receives.
     */
    public final int changedFlags;

    public DialogContentLambda(GymBrandLook brandLook, String title, boolean enabled, Function0 onConfirm, Function0 onDismiss, int changedFlags, int variant) {
        this.variant = variant;
        this.brandLook = brandLook;
        this.title = title;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        Function0 dismiss = this.onDismiss;
        int flags = this.changedFlags;
        // Both branches make the same call, so the variant passed to the constructor does not
        // change the result. The incoming changed argument is unboxed, but its value is not used.
        switch (variant) {
            case 0: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                GymDialogComposablesKt.appIconPrompt(this.brandLook, this.title, this.enabled, this.onConfirm, dismiss, currentComposer, androidx.compose.runtime.c_2.U(flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer currentComposer = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).intValue();
                GymDialogComposablesKt.appIconPrompt(this.brandLook, this.title, this.enabled, this.onConfirm, dismiss, currentComposer, androidx.compose.runtime.c_2.U(flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
