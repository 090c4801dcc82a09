/*
 * Replays a call to AppUtils.CounterControl when invoked with a Composer and a number, using five
 * ints and a callback captured at construction.
 */
package com.ralnodor.app.feature.gym.desk;

import app.util2.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int count;
    public final Function1 onAction;
    public final int scope;
    public final int stateOne;
    public final int stateTwo;
    public final int width;

    /**
     * Constructor positions do not follow field order: the first argument becomes scope, the third
     * becomes width, the fifth becomes stateTwo and the sixth becomes stateOne.
     */
    public ScreenContentLambda(int i, Function1 function1, int i2, int i3, int i4, int i5) {
        this.scope = i;
        this.onAction = function1;
        this.width = i2;
        this.count = i3;
        this.stateTwo = i4;
        this.stateOne = i5;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        composer = (androidx.compose.runtime.Composer) composer;
        ((Number) num).intValue();
        // stateTwo gets its low bit set before c_2.U, while stateOne is passed last as is.
        AppUtils.CounterControl(this.scope, this.onAction, this.width, this.count, (androidx.compose.runtime.Composer) composer, androidx.compose.runtime.c_2.U(this.stateTwo | 1), this.stateOne);
        return Unit.INSTANCE;
    }
}
