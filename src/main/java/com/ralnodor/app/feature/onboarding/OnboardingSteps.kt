/*
 * Builds the ordered list of onboarding steps from the answers given so far and from whether only
 * the notification prompt is wanted. Every list ends with Notifications and then TryIt.
 */
package com.ralnodor.app.feature.onboarding

internal fun OnboardingStep.Companion.stepsFor(answers: OnboardingAnswers, notificationsOnly: Boolean): List<OnboardingStep> {
    // Notifications-only mode ignores the answers and gives just these two steps.
    if (notificationsOnly) return listOf(OnboardingStep.Notifications, OnboardingStep.TryIt)

    // Coaches and owners skip the training-program questions.
    val skipsGoalAndBuild = when (answers.reason) {
        OnboardingReason.Coach, OnboardingReason.Owner -> true
        else -> false
    }
    return if (skipsGoalAndBuild) {
        listOf(
            OnboardingStep.Reason,
            OnboardingStep.Heard,
            OnboardingStep.Notifications,
            OnboardingStep.TryIt,
        )
    } else {
        // Every other reason gets all eight steps, with Goal, Experience, Days and Plan between
        // Heard and Notifications.
        listOf(
            OnboardingStep.Reason,
            OnboardingStep.Heard,
            OnboardingStep.Goal,
            OnboardingStep.Experience,
            OnboardingStep.Days,
            OnboardingStep.Plan,
            OnboardingStep.Notifications,
            OnboardingStep.TryIt,
        )
    }
}
