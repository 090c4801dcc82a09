/*
 * Runs one click handler picked by kind against a single untyped target, so one class serves a
 * file-picker launch, a toggle, clearing pinned tests, a tap with a screen refresh, a false
 * callback and a null callback. The target is cast to the type the chosen kind expects, so a
 * caller that pairs a kind with the wrong object gets a ClassCastException at click time, not at
 * construction.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.feature.program.plans.FocusFilterRow;

import com.ralnodor.app.feature.prs.data.PerformancePrefs;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.ui.sessions.SessionScreenState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Click actions; kind picks what the target is and what is done with it.
 * kind 0 → launch the CSV picker with the accepted MIME types
 * kind 1 → toggle PrsEntryState.enabled
 * kind 2 → PerformancePrefs.savePinnedTests(athleteId, null)
 * kind 3 → HapticHelper.performHaptic(3) + SessionScreenState.updateScreen()
 * kind 4 → invoke the callback with Boolean.FALSE
 * kind 5 → FocusFilterRow.callback.invoke(null)
 */
public final class ClickActions implements Function0 {
    public final int kind;
    /**
     * Stored as Object; its real type is fixed by kind and checked only by the cast in invoke.
     */
    public final Object target;

    /**
     * Arguments come target first, the reverse of the field order.
     */
    public ClickActions(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object t = this.target;
        // Every kind outside 0 to 4, including negative values, falls to the default branch.
        switch (kind) {
            case 0: {
                String[] mimeTypes = new String[]{"text/csv", "text/comma-separated-values", "text/plain"};
                ((androidx.activity.compose.ManagedActivityResultLauncher) t).launch(mimeTypes);
                return Unit.INSTANCE;
            }
            case 1: {
                PrsEntryState entryState = (PrsEntryState) t;
                entryState.setEnabled(!entryState.isEnabled());
                return Unit.INSTANCE;
            }
            case 2: {
                PerformancePrefs flow = PerformancePrefs.INSTANCE;
                PerformancePrefs.INSTANCE.savePinnedTests(((PerformanceAthlete) t).getAthleteId(), null);
                return Unit.INSTANCE;
            }
            // The haptic comes first; HapticHelper catches its own failures, so the screen update
            // still runs.
            case 3: {
                ((HapticHelper) t).performHaptic(3);
                SessionScreenState.updateScreen();
                return Unit.INSTANCE;
            }
            case 4: {
                Boolean arg = Boolean.FALSE;
                ((Function1) t).invoke(arg);
                return Unit.INSTANCE;
            }
            default: {
                ((Function1) ((FocusFilterRow) t).getCallback())
                        .invoke((Object) null);
                return Unit.INSTANCE;
            }
        }
    }
}
