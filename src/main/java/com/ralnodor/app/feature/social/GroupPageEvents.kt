package com.ralnodor.app.feature.social

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A request for a group page to show one workout on its whiteboard, as (group id, workout id).
 * The page for that group takes it and clears it; a page for another group leaves it pending.
 */
object GroupPageEvents {
    val pending = MutableStateFlow<Pair<String, String?>?>(null)
}
