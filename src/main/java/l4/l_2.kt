// Stands for the type scale's styles under their minified holder (l4.l_2), lettered in the order
// TypeScale.kt declares them: e the medium title (titleMedium), f the large body (bodyLarge); i_2
// the small body (bodySmall) that empty states put under their title.
package l4

import androidx.compose.ui.text.TextStyle

object l_2 {
    @JvmField val e: TextStyle = app.theme.titleMedium
    @JvmField val f: TextStyle = app.theme.bodyLarge
    @JvmField val i_2: TextStyle = app.theme.bodySmall
}
