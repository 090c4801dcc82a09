package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import theme.AppTypography
import app.theme.Dimens
import theme.LocalAppColors

/** A calendar section: its [title] as a small label over [content]. */
@Composable
fun LabeledSection(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val palette = LocalAppColors.current
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
        Text(title.uppercase(), style = AppTypography.body, color = palette.textSecondary)
        content()
    }
}

/** Calendar sections as the decompiled code calls them, with the composer by hand. */
object CalendarSections {
    /** [LabeledSection] with its content a compiled composable lambda; bit 2 of [defaults] leaves the modifier at its default. */
    @JvmStatic
    fun LabeledSection(title: String, modifier: Modifier?, content: ComposableLambda, composer: Composer, changed: Int, defaults: Int) =
        drawComposable(composer, changed) {
            com.ralnodor.app.feature.calendar.LabeledSection(
                title,
                if ((defaults and 2) != 0 || modifier == null) Modifier else modifier,
                composableAs<@Composable () -> Unit>(content),
            )
        }
}
