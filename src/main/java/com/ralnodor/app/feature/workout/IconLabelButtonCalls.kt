package com.ralnodor.app.feature.workout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.clickableWithFeedback
import theme.AppType
import theme.weighted

/**
 * The labelled pill button of an exercise's action row (percent, left & right, opt out, note), in
 * the form decompiled code calls with the composer: [label] beside [icon] in [contentColor] on
 * [containerColor]. Bits 4 to 7 of [defaults] leave modifier, enabled (true), maxLines (1) and
 * contentDescription (the label) to their defaults.
 */
@JvmName("IconLabelButton")
fun IconLabelButton(
    label: String,
    icon: ImageVector,
    contentColor: Color,
    containerColor: Color,
    modifier: Modifier?,
    enabled: Boolean,
    maxLines: Int,
    contentDescription: String?,
    onClick: () -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = drawComposable(composer, changed) {
    val description = (if (defaults and 128 != 0) null else contentDescription) ?: label
    Row(
        (if (defaults and 16 != 0 || modifier == null) Modifier else modifier)
            .clip(CircleShape)
            .background(containerColor)
            .clickableWithFeedback(onClick = onClick, enabled = if (defaults and 32 != 0) true else enabled)
            .semantics(mergeDescendants = true) { this.contentDescription = description }
            .padding(horizontal = 14.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = contentColor)
        Spacer(Modifier.width(8.dp))
        Text(label, color = contentColor, maxLines = if (defaults and 64 != 0) 1 else maxLines, style = AppType.body.weighted(FontWeight.Medium))
    }
}
