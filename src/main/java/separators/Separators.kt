package separators

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalWaiverFormState

/** A hairline between rows: (start inset, composer, changed, defaults); bit 0 leaves the inset at 0. */
object Separators {
    @JvmStatic
    fun separator(inset: Float, composer: Composer, changed: Int, defaults: Int) = drawComposable(composer, changed or 1) {
        HorizontalDivider(Modifier.padding(start = (if (defaults and 1 != 0) 0f else inset).dp), 1.dp, LocalWaiverFormState.current.divider)
    }
}
