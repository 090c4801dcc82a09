package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.minifiedColor
import androidx.compose.ui.unit.sp

/**
 * A key of the timer's control row: an optional [icon] and [label] on [containerColor], drawn in
 * the [style]'s key colours unless given. [contentDescription] names an icon-only key.
 */
@Composable
fun ActionChip(
    style: ChipStyle,
    label: String? = null,
    icon: ImageVector? = null,
    containerColor: Color = Color(style.keyFill.toULong()),
    contentColor: Color = Color(style.keyInk.toULong()),
    contentDescription: String? = null,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier
            .clip(shape)
            .background(containerColor)
            .border(1.dp, Color(style.keyEdge.toULong()), shape)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp)
            .semantics { if (contentDescription != null) this.contentDescription = contentDescription },
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            Icon(icon, null, Modifier.size(18.dp), tint = contentColor)
        }
        if (label != null) {
            Text(label, color = contentColor, maxLines = 1, style = TextStyle(fontWeight = FontWeight.Bold, fontSize = 15.sp))
        }
    }
}

/**
 * The timer's composables in the form decompiled callers use: arguments, then the composer, its
 * changed bits and the defaults mask.
 */
object TimerComposables {
    /**
     * [ActionChip] with defaults bits 2 label, 8 containerColor, 16 contentColor, 32
     * contentDescription, 64 enabled, 128 modifier; colours come as Color or packed Long.
     */
    @JvmStatic
    fun ActionChip(
        style: ChipStyle,
        label: String?,
        icon: ImageVector?,
        containerColor: Any?,
        contentColor: Any?,
        contentDescription: String?,
        enabled: Boolean,
        modifier: Modifier?,
        onClick: Function0<Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer, changed) {
        ActionChip(
            style,
            if (defaults and 2 != 0) null else label,
            icon,
            if (defaults and 8 != 0 || containerColor == null) Color(style.keyFill.toULong()) else minifiedColor(containerColor),
            if (defaults and 16 != 0 || contentColor == null) Color(style.keyInk.toULong()) else minifiedColor(contentColor),
            if (defaults and 32 != 0) null else contentDescription,
            if (defaults and 64 != 0) true else enabled,
            if (defaults and 128 != 0 || modifier == null) Modifier else modifier,
            onClick,
        )
    }

    /** The running timer's [TimerScreen][com.ralnodor.app.feature.tools.timer.TimerScreen] of [engine]. */
    @JvmStatic
    fun TimerScreen(engine: GymTimerEngine, wod: TimerWod?, onClose: Function0<*>, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { TimerScreen(engine, wod) { onClose.invoke() } }

    /** The running timer's full clock ([ClockContent][com.ralnodor.app.feature.tools.timer.ClockContent]) of [engine]. */
    @JvmStatic
    fun ClockContent(
        engine: GymTimerEngine, wod: TimerWod, actions: io.ktor.client.plugins.api.c_2, turnDegrees: Float, rotate: Boolean,
        composer: Composer, changed: Int,
    ) = drawComposable(composer, changed) {
        com.ralnodor.app.feature.tools.timer.ClockContent(engine, wod, actions, turnDegrees, rotate)
    }

    /**
     * A clock ([clockContent]) filling [modifier]: [label] and [lamp] on top, the [title] readout in
     * [color] with [subtitle] below it, in [style] at [sizing]; [leadingContent] and
     * [trailingContent] beside the top band, [centerContent] at the foot. Defaults bit 32 leaves
     * [modifier] out.
     */
    @JvmStatic
    fun TimerClock(
        title: String, subtitle: String, color: Long, lamp: ClockLamp, label: String, modifier: Modifier?,
        sizing: ClockSizing, style: ClockScheme, leadingContent: Function2<*, *, *>?, centerContent: Function2<*, *, *>?,
        trailingContent: Function2<*, *, *>?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = drawComposable(composer, changed) {
        val density = androidx.compose.ui.platform.LocalDensity.current
        val footer: (@Composable () -> Unit)? = if (centerContent == null) null else { { com.ralnodor.app.ui.components.DrawSlot(centerContent) } }
        val leading: (@Composable () -> Unit)? = if (leadingContent == null) null else { { com.ralnodor.app.ui.components.DrawSlot(leadingContent) } }
        val trailing: (@Composable () -> Unit)? = if (trailingContent == null) null else { { com.ralnodor.app.ui.components.DrawSlot(trailingContent) } }
        androidx.compose.foundation.layout.BoxWithConstraints(if (defaults and 32 != 0 || modifier == null) Modifier else modifier) {
            clockContent(footer, sizing, density, style, leading, label, lamp, trailing, title, subtitle, Color(color.toULong())).invoke(this)
        }
    }
}
