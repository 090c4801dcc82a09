/*
 * Draws the contents of one row: a tinted 16 dp icon, a spacer, a title above a value, and a
 * trailing chevron. The content is an invoke extension on RowScope, so it must run inside a Row,
 * which supplies the scope that Modifier.weight needs.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import icons.ActionIcons
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

class IconValueRow(
    private val icon: ImageVector,
    private val iconTint: Color,
    private val colors: AppColors,
    private val title: String,
    private val value: String,
) {
    /**
     * Call it with a RowScope receiver inside a Row; this class sets no click handling or row
     * modifiers of its own, so those come from the caller.
     */
    @Composable
    operator fun RowScope.invoke() {
                // Both icons pass a null contentDescription, so accessibility services read only
                // the title and value text.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = iconTint
                )

                Spacer(modifier = Modifier.width(Dimens.itemSpacing))

                // Weight 1f gives the text column all the width left over, which pushes the
                // chevron to the row's end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(1.dp)
                ) {
                    Text(
                        text = title,
                        style = FontStyles.withFontWeight(TypeScale.bodySmall, FontWeight.Medium),
                        color = colors.primaryText
                    )
                    Text(
                        text = value,
                        style = TypeScale.labelMedium,
                        color = colors.secondaryText
                    )
                }

                Icon(
                    imageVector = ActionIcons.chevronRight(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colors.secondaryText
                )
    }
}
