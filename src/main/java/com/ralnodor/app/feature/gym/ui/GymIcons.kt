package com.ralnodor.app.feature.gym.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the gym screens that the shared icon sets don't hold. */
object GymIcons {
    /** The megaphone of the announcement action. */
    val Announcement: ImageVector get() = Icons.Outlined.Campaign
}
