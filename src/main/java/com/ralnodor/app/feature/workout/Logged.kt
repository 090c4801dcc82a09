/*
 * Records a weight, an optional rep count and an integer index, compared by value.
 */
package com.ralnodor.app.feature.workout

data class Logged(val weight: Double, val reps: Int?, val index: Int)
