/*
 * Hosts the tool sheets: toolSheetHost reads the selected destination from ToolSelection and, when
 * one is set, runs ToolsModalHost in a group keyed by it, which shows a modal sheet whose body
 * gets a dismiss action and a close action holding the sheet state and a coroutine scope.
 * LiftingToolSheet and timerToolScreen wrap their tool's content in ToolGate for their LiftTool.
 * Each function checks per-argument change bits, skips when all are unchanged and the composer is
 * skipping, and on exit registers a restarter with the original changed value.
 */
package com.ralnodor.app.feature.tools;

import androidx.compose.material3.SheetState;
import androidx.compose.material3.f0_2;
import androidx.compose.runtime.J_2;
import androidx.compose.runtime.State;
import androidx.compose.runtime.c_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.x;
import androidx.compose.runtime.ScopeUpdateScope;

import com.stripe.bbpos.bbdevice.v;
import com.ralnodor.app.MultiAction;
import com.ralnodor.app.feature.gym.ComposableParamRestarter;
import com.ralnodor.app.feature.gym.ComposableRestarter;
import com.ralnodor.app.feature.gym.shifts.ShiftContent;
import com.ralnodor.app.feature.prs.ui.ComposableContentLambda;
import com.ralnodor.app.feature.share.ComposeDispatcher;
import com.ralnodor.app.feature.tools.access.LiftTool;
import com.ralnodor.app.feature.tools.access.ToolsPaywallKt;
import com.ralnodor.app.feature.tools.timer.GymTimerEngine;
import com.ralnodor.app.feature.tools.timer.TimerSession;
import com.ralnodor.app.feature.tools.timer.TimerWod;
import com.ralnodor.app.nav.GymTimerForWOD;
import com.ralnodor.app.nav.PercentTool;
import com.ralnodor.app.nav.TimerTool;
import com.ralnodor.app.nav.NavDestination;
import com.ralnodor.app.nav.ToolSelection;
import com.ralnodor.app.ui.components.AppComponents;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

import scope.CompositionScopes;

public abstract class ToolsScreens {
    /**
     * Bits 2 and 4 of changed describe destination; when both are clear it is checked here, giving
     * 4 if the instance changed and 2 if not, so (flags & 3) == 2 with a skipping composer means
     * an unchanged destination. toolSheetHost passes 0, which forces this check.
     */
    public static final void ToolsModalHost(final NavDestination destination, Composer composer, final int changed) {
        int flags;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(46977920);
        if ((changed & 6) == 0) {
            flags = (composerImpl.changedInstance(destination) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((flags & 3) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            SheetState sheetState = f0_2.f(true, null, composerImpl, 6, 2);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The scope is taken from field a of the remembered holder or, when the slot is empty,
            // of the holder built from J_2.i and CompositionScopes.rememberCanceller; the close
            // action captures this scope.
            CoroutineScope coroutineScope = ((x) (remembered == empty
                    ? CompositionScopes.rememberCanceller(J_2.i(EmptyCoroutineContext.INSTANCE, composerImpl), composerImpl)
                    : remembered)).a;
            composerImpl.startReplaceGroup(-2112777780);
            boolean destinationChanged = composerImpl.changedInstance(destination);
            Object rememberedDismiss = composerImpl.rememberedValue();
            // The dismiss action depends only on the destination; since dismiss is also one of the
            // close action's inputs, a new MultiAction is checked there too.
            if (destinationChanged || rememberedDismiss == empty) {
                rememberedDismiss = new MultiAction(destination, 23);
                composerImpl.updateRememberedValue(rememberedDismiss);
            }
            final Function0 dismiss = (Function0) rememberedDismiss;
            boolean inputsChanged = v.D(composerImpl, false, -2112773682, coroutineScope) | composerImpl.changed(sheetState) | composerImpl.changed(dismiss);
            Object rememberedClose = composerImpl.rememberedValue();
            // The close action is rebuilt when the scope check, the sheet state or the dismiss
            // action reports a change, or when nothing is stored yet.
            if (inputsChanged || rememberedClose == empty) {
                rememberedClose = new ToolSheetCloseAction(coroutineScope, sheetState, dismiss);
                composerImpl.updateRememberedValue(rememberedClose);
            }
            final Function0 close = (Function0) rememberedClose;
            composerImpl.endReplaceGroup();
            // The same dismiss action goes to modalSheet as its first argument and into the body,
            // together with close and the destination; the body is a ToolSheetContent of variant
            // 1.
            AppComponents.modalSheet(dismiss, null, false, sheetState, androidx.compose.runtime.internal.f_2.c(309560748, new ToolSheetContent(destination, close, dismiss, 1), composerImpl), composerImpl, 24576, 6);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // The restarter keeps the caller's changed value, not the computed flags, so a restart
            // repeats the same checks as the first call.
            scope.updateScope(new ComposableParamRestarter(changed, 24, destination));
        }
    }

    public static final void toolSheetHost(Composer composer, final int changed) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(-1359857408);
        if (changed != 0 || !composerImpl.getSkipping()) {
            // The value is read from the current-tool flow on each pass; when it is null, no sheet
            // is shown.
            NavDestination destination = (NavDestination) androidx.lifecycle.compose.a_2.c(ToolSelection.INSTANCE.getCurrentToolFlow(), composerImpl).getValue();
            if (destination != null) {
                // Keying the group by destination lets the composer tell one destination's sheet
                // from another's, so the remembered sheet state, scope and actions in
                // ToolsModalHost belong to one destination.
                composerImpl.startMovableGroup(483116469, destination);
                ToolsModalHost(destination, composerImpl, 0);
                composerImpl.endReplaceGroup();
            } else {
                // With no destination the restart group is closed here and the function returns
                // early, so the endRestartGroup below is not reached a second time; this path
                // registers a ComposableRestarter instead of a ToolsContentUpdater.
                ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
                if (restartScope != null) {
                    restartScope.updateScope(new ComposableRestarter(changed, 29));
                    return;
                }
                return;
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ToolsContentUpdater(changed, 0));
        }
    }

    public static final void LiftingToolSheet(final PercentTool percentTool, final Function0 onClose, Composer composer, final int changed) {
        int flags;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(959278879);
        // Bit 8 of changed picks changedInstance over changed for percentTool; onClose's slot gets
        // 32 when changed and 16 when not.
        if ((changed & 6) == 0) {
            flags = (((changed & 8) == 0 ? composerImpl.changed(percentTool) : composerImpl.changedInstance(percentTool)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composerImpl.changedInstance(onClose) ? 32 : 16;
        }
        // 19 keeps bit 0 and both slot markers: with percentTool unchanged (2) and onClose
        // unchanged (16) the masked value is 18 and a skipping composer skips; a 4 or 32 in either
        // slot gives another value and runs the body.
        if ((flags & 19) == 18 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(977758242);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The state holder is created once per group and never replaced, so it outlives
            // changes of percentTool and onClose.
            if (remembered == empty) {
                remembered = c_2.C(null);
                composerImpl.updateRememberedValue(remembered);
            }
            final State pairState = (androidx.compose.runtime.MutableState) remembered;
            Object rememberedPairs = v.h(977762588, composerImpl, false);
            if (rememberedPairs == empty) {
                rememberedPairs = new Pair[1];
                composerImpl.updateRememberedValue(rememberedPairs);
            }
            final Pair[] pairs = (Pair[]) rememberedPairs;
            composerImpl.endReplaceGroup();
            Pair pair = (Pair) pairState.getValue();
            // pairs[0] keeps the last non-null pair: once set, a later null in the state leaves
            // the array untouched, and both the state and the array go to the ShiftContent body.
            if (pair != null) {
                pairs[0] = pair;
            }
            // (flags & 112) moves onClose's change bits into ToolGate's second slot, which also
            // receives onClose.
            ToolsPaywallKt.ToolGate(LiftTool.Percent, onClose, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.f_2.c(-588828211, new ShiftContent(7, pairState, percentTool, onClose, pairs), composerImpl), composerImpl, (flags & 112) | 390);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposeDispatcher(percentTool, onClose, changed, 13));
        }
    }

    public static final void timerToolScreen(final TimerTool timerTool, final Function0 onClose, final Function0 onAction, Composer composer, final int changed) {
        int flags;
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(219169515);
        if ((changed & 6) == 0) {
            flags = (((changed & 8) == 0 ? composerImpl.changed(timerTool) : composerImpl.changedInstance(timerTool)) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        if ((changed & 48) == 0) {
            flags |= composerImpl.changedInstance(onClose) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composerImpl.changedInstance(onAction) ? 256 : 128;
        }
        // onAction adds 128 or 256 in a third slot, so 147 and 146 extend 19 and 18 by that slot.
        if ((flags & 147) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            composerImpl.startReplaceGroup(2132473351);
            // The timer WOD is rebuilt only when the tool argument changed.
            boolean toolChanged = (flags & 14) == 4 || ((flags & 8) != 0 && composerImpl.changed(timerTool));
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (toolChanged || remembered == empty) {
                GymTimerForWOD gymTimerForWOD = timerTool.getWod();
                // A tool without a WOD stores null, and TimerPanelContent then passes a null
                // config and WOD to TimerRoute.
                if (gymTimerForWOD != null) {
                    remembered = new TimerWod(gymTimerForWOD.getSlug(), gymTimerForWOD.getName(), gymTimerForWOD.getFormat(), gymTimerForWOD.getMinutes(), gymTimerForWOD.getMovementCount(), gymTimerForWOD.getMetricKey(), gymTimerForWOD.getScore(), gymTimerForWOD.getRepsPerRound());
                } else {
                    remembered = null;
                }
                composerImpl.updateRememberedValue(remembered);
            }
            final TimerWod timerWod = (TimerWod) remembered;
            Object rememberedEngine = v.h(2132481293, composerImpl, false);
            // The engine is created only while the slot is empty and is not tied to timerTool, so
            // a new tool keeps the same engine.
            if (rememberedEngine == empty) {
                rememberedEngine = TimerSession.engine();
                composerImpl.updateRememberedValue(rememberedEngine);
            }
            final GymTimerEngine gymTimerEngine = (GymTimerEngine) rememberedEngine;
            composerImpl.endReplaceGroup();
            ToolsPaywallKt.ToolGate(LiftTool.Timer, onClose, (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.f_2.c(-1351824615, new TimerPanelContent(timerWod, gymTimerEngine, onAction, onClose), composerImpl), composerImpl, (flags & 112) | 390);
        }
        ScopeUpdateScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ComposableContentLambda(changed, 16, timerTool, onClose, onAction));
        }
    }
}
