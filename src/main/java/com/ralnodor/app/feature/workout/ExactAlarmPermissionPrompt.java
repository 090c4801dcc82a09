/*
 * A composable that shows a confirm dialog asking the user to let rest timers buzz on time, but
 * only while ExactAlarmPrompt.isPresented is true. It reads that flow as Compose state, takes the
 * Android Context and remembers two actions: Allow is an ActionButtonAction on the context, and
 * Not Now is a DismissExactAlarmPrompt. Each exit path ends the restart group and registers a
 * ToolsContentUpdater, so Compose can rerun the function with the same changed flags.
 */
package com.ralnodor.app.feature.workout;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.ralnodor.app.feature.tools.ToolsContentUpdater;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KFunction;

public abstract class ExactAlarmPermissionPrompt {
    public static final void showPrompt(androidx.compose.runtime.Composer composer, int changed) {
        androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composer;
        impl.startRestartGroup(-862915096);
        // A changed value of 0 with a skipping composer means nothing needs redrawing, so the
        // whole group is skipped.
        if (changed == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            ExactAlarmPrompt exactAlarmPrompt = ExactAlarmPrompt.INSTANCE;
            // Nothing to show: close the group early with its own restart lambda.
            if (!((Boolean) androidx.lifecycle.compose.a_2.c(ExactAlarmPrompt.isPresented, impl).getValue()).booleanValue()) {
                // Ending the group before the early return keeps the start and end calls paired,
                // as Compose requires.
                androidx.compose.runtime.ScopeUpdateScope scope = impl.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ToolsContentUpdater(changed, 5));
                }
                return;
            }
            Context context = (Context) impl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            impl.startReplaceGroup(96556832);
            // The Allow action is rebuilt only when the Context instance changes or nothing is
            // remembered yet. Otherwise the stored one is reused.
            boolean contextChanged = impl.changedInstance(context);
            Object allowAction = impl.rememberedValue();
            java.lang.Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (contextChanged || allowAction == empty) {
                allowAction = new ActionButtonAction(context, 1);
                impl.updateRememberedValue(allowAction);
            }
            Function0 function0 = (Function0) allowAction;
            impl.endReplaceGroup();
            impl.startReplaceGroup(96561559);
            boolean promptChanged = impl.changedInstance(exactAlarmPrompt);
            Object notNowAction = impl.rememberedValue();
            // Not Now follows the same rule, keyed on the ExactAlarmPrompt singleton, which stays
            // the same instance, so after the first build the stored action is reused.
            if (promptChanged || notNowAction == empty) {
                notNowAction = new DismissExactAlarmPrompt();
                impl.updateRememberedValue(notNowAction);
            }
            Function0 notNowFunction = (Function0) notNowAction;
            impl.endReplaceGroup();
            // Allow runs the remembered context action and Not Now runs the remembered dismiss
            // action. Both texts are fixed literals.
            AppComponents.ConfirmDialog("Let rest timers buzz on time", "When RalnoDor is in the background, Android can hold a rest timer's buzz back by a few minutes. Turn on Alarms & reminders for RalnoDor and it buzzes the moment your rest is up.", "Allow", function0, "Not Now", (Function0) notNowFunction, false, null, impl, 25014, 192);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = impl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ToolsContentUpdater(changed, 6));
        }
    }
}
