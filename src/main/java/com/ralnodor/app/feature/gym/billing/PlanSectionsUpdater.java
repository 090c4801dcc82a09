/*
 * Keeps a list of sections, an expanded flag and a toggle callback. On invoke it passes them, with
 * the Composer, to OtherPlans or PlanSections depending on classId, so Compose can rerun that
 * list. Cases 0 and 1 make the same OtherPlans call, and any other value calls PlanSections.
 */
package com.ralnodor.app.feature.gym.billing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlanSectionsUpdater implements Function2 {
    /**
     * Values 0 and 1 lead to the same call; only values outside them switch the target.
     */
    public final int classId;
    public final int $$changed;
    public final boolean $planSectionExpanded;
    public final Function1 $planSectionOnToggle;
    /**
     * Held by reference, so a replay passes the same list object that was given to the
     * constructor.
     */
    public final ArrayList $sections;

    /**
     * The mask comes fourth and the branch last. For example, (list, true, cb, 0, 2) makes invoke
     * call PlanSections.
     */
    public PlanSectionsUpdater(ArrayList arrayList, boolean z, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.$sections = arrayList;
        this.$planSectionExpanded = z;
        this.$planSectionOnToggle = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 forces the call, so the list is rebuilt even with the same list, flag and
                // callback.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BillingComposablesKt.OtherPlans(this.$sections, this.$planSectionExpanded, this.$planSectionOnToggle, composer, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BillingComposablesKt.OtherPlans(this.$sections, this.$planSectionExpanded, this.$planSectionOnToggle, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            // Reached for 2 and for every value other than 0 and 1.
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BillingComposablesKt.PlanSections(this.$sections, this.$planSectionExpanded, this.$planSectionOnToggle, composer3, iUpdateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
