// Stands for androidx.compose.foundation.layout.RowKt (minified name h0_2): b = rowMeasurePolicy.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object h0_2 {
    @JvmStatic
    fun b(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        drawComposable<MeasurePolicy>(composer, changed) { rowMeasurePolicy(arrangement, alignment) }
}
