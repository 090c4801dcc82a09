@file:JvmName("WaiverIconActionCalls")

package com.ralnodor.app.feature.social.waivers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * [IconAction] as decompiled code calls it, with the composer by hand:
 * (changed, defaults, tint, composer, icon, title, caption, onClick, showChevron); bit 16 of
 * [defaults] leaves showChevron at its default.
 */
fun IconAction(
    changed: Int,
    defaults: Int,
    tint: Long,
    composer: Composer,
    icon: ImageVector,
    title: String,
    caption: String,
    onClick: () -> Unit,
    showChevron: Boolean,
) = drawComposable(composer, changed) {
    IconAction(icon, Color(tint.toULong()), title, caption, if (defaults and 16 != 0) true else showChevron, onClick)
}
