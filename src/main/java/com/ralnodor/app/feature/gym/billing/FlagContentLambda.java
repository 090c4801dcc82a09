/*
 * Packages one boolean flag and a changed mask as a function of a Composer and an Integer. The
 * flag is forwarded to a composable chosen by id: 0 goes to StatusCheckIcon, 1 to
 * GymScreens.MeasurementsSheet, 2 and 3 to ToolsNavKt.PlateIntroDialog, and any other id to
 * ToolDemosKt.TimerDemo.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;

import com.ralnodor.app.feature.gym.screens.GymScreens;
import com.ralnodor.app.feature.tools.ToolsNavKt;
import com.ralnodor.app.feature.tools.access.ToolDemosKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class FlagContentLambda implements Function2 {
    public final /* synthetic */ int $classId;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ int $$changed;

    /**
     * The parameters come in the order changed mask, branch id, flag, unlike the field order, so
     * new FlagContentLambda(0, 1, true) renders MeasurementsSheet with true.
     */
    public /* synthetic */ FlagContentLambda(int i, int i2, boolean z) {
        this.$classId = i2;
        this.$enabled = z;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed with intValue, which throws on null; the resulting number
        // is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Every branch passes the same flag, and each ORs 1 into the mask before the mask goes
        // through U.
        switch (this.$classId) {
            case 0:
                BillingComposablesKt.StatusCheckIcon(this.$enabled, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                GymScreens.MeasurementsSheet(this.$enabled, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 2:
                ToolsNavKt.PlateIntroDialog(this.$enabled, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            case 3:
                ToolsNavKt.PlateIntroDialog(this.$enabled, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ToolDemosKt.TimerDemo(this.$enabled, composer, androidx.compose.runtime.c_2.U(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
