package com.ralnodor.app.feature.prs.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Small factory and action lambdas; kind picks the result.
 * kind 0 → Unit
 * kind 1, 3 → a new state holding null
 * kind 2 → a new state holding ""
 * kind 4, 5 → PrsComposables.resetState()
 */
public final class ComposableDefaults implements Function0 {
    public final int kind;

    /**
     * Kinds 1 and 3 build the same null state. Kind 4 and every unlisted value, including negative
     * ones, call resetState.
     */
    public ComposableDefaults(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return androidx.compose.runtime.c_2.C(null);
            case 2:
                // This state starts from an empty string rather than null.
                return androidx.compose.runtime.c_2.C("");
            case 3:
                return androidx.compose.runtime.c_2.C(null);
            case 4:
                PrsComposables.resetState();
                return Unit.INSTANCE;
            default:
                PrsComposables.resetState();
                return Unit.INSTANCE;
        }
    }
}
