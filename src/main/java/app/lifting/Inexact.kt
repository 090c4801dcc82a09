/*
 * Pairs a target weight with the total reached and an optional plate.
 */
package app.lifting

data class Inexact(val target: Double, val total: Double, val fix: Plate?)
