/*
 * No-argument callback that applies one of five fixed edits to a captured JoinState through copy
 * and passes the result to onUpdate. copy takes plan, agreed, reading, agreement and bank in that
 * order, and every case keeps plan as it was.
 */
package com.ralnodor.app.feature.gym.billing;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MembershipStateAction implements Function0 {
    public final int caseIndex;
    public final Function1 onUpdate;
    public final JoinState state;

    public MembershipStateAction(Function1 onUpdate, JoinState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.onUpdate = onUpdate;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                Function1 onUpdate = this.onUpdate;
                JoinState state = this.state;
                // Case 0 clears reading and keeps every other field; case 2 below makes the same
                // edit.
                onUpdate.invoke(state.copy(state.getPlan(), state.getAgreed(), false, state.getAgreement(), state.getBank()));
                return Unit.INSTANCE;
            }
            case 1: {
                Function1 onUpdate = this.onUpdate;
                JoinState state = this.state;
                // Case 1 sets agreed to true and clears reading in one copy.
                onUpdate.invoke(state.copy(state.getPlan(), true, false, state.getAgreement(), state.getBank()));
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 onUpdate = this.onUpdate;
                JoinState state = this.state;
                onUpdate.invoke(state.copy(state.getPlan(), state.getAgreed(), false, state.getAgreement(), state.getBank()));
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 onUpdate = this.onUpdate;
                JoinState state = this.state;
                LoadingState loadingState = LoadingState.instance;
                // Case 3 clears agreed and puts LoadingState.instance in the agreement slot, while
                // reading and bank are kept.
                onUpdate.invoke(state.copy(state.getPlan(), false, state.getReading(), loadingState, state.getBank()));
                return Unit.INSTANCE;
            }
            default: {
                Function1 onUpdate = this.onUpdate;
                JoinState state = this.state;
                // Any other index sets reading to true; for example, caseIndex 4 turns reading
                // from false to true and leaves agreed unchanged.
                onUpdate.invoke(state.copy(state.getPlan(), state.getAgreed(), true, state.getAgreement(), state.getBank()));
                return Unit.INSTANCE;
            }
        }
    }
}
