/*
 * Groups plates with bar and collar weights and an optional target.
 */
package app.lifting

data class PlateLoad(
    val plates: List<Plate>,
    val barWeight: Double,
    val collarWeight: Double,
    val target: Double?,
)
