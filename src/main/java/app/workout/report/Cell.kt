package app.workout.report

import com.ralnodor.app.data.hooks.SessionShareContent.Kind

/**
 * A table cell: its [text] and [kind].
 */
data class Cell(
    val text: String,
    val kind: Kind,
)
