package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralnodor.app.data.model.LoadUnit
import theme.AppType
import theme.LocalAppColors

/** The plate pieces for compiled callers that hand in the composer and changed bits. */
object PlateComposables {
    /** The plates' unit, with Change: a tap runs [onClick], which moves on to picking the unit. */
    @Composable
    fun UnitSwitcher(unit: LoadUnit, onClick: () -> Unit) {
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text("Plates in ${unit.symbol}", Modifier.weight(1f))
            Text("Change")
        }
    }

    @JvmStatic
    @JvmName("UnitSwitcherHandCalled")
    fun UnitSwitcher(unit: LoadUnit, onClick: () -> Unit, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { UnitSwitcher(unit, onClick) }

    /** The style of a segment's title; the settings row measures its widest label in it. */
    val titleStyle: TextStyle get() = AppType.body

    /** The style of a segment's subtitle, measured the same way. */
    val subtitleStyle: TextStyle get() = AppType.caption

    /**
     * One cell of a segmented choice: [title] over [subtitle], marked while [selected]; a tap calls
     * [onClick]. The 6 dp side padding makes up the 12 the settings row adds to each measured label.
     */
    @Composable
    fun segmentOption(title: String, subtitle: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        val shape = RoundedCornerShape(10.dp)
        Column(
            modifier
                .clip(shape)
                .background(if (selected) colors.accentSoft else colors.surface)
                .border(1.dp, if (selected) colors.accent else colors.border, shape)
                .clickable(role = Role.RadioButton, onClick = onClick)
                .semantics { this.selected = selected }
                .padding(horizontal = 6.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(title, color = colors.textPrimary, style = titleStyle, maxLines = 1)
            Text(subtitle, color = colors.textSecondary, style = subtitleStyle, maxLines = 1)
        }
    }

    @JvmStatic
    @JvmName("segmentOptionHandCalled")
    @Suppress("UNCHECKED_CAST")
    fun segmentOption(
        title: String,
        subtitle: String,
        selected: Boolean,
        modifier: Modifier,
        onClick: Function0<*>,
        composer: Composer,
        changed: Int,
    ) = drawComposable(composer, changed) { segmentOption(title, subtitle, selected, modifier, onClick as () -> Unit) }
}
