/*
 * A request for a workout summary. The nanoTime nonce default makes two requests with equal fields
 * still compare unequal.
 */
package com.ralnodor.app.feature.workout

data class SummaryRequest(val workoutId: String, val celebrates: Boolean, val nonce: Long = System.nanoTime())
