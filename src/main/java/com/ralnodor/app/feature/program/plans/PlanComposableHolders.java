package com.ralnodor.app.feature.program.plans;

/** Holds the composable lambdas wrapping the plan help pages. */
public abstract class PlanComposableHolders {

    /**
     * Each holder is built once, during class initialisation, from its help page and then shared
     * by every caller.
     */
    public static final androidx.compose.runtime.internal.a_2 first = new androidx.compose.runtime.internal.a_2(PlanHelpContent.howItWorks, false, 805944876);

    public static final androidx.compose.runtime.internal.a_2 second = new androidx.compose.runtime.internal.a_2(PlanHelpContent.payoutInfo, false, 1248448853);

    public static final androidx.compose.runtime.internal.a_2 third = new androidx.compose.runtime.internal.a_2(PlanHelpContent.ownershipInfo, false, 763503604);

    public static final androidx.compose.runtime.internal.a_2 fourth = new androidx.compose.runtime.internal.a_2(PlanHelpContent.requirementsInfo, false, 278558355);
}
