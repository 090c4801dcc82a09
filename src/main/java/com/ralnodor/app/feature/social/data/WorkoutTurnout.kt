package com.ralnodor.app.feature.social.data

/** A workout's recipients, who has logged each block, and the members' display names. */
data class WorkoutTurnout(
    val recipients: Set<String>,
    val loggedByBlock: Map<String, Set<String>>,
    val names: Map<String, String>,
)
