/*
 * Sets up two static composition locals and a composable-style function that attaches effects to
 * the window of a dialog hosting the current View. The function runs only when isAttachedLocal is
 * true and inspection mode is off. It takes the window from the View's parent and remembers one
 * key object for the composition. It registers a DisposableEffect keyed on that object. If
 * SharedStateHolder.current holds a function, it also registers a second effect keyed on the
 * window, which captures the window, the View, the composition context and the key. Every exit
 * ends the restart group and hands a ToolsContentUpdater to the returned scope.
 */
package com.ralnodor.app.ui.components;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.InspectionModeKt;

import com.ralnodor.app.feature.gym.billing.CaseFunction;
import com.ralnodor.app.feature.tools.ToolsContentUpdater;
import com.ralnodor.app.nav.NavRouteCallback;
import com.ralnodor.app.nav.ServiceProvider;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public abstract class ComposeWindowEffect {

    public static final StaticProvidableCompositionLocal isAttachedLocal;
    public static final StaticProvidableCompositionLocal isPreviewLocal;

    static {
        ServiceProvider isAttachedProvider = new ServiceProvider(5);
        isAttachedLocal = new StaticProvidableCompositionLocal(isAttachedProvider);

        ServiceProvider isPreviewProvider = new ServiceProvider(6);
        isPreviewLocal = new StaticProvidableCompositionLocal(isPreviewProvider);
    }

    /* -----------------------------------------------------------------
     * installWindowListener
     * ----------------------------------------------------------------- */

    /**
     * Находит окно, предоставляемое родителем текущего View, и регистрирует
     * для него эффекты композиции.
     */
    public static final void installWindowListener(Composer _composer, int $changed) {

        Composer composer = (Composer) _composer;
        // Every path below calls endRestartGroup exactly once, including the early returns, so
        // this group is always closed.
        composer.startRestartGroup(1850388036);
        // The body runs when $changed is nonzero or the composer cannot skip; otherwise
        // skipToGroupEnd reuses the previous result.
        if (($changed != 0) || (!composer.getSkipping())) {

            composer.startReplaceGroup(971026506);
            // Reading both locals through consume ties this function's recomposition to changes in
            // either value.
            boolean activeInteractions =
                    ((Boolean) composer.consume(isAttachedLocal)).booleanValue()
                            && !((Boolean) composer.consume(InspectionModeKt.getLocalInspectionMode())).booleanValue();
            composer.endReplaceGroup();
            // The effect continues only when isAttachedLocal is true and LocalInspectionMode is false. Each
            // early return stores a ToolsContentUpdater with its own code (16, 17, 18) and skips the
            // code 19 handler at the end.
            if (!activeInteractions) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ToolsContentUpdater($changed, 16));
                    return;
                }
                return;
            }

            View composition2 =
                    (View) composer.consume(AndroidCompositionLocals_androidKt.getLocalView());

            // Родитель View, если он предоставляет окно.
            androidx.compose.ui.window.DialogWindowProvider dialogLayout = null;
            // Only the direct parent is checked, so a DialogWindowProvider higher in the view tree
            // is not found and the function exits with code 17.
            ViewParent parent = composition2.getParent();
            if (parent instanceof androidx.compose.ui.window.DialogWindowProvider) {
                dialogLayout = (androidx.compose.ui.window.DialogWindowProvider) parent;
            }

            Window composeHostWindow =
                    (dialogLayout != null) ? dialogLayout.getWindow() : null;

            if (composeHostWindow == null) {
                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ToolsContentUpdater($changed, 17));
                    return;
                }
                return;
            }

            composer.startReplaceGroup(971032732);
            // A fresh Object is created only when M() returns the Composer.Empty marker. That same object
            // keys both effects registered below.
            Object changedKey = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (changedKey == empty) {
                changedKey = new Object();
                composer.updateRememberedValue(changedKey);
            }
            composer.endReplaceGroup();

            composer.startReplaceGroup(971038219);
            // changedKey is remembered and stays the same object, so this is normally false after
            // the first pass; the callback is built once and reused.
            boolean invalid = composer.changedInstance(changedKey);
            Object rememberedEffect = composer.rememberedValue();

            if (invalid || rememberedEffect == empty) {

                NavRouteCallback callback = new NavRouteCallback(changedKey, 1);
                composer.updateRememberedValue(callback);
                rememberedEffect = callback;

            }
            Function1 onDispose = (Function1) rememberedEffect;
            composer.endReplaceGroup();
            // Because its key never changes, this effect starts once when the function enters the
            // composition and is disposed when it leaves.
            EffectsKt.DisposableEffect(changedKey, onDispose, composer, 0);

            Function3 localCapturedSharedEffectListener =
                    (Function3) SharedStateHolder.current.getValue();

            // In this case only the first effect has been registered; the window effect is skipped
            // entirely.
            if (localCapturedSharedEffectListener == null) {

                ScopeUpdateScope scope = composer.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new ToolsContentUpdater($changed, 18));
                    return;
                }
                return;
            }

            CompositionContext state =
                    androidx.compose.runtime.c_2.L(composer);

            composer.startReplaceGroup(971047915);
            // The bitwise | makes sure every changedInstance call runs on every pass, so each one
            // keeps its own slot; a short-circuiting || could skip calls and misalign the stored
            // values.
            boolean value = composer.changedInstance(composeHostWindow) | composer.changedInstance(composition2)
                    | composer.changedInstance(state) | composer.changedInstance(changedKey);

            Object localCapturedBuildersEntry = composer.rememberedValue();
            if (value || (localCapturedBuildersEntry == empty)) {
                localCapturedBuildersEntry = new CaseFunction(
                        9,
                        composeHostWindow,
                        composition2,
                        state,
                        changedKey
                );
                composer.updateRememberedValue(localCapturedBuildersEntry);
            }

            Function1 localCapturedSharedEffectListener_1 =
                    (Function1) localCapturedBuildersEntry;
            composer.endReplaceGroup();
            // Keyed only on the window: a CaseFunction rebuilt because the View, state or key
            // changed does not restart the effect unless the window itself changes.
            EffectsKt.DisposableEffect(composeHostWindow, (Function1) localCapturedSharedEffectListener_1, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }

        // Normal exit; the skipped path also reaches this point.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ToolsContentUpdater($changed, 19));
        }
    }
}
