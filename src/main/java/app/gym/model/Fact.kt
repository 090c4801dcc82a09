package app.gym.model

/** A small label/value pair. */
data class Fact(val label: String, val value: String)
