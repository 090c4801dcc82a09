/*
 * Five challenge kinds; each wire string is the constant's name in lowercase, and label and detail
 * are the display text.
 */
package com.ralnodor.app.feature.social.data

/**
 * Kind of challenge, with its wire name, display label and description.
 */
enum class ChallengeKind(val wire: String, val label: String, val detail: String) {
    Workouts("workouts", "Most Workouts", "Who finishes the most coach workouts."),
    Score("score", "Best Score", "On one of the group's scored workouts."),
    Result("result", "Hero WOD", "Best result on a benchmark, logged in PRs."),
    Lift("lift", "Lift", "Biggest 1RM, or first to hit a target."),
    Custom("custom", "Custom", "Anything else, with numbers typed in.");

    /**
     * Empty, so other code can add extension functions on the type.
     */
    companion object
}
