package com.ralnodor.app.feature.onboarding

import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent

// Reports the current onboarding step to analytics.
private suspend fun MutableState<OnboardingStep>.trackStepAnalytics() =
    Analytics.track(AnalyticsEvent.OnboardingStep, mapOf("step" to value.analyticsName))
