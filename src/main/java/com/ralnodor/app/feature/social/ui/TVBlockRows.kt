package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.feature.social.data.WorkoutPayload

/** Rows grouped by their workout block. */
data class TVBlockRows(
    val block: WorkoutPayload.BlockPayload?,
    val title: String,
    val rows: ArrayList<WhiteboardRow>,
)
