package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.ChallengeKind
import java.time.LocalDate

/** Everything the editor collects. */
data class StartForm(
    val kind: ChallengeKind?,
    val endsOn: LocalDate,
    val title: String?,
    val details: String,
    val blockKey: String,
    val search: String,
    val slug: String,
    val scaled: Boolean,
    val liftKey: String,
    val goal: String,
    val target: String,
    val counted: String,
    val better: String,
    val mode: String,
    val who: String,
    val problem: String,
    val busy: Boolean,
    val needsRules: Boolean,
)
