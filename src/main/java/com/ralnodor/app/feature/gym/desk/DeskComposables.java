/*
 * Wraps DeskContentLambda.deskContent once, at class loading, in a shared untracked
 * ComposableLambda under a fixed integer key, exposed as content.
 */
package com.ralnodor.app.feature.gym.desk;

public abstract class DeskComposables {
    public static final androidx.compose.runtime.internal.ComposableLambda content;

    static {
        DeskContentLambda lambda = DeskContentLambda.deskContent;
        content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1165834169, false, lambda);
    }
}
