/*
 * Lets one Function2 class stand in for several small composables that each take a label, an
 * enabled flag and a click callback. caseIndex, fixed at construction, picks which composable
 * invoke calls, and the composer arrives as the first invoke argument. Indexes 0 and 1 both render
 * ScheduleCard, 2 renders SelectableRowCall, 3 renders FocusChip, and every other value renders
 * GroupChip.
 */
package com.ralnodor.app.feature.gym.schedule;

import com.ralnodor.app.feature.gym.screens.AnnouncementsKtKt;
import com.ralnodor.app.feature.program.plans.PlanListScreenKt;
import com.ralnodor.app.feature.prs.ui.PrsComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BooleanComposeLambda implements Function2 {
    /**
     * Selects the branch in invoke; it is the last constructor argument even though it is the
     * first field set.
     */
    public final int caseIndex;
    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Base value for the changed argument given to the composable; each branch ORs in 1 before
     * using it.
     */
    public final int changedBits;

    public BooleanComposeLambda(String label, boolean enabled, Function0 onClick, int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composerValue, Object changedValue) {
        int caseIndex = this.caseIndex;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (caseIndex) {
            case 0: {
                // Setting the lowest bit turns 6 into 7 while an odd value such as 7 stays 7, and
                // the result then goes through c_2.U before reaching the composable.
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                ScheduleScreensKt.ScheduleCard(this.label, this.enabled, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 1: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                ScheduleScreensKt.ScheduleCard(this.label, this.enabled, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 2: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                AnnouncementsKtKt.SelectableRowCall(this.label, this.enabled, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            case 3: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                PlanListScreenKt.FocusChip(this.label, this.enabled, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
            default: {
                int updatedChanged = androidx.compose.runtime.c_2.U(this.changedBits | 1);
                com.ralnodor.app.feature.prs.ui.TeamBoardPartsKt.GroupChip(this.label, this.enabled, this.onClick, composer, updatedChanged);
                return Unit.INSTANCE;
            }
        }
    }
}
