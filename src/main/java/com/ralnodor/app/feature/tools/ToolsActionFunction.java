/*
 * Runs one of a few no-argument actions picked by variant: building a Handler on the main looper,
 * dismissing the tools notice, or dismissing it and then passing the current tab's navigation
 * controller with LiftingTools to p_2.m.
 */
package com.ralnodor.app.feature.tools;

import android.os.Handler;
import android.os.Looper;

import androidx.navigation.NavHostController;

import com.ralnodor.app.feature.tools.access.ToolsAccess;
import com.ralnodor.app.nav.AppTab;
import com.ralnodor.app.nav.LiftingTools;
import com.ralnodor.app.nav.TabNavigator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToolsActionFunction implements Function0 {
    public final int variant;

    public ToolsActionFunction(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object invoke;
        switch (this.variant) {
            case 0:
                // Each call returns a new Handler; nothing here caches it.
                invoke = new Handler(Looper.getMainLooper());
                break;
            case 1:
                ToolsAccess.INSTANCE.dismissNotice();
                invoke = Unit.INSTANCE;
                break;
            case 2:
                ToolsAccess.INSTANCE.dismissNotice();
                try {
                    // The controller is looked up for whichever tab the current-tab flow holds at
                    // call time; when none is found, no navigation call is made.
                    NavHostController controller = TabNavigator.INSTANCE.findTabController((AppTab) TabNavigator.INSTANCE.getCurrentTabFlow().getValue());
                    Unit unit = null;
                    if (controller != null) {
                        androidx.navigation.p_2.m(controller, LiftingTools.INSTANCE, null, 6);
                        unit = Unit.INSTANCE;
                    }
                } catch (Throwable error) {
                    // Any Throwable from the lookup or the navigation call is wrapped and the
                    // result dropped, so variant 2 still returns Unit.
                    ResultKt.createFailure(error);
                }
                invoke = Unit.INSTANCE;
                break;
            default:
                ToolsAccess.INSTANCE.dismissNotice();
                invoke = Unit.INSTANCE;
                break;
        }
        return invoke;
    }
}
