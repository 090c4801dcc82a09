// Stands for androidx.compose.material3.IconKt (minified name O_2): a = Icon(imageVector or painter,
// contentDescription, modifier, tint), called with the composer by hand, its arguments in the order
// (changed, defaults, tint, composer, modifier, image, contentDescription).
package androidx.compose.material3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.minifiedColor

object O_2 {
    @JvmStatic
    fun a(changed: Int, defaults: Int, tint: Any?, composer: Composer, modifier: Modifier?, image: Any?, contentDescription: String?) {
        drawComposable(composer, 0) {
            val iconModifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier
            val iconTint = if (defaults and 8 != 0) LocalContentColor.current else minifiedColor(tint)
            when (image) {
                is ImageVector -> Icon(image, contentDescription, iconModifier, iconTint)
                is Painter -> Icon(image, contentDescription, iconModifier, iconTint)
                is ImageBitmap -> Icon(image, contentDescription, iconModifier, iconTint)
                else -> throw IllegalArgumentException("not an icon image: $image")
            }
        }
    }
}
