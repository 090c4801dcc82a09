package common

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import theme.LocalWodSoupColors

/** The plain text header the app's screens put above a group of rows. */
object TextHeaders {
    @Composable
    fun TextHeader(text: String, modifier: Modifier = Modifier) {
        val colors = LocalWodSoupColors.current
        Text(text = text, modifier = modifier, style = app.theme.titleMedium, color = colors.textPrimary)
    }

    /** [TextHeader] as restart code calls it: the changed flags and composer, then modifier and text. */
    @JvmStatic
    fun TextHeader(changed: Int, composer: Composer, modifier: Modifier, text: String) =
        androidx.compose.runtime.drawComposable(composer, changed) { TextHeader(text, modifier) }
}
