package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import theme.LocalWodPalette

/** The theme colour a payment method's chip is filled with: cash, the card ways, cheque, the rest. */
@Composable
internal fun kioskColor(method: String): Color {
    val palette = LocalWodPalette.current
    return when (method) {
        "cash" -> palette.primary
        "card_present", "card_on_file" -> palette.info
        "card_machine" -> palette.violet
        "cheque" -> palette.warning
        else -> palette.textSecondary
    }
}
