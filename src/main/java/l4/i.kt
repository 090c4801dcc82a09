// Stands for the type scale's weight helper under its minified holder (l4.i): d(style, weight) is
// the style in the given weight, as FontStyles.withWeight.
package l4

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

object i {
    @JvmStatic fun d(style: TextStyle, weight: FontWeight): TextStyle = app.theme.FontStyles.withWeight(style, weight)
}
