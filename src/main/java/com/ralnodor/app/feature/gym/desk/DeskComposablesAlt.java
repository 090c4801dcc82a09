/*
 * Wraps DeskContentLambda.deskAltContent once, at class loading, in a shared untracked
 * ComposableLambda with its own fixed key, exposed as content.
 */
package com.ralnodor.app.feature.gym.desk;

public abstract class DeskComposablesAlt {
    public static final androidx.compose.runtime.internal.ComposableLambda content;

    static {
        DeskContentLambda lambda = DeskContentLambda.deskAltContent;
        content = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1472437308, false, lambda);
    }
}
