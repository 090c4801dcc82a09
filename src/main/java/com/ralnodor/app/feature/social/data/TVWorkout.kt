package com.ralnodor.app.feature.social.data

/**
 * A workout with its scores attached.
 */
data class TVWorkout(val workout: PublishedWorkout, val scores: List<WhiteboardRow>)
