/*
 * Captures every argument of one PlanDetailContent call so Compose can run it again. invoke
 * receives a Composer and an Integer, then replays the stored plan, texts, three callbacks,
 * modifier, position and store objects unchanged. Only the two change masks go through c_2.U: the
 * first has its lowest bit forced on, and the second is passed as stored.
 */
package com.ralnodor.app.feature.program.plans;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlanEditorContent implements Function2 {
    public final WorkoutPlan plan;
    public final PlanListenerTag listenerTag;
    public final boolean selected;
    public final String title;
    public final String subtitle;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final Function0 onThirdAction;
    public final Modifier modifier;
    public final int position;
    public final PlanStoreUi storeUi;
    public final PlanStoreActions storeActions;
    /**
     * Both masks come from the original call and are never altered in the fields; any adjustment
     * happens only inside invoke.
     */
    public final int changed;
    public final int changed1;

    public PlanEditorContent(WorkoutPlan plan, PlanListenerTag listenerTag, boolean selected, String title, String subtitle, Function0 onFirstAction, Function0 onSecondAction, Function0 onThirdAction, Modifier modifier, int position, PlanStoreUi storeUi, PlanStoreActions storeActions, int changed, int changed1) {
        this.plan = plan;
        this.listenerTag = listenerTag;
        this.selected = selected;
        this.title = title;
        this.subtitle = subtitle;
        this.onFirstAction = onFirstAction;
        this.onSecondAction = onSecondAction;
        this.onThirdAction = onThirdAction;
        this.modifier = modifier;
        this.position = position;
        this.storeUi = storeUi;
        this.storeActions = storeActions;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer cast comes first. The Integer on the next line is only checked by getClass,
        // which fails on null or a wrong type, and its value is never used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: a stored changed of 4 is passed as 5 (4 | 1), while changed1 on the next line
        // goes in without that bit.
        int iUpdateChangedFlags = androidx.compose.runtime.c_2.U(this.changed | 1);
        int iUpdateChangedFlags2 = androidx.compose.runtime.c_2.U(this.changed1);
        WorkoutPlan plan = this.plan;
        PlanListenerTag planListenerTag = this.listenerTag;
        PlanStoreUi planStoreUi = this.storeUi;
        PlanStoreActions planStoreActions = this.storeActions;
        // The trailing 0 is a fixed last argument to PlanDetailContent and is not taken from any
        // field.
        PlanViewsKt.PlanDetailContent(plan, planListenerTag, this.selected, this.title, this.subtitle, this.onFirstAction, this.onSecondAction, this.onThirdAction, this.modifier, this.position, planStoreUi, planStoreActions, composer, iUpdateChangedFlags, iUpdateChangedFlags2, 0);
        return Unit.INSTANCE;
    }
}
