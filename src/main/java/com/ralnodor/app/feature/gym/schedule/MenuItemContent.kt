package com.ralnodor.app.feature.gym.schedule

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.graphics.Color

/**
 * The label of a dropdown menu item: [text] in the item's tint, which arrives as a Color's packed
 * value ([tint]) so the icon beside it shares it. [kind] is the lambda's slot.
 */
class MenuItemContent(private val text: String, private val tint: Long, private val kind: Int) : (Composer, Int) -> Unit {
    // Called as a plain function with the composer by the composable lambda that wraps it.
    override fun invoke(composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        Text(text, color = Color(tint.toULong()))
    }
}
