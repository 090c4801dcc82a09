package com.ralnodor.app.feature.gym.reports

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors

/**
 * The text of an item of the payments report's share menu: [kind] 0 the Excel file, any other kind
 * the export for accounting.
 */
class MenuItemText(private val colors: AppColors, private val kind: Int) : (Composer, Int) -> Unit {
    // Called as a plain function with the composer by the composable lambda that wraps it: the
    // compose compiler gives a class that implements a composable function type no such bridge.
    override fun invoke(composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    private fun Content() {
        Text(if (kind == 0) "Share Excel file" else "Export for accounting", color = colors.textPrimary)
    }
}
