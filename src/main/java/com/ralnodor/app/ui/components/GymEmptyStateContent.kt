/*
 * Lays out a text-field decoration as one row: an optional leading icon, a middle box that takes
 * the remaining width and holds the placeholder and the caller's inner content, then an optional
 * trailing icon. The row is clipped to the field shape before its background is drawn, so the
 * colour fills only the clipped shape. Padding comes after the background, so it insets the
 * content inside the coloured area.
 */
package com.ralnodor.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import theme.AppShapes

@Composable
fun GymEmptyStateContent(
    color: Color,
    contentPadding: PaddingValues,
    leadingIcon: (@Composable () -> Unit)?,
    trailingIcon: (@Composable () -> Unit)?,
    value: String,
    colors: AppColors,
    placeholder: String,
    textStyle: TextStyle,
    inner: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.field)
            .background(color, RectangleShape)
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 8.dp spacers are added only together with their icon, so a null icon leaves no gap
        // at that edge.
        if (leadingIcon != null) {
            leadingIcon()
            Spacer(Modifier.width(8.dp))
        }
        // Weight 1 gives this box all width the icons leave, so the icons keep their natural size.
        Box(modifier = Modifier.weight(1f)) {
            // The placeholder is drawn only while the field is empty.
            if (value.isEmpty()) {
                Text(placeholder, color = colors.placeholder, style = textStyle)
            }
            // inner is drawn after the placeholder in the same box, so it sits on top of it.
            inner()
        }
        if (trailingIcon != null) {
            Spacer(Modifier.width(8.dp))
            trailingIcon()
        }
    }
}
