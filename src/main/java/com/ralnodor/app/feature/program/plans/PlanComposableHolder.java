package com.ralnodor.app.feature.program.plans;

/** Holds a composable lambda wrapping plan help content. */
public abstract class PlanComposableHolder {

    /**
     * Created once during class initialisation and shared by every use.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda composable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-738831115, false, PlanHelpContent.notSureHint);
}
