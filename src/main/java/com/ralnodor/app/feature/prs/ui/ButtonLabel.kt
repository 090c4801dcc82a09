package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import app.theme.AppColors
import app.theme.FontStyles
import theme.AppTypography

/**
 * The label of a ghost button, in [theme]'s primary colour. Kind 4 (and any other) is the custom
 * test form's button that opens its fields.
 */
class ButtonLabel(val theme: AppColors, val kind: Int) : (RowScope, Composer?, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer?, changed: Int) = drawComposable(composer!!, changed) {
        when (kind) {
            else -> Text(
                "Create a custom test",
                color = theme.primary,
                style = FontStyles.withWeight(AppTypography.body, androidx.compose.ui.text.font.FontWeight.SemiBold),
            )
        }
    }
}
