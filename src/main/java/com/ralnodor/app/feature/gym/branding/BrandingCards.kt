package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppIconEntry
import app.theme.TypeScale
import com.ralnodor.app.theme.LocalAppColors
import com.ralnodor.app.ui.components.AppComponents

/** The branding editor's top card: the gym's name and whether its branded app is on. */
@Composable
internal fun BrandingPreviewCard(row: BrandEditorRow) {
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(row.gymName, color = colors.textPrimary, style = TypeScale.headline)
        Text(row.statusLabel, color = if (row.isLive) colors.primary else colors.textSecondary, style = TypeScale.caption)
    }
}

@JvmName("BrandingPreviewCardHandCalled")
internal fun BrandingPreviewCard(row: BrandEditorRow, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { BrandingPreviewCard(row) }

/**
 * The launcher icon picker: [iconKey] is the chosen icon, [adaptKey] the one closest to the brand
 * colour (null when the gym's colour is off). A tap hands the icon id to [onPick].
 */
@Suppress("UNCHECKED_CAST")
internal fun IconSection(iconKey: String, adaptKey: String?, onPick: Function1<*, *>, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { BrandingChipSection(iconKey, adaptKey ?: "", onPick as (String) -> Unit) }

/** One icon choice: its tile and colour name, outlined when selected and marked when it matches the colour. */
@Composable
internal fun AppIconTile(entry: AppIconEntry, selected: Boolean, active: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Column(modifier.clickable(onClick = onClick), horizontalAlignment = Alignment.CenterHorizontally) {
        AppComponents.AppIconPreview(
            entry, 52,
            Modifier.border(2.dp, if (selected) colors.primary else Color.Transparent, RoundedCornerShape(14.dp)),
        )
        Text(
            if (active) "${entry.label} ·" else entry.label,
            Modifier.padding(top = 4.dp),
            color = if (selected) colors.textPrimary else colors.textSecondary,
            style = TypeScale.caption,
        )
    }
}

/**
 * A titled card with help text over a text field of at most [maxLength] characters; longer input
 * is cut. [singleLine] keeps the field to one line.
 */
@Composable
internal fun BrandingNameCard(
    title: String, help: String, value: String, maxLength: Int, placeholder: String, singleLine: Boolean,
    onChange: (String) -> Unit,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(title, color = colors.textPrimary, style = TypeScale.headline)
        Text(help, color = colors.textSecondary, style = TypeScale.caption)
        com.ralnodor.app.ui.components.FormTextField(
            value, { onChange(it.take(maxLength)) }, Modifier.fillMaxWidth(), placeholder, singleLine = singleLine,
        )
        Text("${value.length}/$maxLength", color = colors.textSecondary, style = TypeScale.caption)
    }
}

@Suppress("UNCHECKED_CAST")
internal fun SettingsCard(
    title: String, help: String, value: String, maxLength: Int, placeholder: String, singleLine: Boolean,
    onChange: Function1<*, *>, composer: Composer, changed: Int,
) = drawComposable(composer, changed) {
    BrandingNameCard(title, help, value, maxLength, placeholder, singleLine, onChange as (String) -> Unit)
}
