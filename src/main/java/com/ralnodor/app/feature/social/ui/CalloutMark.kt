package com.ralnodor.app.feature.social.ui

/** One call-out: its title, detail and mark, and optionally what it points at. */
data class CalloutMark(
    val id: String,
    val title: String,
    val detail: String,
    val mark: String,
    val kind: String,
    val workoutId: String? = null,
    val blockId: String? = null,
    val metric: String? = null,
)
