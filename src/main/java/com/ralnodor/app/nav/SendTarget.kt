package com.ralnodor.app.nav

/**
 * Remembered send destination: the gym, the chosen groups and members, and
 * whether to notify them.
 */
data class SendTarget(
    val gymId: String? = null,
    val groups: Set<String> = emptySet(),
    val members: Set<String> = emptySet(),
    val notify: Boolean = true,
) {
    /**
     * Only groups and members count, so a gym alone, or the default instance, has no targets.
     */
    fun hasNoTargets(): Boolean = groups.isEmpty() && members.isEmpty()
}
