package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.TypeScale

/**
 * A grouped form section: an optional uppercase [header] with a [trailing] slot beside it, the
 * [content] on a rounded surface, and an optional [footer] note under it.
 */
@Composable
fun RalnoDorGroup(
    header: String? = null,
    footer: String? = null,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = ColorSchemes.LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(vertical = Dimens.spacingSmall)) {
        if (header != null || trailing != null) {
            Row(Modifier.fillMaxWidth().padding(horizontal = Dimens.xs, vertical = Dimens.xs), verticalAlignment = Alignment.CenterVertically) {
                Text(header.orEmpty().uppercase(), style = TypeScale.labelMedium, color = colors.textSecondary, modifier = Modifier.weight(1f))
                trailing?.invoke()
            }
        }
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(colors.surface), content = content)
        if (footer != null) {
            Text(footer, style = TypeScale.bodySmall, color = colors.textSecondary, modifier = Modifier.padding(horizontal = Dimens.xs, vertical = Dimens.xs))
        }
    }
}
