/*
 * Function2 that, given a Composer, calls one of two composables that take a GymBrandLook and a
 * Function0. Kind 0 calls BrandLaunchCurtain and any other kind calls welcomeCard. The flags
 * captured at construction, with the force bit added, take the place of the Integer passed to
 * invoke.
 */
package com.ralnodor.app;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.backend.GymBrandLook;
import com.ralnodor.app.feature.gym.screens.GymDialogComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker implements Function2 {

    /**
     * Callback passed unchanged as the second argument of whichever composable is called.
     */
    public final Function0 content;

    public final GymBrandLook backend;

    public final int changed;
    public final int kind;

    /**
     * Every kind stores the same three fields; kind only matters later, in invoke.
     */
    public ContentInvoker(GymBrandLook gymBrandLook, Function0 function0, int i, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.backend = gymBrandLook;
                this.content = function0;
                this.changed = i;
                break;
            case 1:
                this.backend = gymBrandLook;
                this.content = function0;
                this.changed = i;
                break;
            default:
                this.backend = gymBrandLook;
                this.content = function0;
                this.changed = i;
                break;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // The lowest flag bit is set so the call recomposes rather than skips.
                BrandLaunchKt.BrandLaunchCurtain(this.backend, this.content, composer, androidx.compose.runtime.c_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                GymDialogComposablesKt.welcomeCard(this.backend, this.content, composer, androidx.compose.runtime.c_2.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
