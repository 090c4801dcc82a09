package com.ralnodor.app.feature.gym.measurements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors
import app.theme.FontStyles
import theme.AppTypography

/**
 * The label of the custom test form's submit button: in [theme]'s primary colour, dimmed while
 * the name is [blank] (the button is then disabled).
 */
class ActionLabel(val blank: Boolean, val theme: AppColors) : (RowScope, Composer?, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) = drawComposable(composer!!, changed) {
        Text(
            "Add test",
            color = if (blank) theme.textTertiary else theme.primary,
            style = FontStyles.withWeight(AppTypography.body, androidx.compose.ui.text.font.FontWeight.SemiBold),
        )
    }
}
