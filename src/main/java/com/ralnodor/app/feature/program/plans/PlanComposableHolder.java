package com.ralnodor.app.feature.program.plans;

/** Holds a composable lambda wrapping plan help content. */
public abstract class PlanComposableHolder {

    /**
     * Created once during class initialisation and shared by every use.
     */
    public static final androidx.compose.runtime.internal.a_2 composable = new androidx.compose.runtime.internal.a_2(PlanHelpContent.notSureHint, false, -738831115);
}
