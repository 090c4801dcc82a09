package com.ralnodor.app.feature.onboarding

/**
 * Answers to "What's your main goal?". phrase finishes the plan summary's sentence ("3 days a week
 * to ..."); raw is what is stored and tracked.
 */
enum class OnboardingGoal(val raw: String, override val title: String, val phrase: String) : OnboardingOption {
    Strength("strength", "Get stronger", "get stronger"),
    Muscle("muscle", "Build muscle", "build muscle"),
    Fitness("fitness", "Get fit and healthy", "get fit"),
    Consistency("consistency", "Train consistently", "train consistently"),
}
