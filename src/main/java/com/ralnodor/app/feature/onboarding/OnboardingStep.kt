package com.ralnodor.app.feature.onboarding

enum class OnboardingStep(val analyticsName: String) {
    // `analyticsName` is the label sent with the `OnboardingStep` analytics event.
    Welcome("welcome"), Reason("reason"), Heard("heard"), Goal("goal"), Experience("experience"),
    Days("days"), Plan("plan"), Notifications("notifications"), TryIt("try_it"), Tour("tour"),
    Account("account"), HostingOffer("hosting_offer"), ToolsOffer("tools_offer");

    /**
     * The empty companion lets extension functions be declared on OnboardingStep.Companion.
     */
    companion object
}
