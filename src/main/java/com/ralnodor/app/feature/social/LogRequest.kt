package com.ralnodor.app.feature.social

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.social.data.PublishedWorkout

/** A pending "Log it" request for one block of a published workout. */
data class LogRequest(
    val workout: PublishedWorkout,
    val copy: WorkoutEntity,
    val blockId: String,
    val title: String,
    val kind: BlockScoreKind,
)
