package com.ralnodor.app.feature.workout

internal data class LastNote(
    val text: String,
    val epochDay: Long,
)
