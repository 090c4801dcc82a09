package spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Vertical space: (height in dp, composer, changed, defaults); bit 0 leaves it at 16. */
object Spacers {
    @JvmStatic
    fun verticalSpace(height: Float, composer: Composer, changed: Int, defaults: Int) = drawComposable(composer, changed or 1) {
        Spacer(Modifier.height((if (defaults and 1 != 0) 16f else height).dp))
    }
}
