/*
 * Holds one ComposableLambda, built once when the class loads, that wraps
 * ExperienceOptionContentKt.getExperienceOptionContent() through composableLambdaInstance.
 */
package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class OnboardingLambdas {
   public static final ComposableLambda ComposableLambda$0 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1652396477, false, ExperienceOptionContentKt.getExperienceOptionContent());
}
