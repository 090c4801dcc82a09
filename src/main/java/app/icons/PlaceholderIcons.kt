package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stand-in art for the icons whose paths the tree does not hold: each name gets one solid disc in
 * a 24×24 viewport, tinted by the caller like any icon. Built once per name and cached.
 */
object PlaceholderIcons {
    private val cache = HashMap<String, ImageVector>()

    @JvmStatic
    fun icon(name: String): ImageVector = synchronized(cache) {
        cache.getOrPut(name) {
            ImageVector.Builder(
                name = name,
                defaultWidth = 24.0f.dp,
                defaultHeight = 24.0f.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            ).apply {
                path(fill = SolidColor(Color.Black)) {
                    moveTo(12.0f, 4.0f)
                    arcToRelative(8.0f, 8.0f, 0.0f, true, true, 0.0f, 16.0f)
                    arcToRelative(8.0f, 8.0f, 0.0f, true, true, 0.0f, -16.0f)
                    close()
                }
            }.build()
        }
    }
}
