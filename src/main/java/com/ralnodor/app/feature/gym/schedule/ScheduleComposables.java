/*
 * Creates four composable lambdas once, during static initialization, and exposes them as static
 * fields for reuse across compositions. Each one wraps a ScheduleLazyItems constant under its own
 * fixed integer key.
 */
package com.ralnodor.app.feature.gym.schedule;

public abstract class ScheduleComposables {

    public static final androidx.compose.runtime.internal.ComposableLambda cardStyle;

    public static final androidx.compose.runtime.internal.ComposableLambda headerStyle;

    public static final androidx.compose.runtime.internal.ComposableLambda dayStyle;

    public static final androidx.compose.runtime.internal.ComposableLambda footerStyle;

    static {
        // The pairs are cardStyle with NoTrainingItem, headerStyle with TopSpacerItem, dayStyle
        // with NoSessionsItem and footerStyle with BottomSpacerItem, and the four keys are all
        // distinct.
        ScheduleLazyItems cardContent = ScheduleLazyItems.NoTrainingItem;
        cardStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1882337659, false, cardContent);
        ScheduleLazyItems headerContent = ScheduleLazyItems.TopSpacerItem;
        headerStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1884318724, false, headerContent);
        ScheduleLazyItems dayContent = ScheduleLazyItems.NoSessionsItem;
        dayStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-415376909, false, dayContent);
        ScheduleLazyItems footerContent = ScheduleLazyItems.BottomSpacerItem;
        footerStyle = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1860263844, false, footerContent);
    }
}
