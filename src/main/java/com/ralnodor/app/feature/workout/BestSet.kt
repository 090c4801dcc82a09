/*
 * Pairs a weight with nullable left and right values, compared by value.
 */
package com.ralnodor.app.feature.workout

data class BestSet(val weight: Double, val left: Double?, val right: Double?)
