package com.ralnodor.app.feature.gym.measurements

// Resets the form's problem text to empty.
internal suspend fun notifyEmptyProblem(onProblem: (String) -> Unit) {
    // This passes an empty string rather than null, because the callback takes non-null text.
    onProblem("")
}
