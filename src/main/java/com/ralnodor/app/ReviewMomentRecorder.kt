package com.ralnodor.app

/** Counts saves and asks for a review once the third one is reached. */
internal fun recordReviewMoment() {
    val prefs = AppContainer.prefs.sharedPreferences
    val moments = prefs.getInt("reviewPromptMoments", 0) + 1
    prefs.edit().putInt("reviewPromptMoments", moments).apply()
    // With >= every save after the third asks again.
    if (moments >= 3) {
        ReviewPrompter.ask("save")
    }
}
