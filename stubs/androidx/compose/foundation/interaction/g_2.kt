// Stands for androidx.compose.foundation.interaction.PressInteractionKt (minified name g_2): b =
// collectIsPressedAsState(interactionSource), read with the composer by hand.
package androidx.compose.foundation.interaction

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.drawComposable

object g_2 {
    @JvmStatic
    fun b(interactionSource: InteractionSource, composer: Composer): State<Boolean> =
        drawComposable(composer, 0) { interactionSource.collectIsPressedAsState() }
}
