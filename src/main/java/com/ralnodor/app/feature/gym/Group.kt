/*
 * Holds a group id together with an optional tab and an optional calendar day.
 */
package com.ralnodor.app.feature.gym

import java.time.LocalDate

data class Group(
    val groupId: String,
    val tab: String?,
    val day: LocalDate?,
)
