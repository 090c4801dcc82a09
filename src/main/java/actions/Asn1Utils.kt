package actions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import app.theme.TypeScale

/** The branding screen's action rows, as its compiled callers hand in the composer. */
object Asn1Utils {
    /**
     * [title] over [subtitle]; a tap runs [onClick] while [enabled]. Static, so compiled callers
     * reach it with the composer and changed bits after the parameters.
     */
    @JvmStatic
    @Composable
    fun ActionRow(title: String, subtitle: String, enabled: Boolean, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(horizontal = 20.dp, vertical = 12.dp)) {
            Text(title, color = if (enabled) colors.textPrimary else colors.textSecondary, style = TypeScale.body)
            Text(subtitle, color = colors.textSecondary, style = TypeScale.caption)
        }
    }
}
