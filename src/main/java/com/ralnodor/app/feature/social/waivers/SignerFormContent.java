/*
 * Stores the arguments of one WaiversScreen call so Compose can call it again. invoke takes a
 * Composer and an Integer, builds new change flags from the stored ones, and passes the
 * controller, title, description, enabled and defaults through as stored.
 */
package com.ralnodor.app.feature.social.waivers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Calls WaiverRouteScreensKt.WaiversScreen again with the captured arguments. All four branches make
 * the same call, so variant does not change the outcome.
 */
public final class SignerFormContent implements Function2 {

    public final int variant;
    public final androidx.navigation.NavHostController navController;
    public final String title;
    public final String description;
    public final boolean enabled;
    /**
     * The caller's change flags; each invoke sets bit 0 on a local value, so the field keeps its
     * value and repeated invocations start from the same flags.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument, after the recomputed flags.
     */
    public final int defaults;

    /**
     * Parameter order differs from field order: z is enabled, i is changed, i2 is defaults and i3
     * is variant.
     */
    public SignerFormContent(androidx.navigation.NavHostController navController, String title, String description, boolean z, int i, int i2, int i3) {
        this.variant = i3;
        this.navController = navController;
        this.title = title;
        this.description = description;
        this.enabled = z;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // The Integer is only unboxed and its value is thrown away; a null there would
                // throw NullPointerException on unboxing.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is set before the value goes to c_2.U; for changed 6 the input is 7, and a
                // value that already has bit 0 set is unchanged.
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.navigation.NavHostController controller = this.navController;
                String str = this.title;
                String str2 = this.description;
                // title goes second and description third, followed by enabled, then the composer,
                // the new flags and defaults.
                WaiverRouteScreensKt.WaiversScreen(controller, str, str2, this.enabled, composer, updatedChanged, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.navigation.NavHostController controller = this.navController;
                String str = this.title;
                String str2 = this.description;
                WaiverRouteScreensKt.WaiversScreen(controller, str, str2, this.enabled, composer, updatedChanged, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.navigation.NavHostController controller = this.navController;
                String str = this.title;
                String str2 = this.description;
                WaiverRouteScreensKt.WaiversScreen(controller, str, str2, this.enabled, composer, updatedChanged, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changed | 1);
                androidx.navigation.NavHostController controller = this.navController;
                String str = this.title;
                String str2 = this.description;
                WaiverRouteScreensKt.WaiversScreen(controller, str, str2, this.enabled, composer, updatedChanged, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
