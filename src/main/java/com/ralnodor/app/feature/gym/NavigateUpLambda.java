/*
 * Wraps a back-stack pop on the captured NavHostController as a no-argument callback. Both index
 * values perform the same pop and return Unit.
 */
package com.ralnodor.app.feature.gym;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateUpLambda implements Function0 {
    public final NavHostController navController;
    public final int index;

    public NavigateUpLambda(NavHostController navController, int index) {
        this.index = index;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // The Boolean from popBackStack is ignored, so a call with nothing left to pop
                // simply has no effect and still returns Unit.
                this.navController.popBackStack();
                return Unit.INSTANCE;
            default:
                this.navController.popBackStack();
                return Unit.INSTANCE;
        }
    }
}
