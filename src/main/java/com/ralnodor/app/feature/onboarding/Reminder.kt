/*
 * One nudge to arm as an alarm: id picks its request code, route is null except "plans".
 */
package com.ralnodor.app.feature.onboarding

import java.time.LocalDateTime

internal data class Reminder(
    val id: Int,
    val at: LocalDateTime,
    val title: String,
    val body: String,
    val route: String?,
)
