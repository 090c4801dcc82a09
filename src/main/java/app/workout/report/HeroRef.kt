package app.workout.report

/**
 * A workout that a hero score refers to.
 *
 * @property slug Identifier of the workout.
 * @property name Name of the workout.
 * @property scoreNoun Noun describing what the score value counts.
 */
data class HeroRef(
    val slug: String,
    val name: String,
    val scoreNoun: String,
)
