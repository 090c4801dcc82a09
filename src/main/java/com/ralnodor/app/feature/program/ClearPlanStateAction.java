/*
 * No-argument callback that resets the featured plan state held by PlansAccess to null. Every kind
 * value, including any outside 0 and 1, performs the same reset, so callers get the same effect
 * whatever kind they pass.
 */
package com.ralnodor.app.feature.program;

import com.ralnodor.app.feature.program.plans.PlansAccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearPlanStateAction implements Function0 {

    /**
     * Switch selector; all three branches below behave identically.
     */
    public final int kind;

    public ClearPlanStateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PlansAccess access = PlansAccess.INSTANCE;
                // Storing null clears the featured plan, so readers of this state then see none.
                PlansAccess.getFeaturedPlanState().setValue(null);
                return Unit.INSTANCE;
            }
            case 1: {
                PlansAccess access = PlansAccess.INSTANCE;
                PlansAccess.getFeaturedPlanState().setValue(null);
                return Unit.INSTANCE;
            }
            default: {
                PlansAccess access = PlansAccess.INSTANCE;
                PlansAccess.getFeaturedPlanState().setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
