package com.ralnodor.app.backend

/**
 * The reload of the gym layer (the member's gyms and memberships), run after the social side
 * changes something those rows show, such as a signed waiver or a privacy choice. Set by the
 * feature that holds the memberships; null until then, and a reload asked for meanwhile is skipped.
 */
object BackendState {
    @Volatile
    var state: (suspend () -> Unit)? = null
}
