/*
 * Lays out a full-width, vertically centred row whose children sit a fixed spacing apart, making
 * it tappable only when a click handler is given; a null handler leaves a plain row.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.weightliftingInteractive
import theme.WslSpacing

/**
 * A row of a grouped section that acts as a button: at least [minHeight] tall, tappable only when
 * [onClick] is set.
 */
@Composable
fun ActionCard(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    minHeight: Dp = 44.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // Modifier order matters: the minimum height and the tap target come before the padding, so
    // both cover the padded area. With the 44.dp default and 12.dp vertical padding, content gets
    // at least 20.dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = minHeight)
            .then(if (onClick != null) Modifier.weightliftingInteractive(onClick = onClick) else Modifier)
            .padding(horizontal = WslSpacing.four, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WslSpacing.two),
        content = content,
    )
}
