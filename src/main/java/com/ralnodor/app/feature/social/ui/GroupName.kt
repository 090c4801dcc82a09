package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.feature.social.data.GymGroup

/** The name of the group with [id] among [groups]; an id no group has is shown as it is. */
internal fun groupName(id: String, groups: List<GymGroup>): String =
    groups.firstOrNull { it.id.equals(id, ignoreCase = true) }?.name ?: id
