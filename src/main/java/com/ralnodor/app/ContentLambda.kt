package com.ralnodor.app

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A menu item's slot content, built around one value: [kind] 3 draws the value as the item's text,
 * any other kind draws it as the item's leading icon.
 */
class ContentLambda(private val value: Any?, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        drawComposable(composer, changed) {
            when (kind) {
                3 -> Text(value as String)
                else -> Icon(value as ImageVector, contentDescription = null)
            }
        }
    }
}
