/*
 * Runs one of two reset actions. Index 0 invokes the Function1 in target with null. Any other
 * index sets the MutableState in target to false and then updates GymAccount state with a
 * GymStateLambda built from 15.
 */
package com.ralnodor.app.feature.gym;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class GymResetLambda implements Function0 {
    public final int index;
    public final Object target;

    public GymResetLambda(Object obj, int i) {
        this.index = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ((Function1) this.target).invoke((Object) null);
                return Unit.INSTANCE;
            default:
                ((MutableState) this.target).setValue(false);
                GymAccount companion = GymAccount.instance;
                GymAccount.updateState(new GymStateLambda(15));
                return Unit.INSTANCE;
        }
    }
}
