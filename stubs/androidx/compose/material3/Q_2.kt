// Stands for androidx.compose.material3.MaterialThemeKt (minified name Q_2): a = MaterialTheme(colorScheme,
// shapes, typography, content), called with the composer by hand; defaults bit 1 leaves the colour
// scheme, bit 2 the shapes and bit 4 the typography at the theme's current values.
package androidx.compose.material3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable

object Q_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(colorScheme: ColorScheme?, shapes: Shapes?, typography: Typography?, content: Any?, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, 0) {
            MaterialTheme(
                colorScheme = if (defaults and 1 != 0 || colorScheme == null) MaterialTheme.colorScheme else colorScheme,
                shapes = if (defaults and 2 != 0 || shapes == null) MaterialTheme.shapes else shapes,
                typography = if (defaults and 4 != 0 || typography == null) MaterialTheme.typography else typography,
                content = content as @Composable () -> Unit,
            )
        }
    }
}
