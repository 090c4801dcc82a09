/*
 * Carries optional plate-tool inputs as a NavDestination, each defaulting to null.
 */
package com.ralnodor.app.nav

data class PlatesTool(
    val weight: Double? = null,
    val unit: String? = null,
    val exerciseName: String? = null,
) : NavDestination {
    /**
     * Output reads Plates, not PlatesTool.
     */
    override fun toString(): String =
        "Plates(weight=$weight, unit=$unit, exerciseName=$exerciseName)"
}
