package state

/**
 * Marker for callbacks that take part in a day's workout state; it adds no members of its own.
 */
interface DayWorkoutState
