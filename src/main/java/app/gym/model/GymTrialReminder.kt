/*
 * Holds the text of a trial-reminder card; webLine may be null.
 */
package app.gym.model

/** The trial-reminder card. */
data class GymTrialReminder(
    val daysLeft: String,
    val title: String,
    val body: String,
    val webLine: String?,
) {
    /**
     * Empty, but extension functions can still be declared on it.
     */
    companion object
}
