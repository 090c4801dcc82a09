package com.ralnodor.app

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalAppColors

/**
 * Merged one-text composable slots, picked by kind: 0 a picker's title, 1 an empty list's message,
 * any other kind (5) a form's problem text. Every caller hands it on as a slot with a receiver (the
 * picker scaffold's box, a lazy list item), so it is a three-argument function only: Compose checks
 * a block's arity, and a block that is also a Function2 reads as two.
 */
class ItemContentLambda(val text: String, val kind: Int) : Function3<Any?, Composer, Int, Unit> {

    fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) { Content() }

    override fun invoke(scope: Any?, composer: Composer, changed: Int) = invoke(composer, changed)

    @Composable
    private fun Content() {
        val colors = LocalAppColors.current
        when (kind) {
            0 -> Text(text, color = colors.textPrimary)
            1 -> Text(
                text,
                modifier = Modifier.fillMaxWidth().padding(vertical = 32.dp),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
            )
            else -> Text(text, modifier = Modifier.padding(horizontal = 16.dp), color = colors.destructive)
        }
    }
}
