/*
 * Tutorial marker holding one item id; as a data class, two markers with the same id compare
 * equal.
 */
package com.ralnodor.app.feature.tutorial

data class WorkoutSessionExercise(val itemId: String) : TutorialMarker
