/*
 * Carries optional percent-tool inputs as a NavDestination, each defaulting to null.
 */
package com.ralnodor.app.nav

data class PercentTool(
    val unit: String? = null,
    val max: Double? = null,
    val exerciseName: String? = null,
    val programmedPercent: Double? = null,
) : NavDestination {
    /**
     * Labels the output Percent rather than the class name.
     */
    override fun toString(): String =
        "Percent(unit=$unit, max=$max, exerciseName=$exerciseName, programmedPercent=$programmedPercent)"
}
