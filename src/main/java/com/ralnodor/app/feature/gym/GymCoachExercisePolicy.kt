package com.ralnodor.app.feature.gym

/** A member's standing answer to "should your coach's new movements join your exercise list?" */
enum class GymCoachExercisePolicy(
    val raw: String,
    val label: String,
    val explanation: String,
) {
    Ask(
        raw = "ask",
        label = "Ask each time",
        explanation = "You'll be asked when a coach's workout includes a movement you don't have.",
    ),
    AlwaysAdd(
        raw = "alwaysAdd",
        label = "Always add",
        explanation = "New movements from your coach go on your exercise list, with progress charts.",
    ),
    /**
     * Only the exercise list is left alone; workouts still arrive in full.
     */
    NeverAdd(
        raw = "neverAdd",
        label = "Never add",
        explanation = "Your exercise list stays as it is. Workouts still arrive in full, but your coach's new movements won't get progress charts.",
    );

    /**
     * Whether the coach's new movements are added without asking; `null` means the member
     * is asked each time.
     */
    val addsAutomatically: Boolean?
        get() = when (this) {
            // No automatic answer here, so callers must prompt the member.
            Ask -> null
            AlwaysAdd -> true
            NeverAdd -> false
        }

    companion object {
        /**
         * Changing this key orphans any value already stored under the old one.
         */
        const val STORAGE_KEY: String = "gym.coachExercisePolicy"
    }
}
