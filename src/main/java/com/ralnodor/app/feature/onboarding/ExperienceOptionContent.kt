package com.ralnodor.app.feature.onboarding

import androidx.compose.runtime.Composable

// Option content for the experience question: the strength bars for that level.
internal val ExperienceOptionContent: @Composable (OnboardingExperience) -> Unit = { experience ->
    RatingBars(experience.bars)
}
