package com.ralnodor.app.feature.social

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScoreKind

/** A score the member is about to type for one block of their own copy of a posted workout. */
data class PendingScore(
    val entity: WorkoutEntity,
    val key: String,
    val title: String,
    val kind: BlockScoreKind,
)
