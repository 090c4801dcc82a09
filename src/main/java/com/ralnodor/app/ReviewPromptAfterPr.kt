package com.ralnodor.app

/** Asks for a review after a PR, but never on the first launch. */
internal fun askAfterPr(via: String) {
    // A missing count reads as 0 and also skips the prompt.
    if (AppContainer.prefs.sharedPreferences.getInt("reviewPromptLaunches", 0) > 1) {
        ReviewPrompter.ask(via)
    }
}
