package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.ralnodor.app.theme.LocalAppColors
import theme.AppType

/** What makes a good logo, shown in numbered lines while the gym has none. */
val logoTips: List<String> = listOf(
    "Use a square image with the mark in the middle.",
    "Keep it simple: it shows as small as a tab icon.",
    "After you pick it, move and size it on its plate.",
)

/** One numbered tip: its [number] in the accent colour, then [text]. */
@Composable
fun LogoTip(number: Int, text: String) {
    val colors = LocalAppColors.current
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("$number.", color = colors.accent, style = AppType.body)
        Text(text, color = colors.textSecondary, style = AppType.body)
    }
}
