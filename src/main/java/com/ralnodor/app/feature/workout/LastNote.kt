/*
 * Pairs a note's text with its epochDay value.
 */
package com.ralnodor.app.feature.workout

data class LastNote(
    val text: String,
    val epochDay: Long,
)
