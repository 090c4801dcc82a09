/*
 * A named table row with a unit and its list of cells.
 */
package app.workout.report

data class Row(
    val name: String,
    val unit: String,
    val cells: List<Cell>,
)
