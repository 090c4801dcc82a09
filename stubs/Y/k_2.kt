// Stands for Compose's LinearFontScaleConverter (Y.k_2): sp and dp differ by the font scale alone.
package Y

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

class k_2(private val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float): Float = sp * fontScale

    override fun convertDpToSp(dp: Float): Float = dp / fontScale
}
