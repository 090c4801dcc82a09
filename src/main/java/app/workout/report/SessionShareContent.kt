package app.workout.report

import java.util.ArrayList

/**
 * Content of a shared session: its [rows] and summary counts.
 */
data class SessionShareContent(
    val name: String,
    val startedAt: Long,
    val durationSeconds: Long,
    val rows: ArrayList<Row>,
    val prCount: Int,
    val repCount: Int,
    val hasUnmeasured: Boolean,
) {
    /**
     * Empty companion so extensions can be declared on SessionShareContent.Companion.
     */
    companion object
}
