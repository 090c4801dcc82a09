/*
 * Bundles one of fourteen small click or state actions into a single Function0, choosing the
 * behaviour from the kind number given at construction. invoke casts target and callback to the
 * types that kind expects and always returns Unit. Kinds 0 through 12 each have their own case,
 * and every other value falls to the default, which reads an athlete from an AthleteBest. Both
 * fields are held as Object, so a kind paired with the wrong objects fails with ClassCastException
 * only when invoked, not when built.
 */
package com.ralnodor.app.feature.prs.ui;

import com.ralnodor.app.data.model.LoggedScore;
import com.ralnodor.app.feature.prs.data.Group;
import com.ralnodor.app.feature.prs.data.PerformanceStore;
import com.ralnodor.app.feature.prs.model.PerformanceAthlete;
import com.ralnodor.app.feature.prs.model.PerformanceEntry;
import com.ralnodor.app.feature.prs.model.PerformanceMetric;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
    /**
     * Selects the branch in invoke; values outside 0 to 12 run the default branch rather than
     * raising an error.
     */
    public final int kind;
    public final Object target;
    public final Object callback;

    public CallbackAction(int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
    }

    /**
     * Fills the same fields as the first constructor, but its parameter type requires callback to
     * be a Function1, as the one-argument kinds need.
     */
    public CallbackAction(Function1 callback, Object target, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object callback = this.callback;
        Object target = this.target;
        switch (this.kind) {
            // The haptic runs before the callback, and the callback receives null rather than a
            // value.
            case 0:
                ((HapticHelper) target).performHaptic(4);
                ((Function1) callback).invoke(null);
                return Unit.INSTANCE;
            case 1:
                ((Function1) callback).invoke(target);
                return Unit.INSTANCE;
            // target runs before callback, so whatever target changes is already in place when
            // callback runs.
            case 2:
                ((Function0) target).invoke();
                ((Function0) callback).invoke();
                return Unit.INSTANCE;
            case 3:
                ((androidx.compose.ui.focus.FocusManager) target).clearFocus(false);
                ((androidx.compose.runtime.MutableState) callback).setValue(true);
                return Unit.INSTANCE;
            case 4:
                ((HapticHelper) target).performRejectHaptic();
                PerformanceStore.INSTANCE.deleteResult((PerformanceEntry) callback);
                return Unit.INSTANCE;
            case 5:
                ((Function1) ((androidx.compose.runtime.r_2) target).b).invoke((PerformanceMetric) callback);
                return Unit.INSTANCE;
            case 6:
                ((androidx.compose.runtime.MutableState) callback).setValue(false);
                ((PrsOpenActions) target).teamBoardAction.invoke(null);
                return Unit.INSTANCE;
            case 7:
                Object value = ((androidx.compose.runtime.MutableState) target).getValue();
                // getClass throws NullPointerException when the state holds null, so the callback
                // is never handed null here.
                value.getClass();
                ((Function1) callback).invoke(value);
                return Unit.INSTANCE;
            case 8:
                ((Function1) callback).invoke((String) target);
                return Unit.INSTANCE;
            case 9:
                ((Function0) target).invoke();
                ((MenuAction) callback).getAction().invoke();
                return Unit.INSTANCE;
            case 10:
                ((Function1) callback).invoke((LoggedScore) target);
                return Unit.INSTANCE;
            case 11:
                ((Function1) ((PerformanceCallbacks) target).getOnSelectGroup()).invoke(((Group) callback).getId());
                return Unit.INSTANCE;
            case 12:
                ((Function1) ((PerformanceCallbacks) target).getOnOpenAthlete()).invoke((PerformanceAthlete) callback);
                return Unit.INSTANCE;
            default:
                // Any kind not listed above, including negative values, lands here and expects
                // target to be an AthleteBest.
                PerformanceAthlete athlete = ((AthleteBest) target).getAthlete();
                ((Function1) callback).invoke(athlete);
                return Unit.INSTANCE;
        }
    }
}
