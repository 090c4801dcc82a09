/*
 * Draws a 1 dp horizontal divider in the current waiver form state's divider colour, with its
 * start padded by an inset in dp. Both overloads go through one private line function, and the Int
 * overload converts its inset to Float first.
 */
package divider

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalWaiverFormState

/** Hairlines between rows: (start inset, composer, changed, defaults); bit 0 leaves the inset at 0. */
object Dividers {
    @JvmStatic fun divider(inset: Float, composer: Composer, changed: Int, defaults: Int) = line(inset, composer, changed, defaults)
    @JvmStatic fun divider(inset: Int, composer: Composer, changed: Int, defaults: Int) = line(inset.toFloat(), composer, changed, defaults)
}


/**
 * Bit 0 of changed is set before the flags reach drawComposable, whatever the caller passed.
 */
private fun line(inset: Float, composer: Composer, changed: Int, defaults: Int) = drawComposable(composer, changed or 1) {
    HorizontalDivider(Modifier.padding(start = (if (defaults and 1 != 0) 0f else inset).dp), 1.dp, LocalWaiverFormState.current.divider)
}
