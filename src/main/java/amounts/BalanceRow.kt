package amounts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import com.ralnodor.app.feature.gym.ui.RowPadding
import theme.LocalWodPalette

/** A label with its formatted amount at the end; [bold] sets both semibold, [color] tints the amount. */
@Composable
fun balanceRow(label: String, amount: String, bold: Boolean = false, color: Color? = null) {
    val weight = if (bold) FontWeight.SemiBold else null
    Row(Modifier.fillMaxWidth().padding(RowPadding), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, color = LocalWodPalette.current.textPrimary, fontWeight = weight)
        Text(amount, color = color ?: LocalWodPalette.current.textPrimary, fontWeight = weight)
    }
}

/**
 * [balanceRow] as decompiled Java calls it, with the composer by hand; bits 2 and 3 of [defaults]
 * leave [bold] and [color] at their defaults.
 */
@JvmName("AmountRow")
fun balanceRow(label: String, amount: String, bold: Boolean, color: Color?, composer: Composer, changed: Int, defaults: Int) =
    drawComposable(composer, changed) {
        balanceRow(label, amount, if (defaults and 4 != 0) false else bold, if (defaults and 8 != 0) null else color)
    }
