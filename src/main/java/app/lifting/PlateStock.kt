/*
 * Pairs a plate with an optional count of its pairs.
 */
package app.lifting

data class PlateStock(
    val plate: Plate,
    val pairs: Int?,
)
