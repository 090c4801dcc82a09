/*
 * Defers a call to CardWaitActionsKt.saleAction until the action is invoked with no arguments. The
 * constructor captures the enabled flag, the coroutine scope, four MutableState holders, the Sale
 * and two callbacks, plus the mode passed last. On invoke the captured values go to saleAction in
 * the same order, and the mode only chooses the final boolean: true for mode 0 and false for any
 * other mode. What saleAction returns is invoked straight away and not kept, so each invoke calls
 * saleAction again and runs its result.
 */
package com.ralnodor.app.feature.gym.desk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class SaleActionLambda implements Function0 {
    public final int mode;
    public final boolean enabled;
    public final CoroutineScope stateTwo;
    public final androidx.compose.runtime.MutableState stateOne;
    public final androidx.compose.runtime.MutableState onDismiss;
    public final Sale onSelected;
    public final Function1 onResult;
    public final Function0 scope;
    public final androidx.compose.runtime.MutableState stateThree;
    public final androidx.compose.runtime.MutableState stateFour;

    /**
     * Parameter order matches the saleAction argument order; onDismiss receives the second
     * MutableState and onSelected receives the Sale.
     */
    public SaleActionLambda(boolean enabled, CoroutineScope coroutineScope, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, Sale sale, Function1 function1, Function0 function0, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, int i) {
        this.mode = i;
        this.enabled = enabled;
        this.stateTwo = coroutineScope;
        this.stateOne = mutableState;
        this.onDismiss = mutableState2;
        this.onSelected = sale;
        this.onResult = function1;
        this.scope = function0;
        this.stateThree = mutableState3;
        this.stateFour = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Sale sale = this.onSelected;
                androidx.compose.runtime.MutableState mutableState = this.stateThree;
                androidx.compose.runtime.MutableState mutableState2 = this.stateFour;
                // Mode 0 ends the argument list with true, and the default branch below is
                // identical except that it passes false.
                CardWaitActionsKt.saleAction(this.enabled, this.stateTwo, this.stateOne, this.onDismiss, sale, this.onResult, this.scope, mutableState, mutableState2, true).invoke();
                return kotlin.Unit.INSTANCE;
            default:
                Sale sale2 = this.onSelected;
                androidx.compose.runtime.MutableState mutableState3 = this.stateThree;
                androidx.compose.runtime.MutableState mutableState4 = this.stateFour;
                CardWaitActionsKt.saleAction(this.enabled, this.stateTwo, this.stateOne, this.onDismiss, sale2, this.onResult, this.scope, mutableState3, mutableState4, false).invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
