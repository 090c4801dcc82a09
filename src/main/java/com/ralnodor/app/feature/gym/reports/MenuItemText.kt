package com.ralnodor.app.feature.gym.reports

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/**
 * The text of an item of the payments report's share menu: [kind] 0 the Excel file, any other kind
 * the export for accounting.
 */
class MenuItemText(private val colors: AppColors, private val kind: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(if (kind == 0) "Share Excel file" else "Export for accounting", color = colors.textPrimary)
    }
}
