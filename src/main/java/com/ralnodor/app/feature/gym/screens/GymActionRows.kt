package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * The icon row of the gym and account screens ([showIconCard]) under the name its hand callers
 * use: an icon, a title, an optional subtitle and a click.
 */
object GymActionRows {
    @JvmStatic
    fun ActionRow(
        kind: Int,
        flags: Int,
        tint: Long,
        composer: Composer?,
        icon: ImageVector?,
        title: String?,
        subtitle: String?,
        onClick: (() -> Unit)?,
        enabled: Boolean,
    ) = showIconCard(kind, flags, tint, composer, icon, title, subtitle, onClick, enabled)
}
