/*
 * Wraps one converted value, kept as a string.
 */
package app.lifting

data class Loaded(
    val converted: String,
)
