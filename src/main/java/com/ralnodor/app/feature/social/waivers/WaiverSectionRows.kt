package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.ui.ListRow
import icons.ActionIcons
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import theme.LocalAppColor

/** A tappable row of a waiver list: tinted icon, title over caption, and a trailing chevron. */
@Composable
internal fun IconAction(
    icon: ImageVector,
    iconTint: Color,
    title: String,
    caption: String,
    showChevron: Boolean = true,
    onClick: () -> Unit,
) {
    val colors = LocalAppColor.current
    ListRow(onClick = onClick) {
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = iconTint)
        RowText(colors, title, caption)
        if (showChevron) {
            Icon(
                imageVector = ActionIcons.chevronRight(),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = colors.secondaryText,
            )
        }
    }
}

/**
 * A member who still owes waivers: their name over the titles of the missing documents. The
 * chevron shows only when the row opens something.
 */
@Composable
internal fun RowScope.OutstandingItemContent(
    onItemClick: ((Outstanding) -> Unit)?,
    colors: AppColors,
    item: Outstanding,
) {
    // The roster entry's name is already the full name (first and last).
    RowText(colors, item.entry.name, item.missing.joinToString(", ") { it.title })
    if (onItemClick != null) {
        Icon(
            imageVector = ActionIcons.chevronRight(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = colors.secondaryText,
        )
    }
}

@Composable
private fun RowScope.RowText(colors: AppColors, title: String, caption: String) {
    Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
        Text(
            text = title,
            style = FontStyles.withFontWeight(TypeScale.bodySmall, FontWeight.Medium),
            color = colors.primaryText,
        )
        Text(text = caption, style = TypeScale.labelMedium, color = colors.secondaryText)
    }
}
