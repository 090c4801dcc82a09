/*
 * Exposes four static composable lambdas, each wrapping one PlanHelpContent page under its own
 * fixed integer key. They are created once, when the class initialises, and are shared by every
 * reference.
 */
package com.ralnodor.app.feature.program.plans;

/** Holds the composable lambdas wrapping the plan help pages. */
public abstract class PlanComposableHolders {

    /**
     * Each initialiser reads a PlanHelpContent field at class-initialisation time, so that field
     * must already be set, or the lambda wraps null.
     */
    public static final androidx.compose.runtime.internal.ComposableLambda first = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(805944876, false, PlanHelpContent.howItWorks);

    public static final androidx.compose.runtime.internal.ComposableLambda second = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1248448853, false, PlanHelpContent.payoutInfo);

    public static final androidx.compose.runtime.internal.ComposableLambda third = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(763503604, false, PlanHelpContent.ownershipInfo);

    public static final androidx.compose.runtime.internal.ComposableLambda fourth = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(278558355, false, PlanHelpContent.requirementsInfo);
}
