package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.text.TextStyle
import app.theme.AppColors
import com.ralnodor.app.feature.tools.ui.PercentCalculatorUi

/**
 * Decoration of the weight input row's text field (kind 13): while the field is empty, "Max" in the
 * field's text style and the secondary colour, under the field's own text.
 */
class SettingsComposables(
    private val field: PercentCalculatorUi,
    private val colors: AppColors,
    private val textStyle: TextStyle,
    private val kind: Int,
) : (Any?, Composer, Int) -> Unit {
    override fun invoke(innerTextField: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        when (kind) {
            else -> Box {
                if (field.value.isEmpty()) Text("Max", style = textStyle, color = colors.textSecondary)
                composableAs<@Composable () -> Unit>(innerTextField)()
            }
        }
    }
}
