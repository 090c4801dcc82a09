// Stands for Compose's DensityWithConverter (Y.d_2): a Density whose sp and dp conversions go
// through a FontScaleConverter.
package Y

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

class d_2(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter,
) : Density {
    override fun Dp.toSp(): TextUnit = converter.convertDpToSp(value).sp

    override fun TextUnit.toDp(): Dp {
        check(isSp) { "Only Sp can convert to Px" }
        return converter.convertSpToDp(value).dp
    }
}
