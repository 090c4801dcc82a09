/*
 * Wraps the top bar's Close button as a function object taking (Composer, Int), so it can be
 * passed as composable content; drawComposable runs the button with that composer.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

/** The waiver document screen's top-bar action (kind 0): Close, which runs [onClick]. */
class NavBarActionButton(private val kind: Int, private val onClick: () -> Unit) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
        when (kind) {
            else -> TextButton(onClick = onClick) { Text("Close") }
        }
    }
}
