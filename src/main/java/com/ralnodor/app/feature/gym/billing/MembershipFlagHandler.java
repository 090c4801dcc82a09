/*
 * Boolean callback that builds a copy of a captured JoinState with one flag replaced and hands the
 * copy to onUpdate. copy takes plan, agreed, reading, agreement and bank in that order.
 */
package com.ralnodor.app.feature.gym.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MembershipFlagHandler implements Function1 {
    public final int caseIndex;
    public final Function1 onUpdate;
    public final JoinState state;

    public MembershipFlagHandler(Function1 onUpdate, JoinState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onUpdate = onUpdate;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.caseIndex;
        boolean value = ((Boolean) obj).booleanValue();
        switch (i) {
            case 0: {
                Function1 onUpdate = this.onUpdate;
                JoinState state = this.state;
                // Case 0 swaps the new value into the agreed slot and keeps plan, reading,
                // agreement and bank.
                onUpdate.invoke(state.copy(state.getPlan(), value, state.getReading(), state.getAgreement(), state.getBank()));
                return Unit.INSTANCE;
            }
            default: {
                Function1 onUpdate = this.onUpdate;
                JoinState state = this.state;
                // Any other index replaces the last slot, bank. For example, value true with
                // agreed false yields a copy with agreed still false and bank true.
                onUpdate.invoke(state.copy(state.getPlan(), state.getAgreed(), state.getReading(), state.getAgreement(), value));
                return Unit.INSTANCE;
            }
        }
    }
}
