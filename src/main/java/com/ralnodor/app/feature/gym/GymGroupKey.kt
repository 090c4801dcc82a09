package com.ralnodor.app.feature.gym

import java.time.LocalDate

/**
 * The group page a tapped push opens: the group ("everyone" for the whole gym), its tab and the
 * day, when the push named one.
 */
internal data class GymGroupKey(val groupId: String, val tab: String, val day: LocalDate?)
