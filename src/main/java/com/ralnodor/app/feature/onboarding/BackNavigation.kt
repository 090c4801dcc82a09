package com.ralnodor.app.feature.onboarding

import androidx.compose.runtime.MutableState

// Back action bound to the current route and the step / gym-code state it rewinds.
private fun onboardingGoBack(
    route: List<OnboardingStep>,
    step: MutableState<OnboardingStep>,
    viaGymCode: MutableState<Boolean>,
): () -> Unit = {
    goBack(route, step, viaGymCode)
}
