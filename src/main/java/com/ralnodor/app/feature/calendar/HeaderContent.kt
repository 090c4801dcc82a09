/*
 * Draws the repeat sheet's header section as a ColumnScope lambda. invoke passes the composer to
 * Content, which shows the title in title type.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.TypeScale

/** The repeat sheet's first section (lambda kind 2): the workout's title. */
class HeaderContent(val title: String, val colors: AppColors, val kind: Int) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * The scope and kind are not used; only composer and changed matter.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content() }

    @Composable
    fun Content() {
        // The vertical padding sets the title apart from the sections below.
        Text(title, style = TypeScale.title, color = colors.textPrimary, modifier = Modifier.padding(vertical = 12.dp))
    }
}
