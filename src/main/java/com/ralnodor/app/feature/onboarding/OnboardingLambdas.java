package com.ralnodor.app.feature.onboarding;

import androidx.compose.runtime.internal.a_2;

public abstract class OnboardingLambdas {
   /**
    * Built once when the class loads and shared by every caller.
    */
   public static final a_2 ComposableLambda$0 = new a_2(OnboardingLambdaContent.INSTANCE, false, -1652396477);
}
