package com.ralnodor.app.feature.workout;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.ralnodor.app.feature.tools.ToolsContentUpdater;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;

public abstract class ExactAlarmPermissionPrompt {
    public static final void showPrompt(androidx.compose.runtime.i composer, int changed) {
        androidx.compose.runtime.m_2 impl = (androidx.compose.runtime.m_2) composer;
        impl.Y(-862915096);
        if (changed == 0 && impl.D()) {
            impl.Q();
        } else {
            ExactAlarmPrompt exactAlarmPrompt = ExactAlarmPrompt.INSTANCE;
            // Nothing to show: close the group early with its own restart lambda.
            if (!((Boolean) androidx.lifecycle.compose.a_2.c(ExactAlarmPrompt.canScheduleAlarms, impl).getValue()).booleanValue()) {
                androidx.compose.runtime.x0_2 scope = impl.u();
                if (scope != null) {
                    scope.d = new ToolsContentUpdater(changed, 5);
                }
                return;
            }
            Context context = (Context) impl.l(AndroidCompositionLocals_androidKt.b);
            impl.W(96556832);
            boolean contextChanged = impl.i(context);
            Object allowAction = impl.M();
            androidx.compose.runtime.g0_2 empty = androidx.compose.runtime.h.a;
            if (contextChanged || allowAction == empty) {
                allowAction = new WorkoutAction(context, 1);
                impl.g0(allowAction);
            }
            Function0 function0 = (Function0) allowAction;
            impl.q(false);
            impl.W(96561559);
            boolean promptChanged = impl.i(exactAlarmPrompt);
            Object notNowAction = impl.M();
            if (promptChanged || notNowAction == empty) {
                notNowAction = new ExactAlarmAskKt$ExactAlarmAskHost$3$1(exactAlarmPrompt);
                impl.g0(notNowAction);
            }
            KFunction notNowFunction = (KFunction) notNowAction;
            impl.q(false);
            AppComponents.ConfirmDialog("Let rest timers buzz on time", "When RalnoDor is in the background, Android can hold a rest timer's buzz back by a few minutes. Turn on Alarms & reminders for RalnoDor and it buzzes the moment your rest is up.", "Allow", function0, "Not Now", (Function0) notNowFunction, false, null, impl, 25014, 192);
        }
        androidx.compose.runtime.x0_2 scope = impl.u();
        if (scope != null) {
            scope.d = new ToolsContentUpdater(changed, 6);
        }
    }
}
