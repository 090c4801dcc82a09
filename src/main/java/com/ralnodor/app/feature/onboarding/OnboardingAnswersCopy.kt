package com.ralnodor.app.feature.onboarding

/** Named-argument form of [OnboardingAnswers.copy]: each answer not given keeps its value. */
internal fun OnboardingAnswers.copy(
    reason: OnboardingReason? = this.reason,
    heard: OnboardingHeard? = this.heard,
    goal: OnboardingGoal? = this.goal,
    experience: OnboardingExperience? = this.experience,
    days: OnboardingDays? = this.days,
    notifications: Boolean = this.notifications,
): OnboardingAnswers = OnboardingAnswers.copy(this, reason, heard, goal, experience, days, notifications, 0)
