package com.ralnodor.app.feature.onboarding

/**
 * Answers to "How did you hear about us?". Other always stays last in the list; raw is what is
 * stored and tracked.
 */
enum class OnboardingHeard(val raw: String, override val title: String) : OnboardingOption {
    Friend("friend", "A friend"),
    Gym("gym", "My gym or coach"),
    Social("social", "Social media"),
    AppStore("app_store", "Searching the app store"),
    Search("search", "A web search"),
    Other("other", "Somewhere else"),
}
