package com.ralnodor.app.feature.settings

/** What to do when a coach's workout includes a movement the athlete doesn't have. */
enum class CoachExercisePolicy(val raw: String, val label: String, val explanation: String) {
    /**
     * Keep each raw value unique and unchanged; label and explanation are display text.
     */
    Ask("ask", "Ask each time", "You'll be asked when a coach's workout includes a movement you don't have."),
    AlwaysAdd("alwaysAdd", "Always add", "New movements from your coach go on your exercise list, with progress charts."),
    NeverAdd(
        "neverAdd",
        "Never add",
        "Your exercise list stays as it is. Workouts still arrive in full, but your coach's new movements won't get progress charts."
    );

    companion object {
        /**
         * Preference key for this setting; changing it loses previously saved choices.
         */
        const val STORAGE_KEY = "gym.coachExercisePolicy"
    }
}
