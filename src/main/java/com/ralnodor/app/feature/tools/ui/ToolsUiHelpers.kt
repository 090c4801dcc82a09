/*
 * Shared Compose pieces for the tools screens: a single-field entry dialog, a centered column with
 * a width cap, click modifiers with no ripple or with a press-shrink animation and haptics, and
 * TextStyle tweaks for glyph width, font family and tabular digits. ToolsUiHelpers exposes the
 * same helpers as static methods, and its ContentColumn accepts raw composer, change and
 * default-mask arguments that it maps onto the composable.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppFonts
import app.theme.FontStyles
import theme.LocalColorScheme

val textStyle = FontStyles.overline

/**
 * The dialog holds no text state of its own, so the caller must store what onValueChange receives
 * and pass it back as value, or typing shows no change; the entry reaches onConfirm as an unparsed
 * string.
 */
@Composable
fun BarWeightDialog(
    title: String,
    message: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    confirmText: String = "Use",
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    keyboardType: KeyboardType = KeyboardType.Decimal,
) {
    val palette = LocalColorScheme.current
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text(text = confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(text = "Cancel") } },
        title = { Text(text = title, color = palette.onSurface) },
        text = {
            Column {
                Text(text = message, color = palette.onSurface)
                OutlinedTextField(
                    value = value,
                    onValueChange = onValueChange,
                    placeholder = { Text(text = placeholder) },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { onConfirm() }),
                )
            }
        },
        shape = RoundedCornerShape(20),
        containerColor = palette.surface,
    )
}

/** Column centered horizontally in the available width and capped at [maxWidth]. */
@Composable
fun ContentColumn(
    modifier: Modifier = Modifier,
    maxWidth: Dp = 720.dp,
    verticalArrangement: Arrangement.Vertical,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The outer Box takes the full width and centers its child at the top, which puts a capped
    // column in the middle; the caller's modifier goes to the inner column, not to this Box.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopCenter) {
        // widthIn comes before fillMaxWidth so the fill stops at the cap: on a 1000dp-wide screen
        // the column is 720dp with 140dp left on each side, and on a 400dp screen it is the full
        // 400dp.
        Column(
            modifier = modifier.widthIn(max = maxWidth).fillMaxWidth(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = horizontalAlignment,
            content = content,
        )
    }
}

/**
 * scaleX 0.8 narrows glyphs horizontally to 80% while leaving their height alone.
 */
fun TextStyle.withSmallScale(): TextStyle = copy(textGeometricTransform = TextGeometricTransform(scaleX = 0.8f))

/**
 * scaleX 1.14 widens glyphs by 14% horizontally while leaving their height alone.
 */
fun TextStyle.withLargeScale(): TextStyle = copy(textGeometricTransform = TextGeometricTransform(scaleX = 1.14f))

/**
 * Only the font family changes, to the secondary family; color and every other field are copied
 * unchanged.
 */
fun TextStyle.withAccentColor(): TextStyle = copy(fontFamily = AppFonts.secondaryFontFamily)

/**
 * composed gives each use site its own remembered interaction source, and a null indication
 * removes the ripple while the click handling stays.
 */
fun Modifier.clickableNoRipple(onClick: () -> Unit): Modifier = composed {
    this.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) { onClick() }
}

@OptIn(ExperimentalFoundationApi::class)
fun Modifier.pressScale(
    pressedScale: Float = 0.92f,
    hapticEnabled: Boolean = true,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
): Modifier = composed {
    // The interaction source is shared between the pressed-state reader and combinedClickable,
    // which is what lets the press drive the scale.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // While the pointer is down the scale animates toward pressedScale and back to 1 on release;
    // with the default 0.92, a 100dp button draws at 92dp.
    val scale by animateFloatAsState(targetValue = if (pressed) pressedScale else 1f, label = "pressScale")
    val haptics = LocalHapticFeedback.current
    this.graphicsLayer {
        scaleX = scale
        scaleY = scale
    }.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        onLongClick = onLongClick,
        onClick = {
            if (hapticEnabled) haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            onClick()
        },
    )
}

/**
 * The "tnum" font feature asks for fixed-width digits, so changing numbers keep their width
 * instead of shifting.
 */
fun withTabularFigures(
    style: TextStyle,
    weight: FontWeight,
): TextStyle = style.copy(fontWeight = weight, fontFeatureSettings = "tnum")

/**
 * The names decompiled callers use for the helpers above: the hand-called ContentColumn (defaults
 * bits 1 modifier, 2 maxWidth, 8 horizontalAlignment) and the text-style helpers.
 */
object ToolsUiHelpers {
    // Each defaults bit set, or a null argument, falls back to the composable's default: defaults
    // 3 give Modifier and 720dp, and a null verticalArrangement becomes Arrangement.Top. maxWidth
    // arrives as a bare float and is wrapped with Dp. The composer must be non-null, because the
    // !! throws otherwise.
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ContentColumn(
        modifier: Modifier?,
        maxWidth: Float,
        verticalArrangement: Arrangement.Vertical?,
        horizontalAlignment: Alignment.Horizontal?,
        content: Function3<*, *, *, *>,
        composer: androidx.compose.runtime.Composer?,
        changed: Int,
        defaults: Int,
    ) = androidx.compose.runtime.drawComposable(composer!!, changed) {
        com.ralnodor.app.feature.tools.ui.ContentColumn(
            modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
            maxWidth = if (defaults and 2 != 0) 720.dp else Dp(maxWidth),
            verticalArrangement = verticalArrangement ?: Arrangement.Top,
            horizontalAlignment = if (defaults and 8 != 0 || horizontalAlignment == null) Alignment.Start else horizontalAlignment,
            content = androidx.compose.runtime.composableAs<@Composable ColumnScope.() -> Unit>(content),
        )
    }

    /** Tabular figures at [weight]. */
    @JvmStatic
    fun weighted(style: TextStyle, weight: FontWeight): TextStyle = withTabularFigures(style, weight)

    /** Figures in the secondary font. */
    @JvmStatic
    fun numeric(style: TextStyle): TextStyle = style.withAccentColor()

    /** Step numbers, in the secondary font like the other figures. */
    @JvmStatic
    fun stepNumberStyle(style: TextStyle): TextStyle = style.withAccentColor()

    /** Narrowed glyphs for small labels. */
    @JvmStatic
    fun label(style: TextStyle): TextStyle = style.withSmallScale()

    /** Widened glyphs for titles. */
    @JvmStatic
    fun titleStyle(style: TextStyle): TextStyle = style.withLargeScale()
}
