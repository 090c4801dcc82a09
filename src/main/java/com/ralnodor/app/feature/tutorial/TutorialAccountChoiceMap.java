/*
 * Maps OnboardingAccountChoice ordinals to switch case numbers: Tools to 1 and Plans to 2, with
 * any other constant left at 0.
 */
package com.ralnodor.app.feature.tutorial;

import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice;

public abstract class TutorialAccountChoiceMap {
    public static final int[] $SwitchMap$com$ralnodor$app$feature$onboarding$OnboardingAccountChoice;

    static {
        int[] mapping = new int[OnboardingAccountChoice.values().length];
        // Each assignment has its own guard, so a constant that doesn't resolve at run time leaves
        // only its slot at 0 instead of failing class setup.
        try {
            mapping[OnboardingAccountChoice.Tools.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[OnboardingAccountChoice.Plans.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ralnodor$app$feature$onboarding$OnboardingAccountChoice = mapping;
    }
}
