package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.social.data.PublishedWorkout

/** Publish callback that ignores every call. */
internal val noOpPublishHandler: (PublishedWorkout, String, String, BlockScoreKind) -> Unit =
    { _, _, _, _ -> }
