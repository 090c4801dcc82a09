/*
 * Shared Compose building blocks for the gym feature: screens, section cards, rows, text fields,
 * dialogs, password-rule feedback and a pull-to-refresh list. Every component reads its colours
 * from LocalWodPalette.current and its text styles from GymTypography, so a palette change
 * restyles all of them together. The row components sit on the shared RowPadding or similar
 * padding and a minimum height of 48 or 52 dp, and they can be stacked inside GymSection's rounded
 * card. The dialogs route every exit through the caller's onDismiss, and the Modifier.tappable
 * helper at the end attaches click handling only when a handler is given.
 */
package com.ralnodor.app.feature.gym.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralnodor.app.feature.gym.PasswordRule
import com.ralnodor.app.ui.components.GymAlertDialog
import com.ralnodor.app.ui.components.GymChip
import com.ralnodor.app.ui.components.GymDialog
import com.ralnodor.app.ui.components.GymSwitch
import com.ralnodor.app.ui.components.GymTopBar
import com.ralnodor.app.ui.components.PullRefreshBox
import com.ralnodor.app.ui.components.pressable

import java.util.Locale

import kotlinx.coroutines.launch

import theme.GymTypography
import theme.LocalWodPalette
import theme.withWeight

/**
 * Corner shape shared by the section card's clip and by its optional accent border, so the fill
 * and the outline follow the same curve.
 */
val CardShape = RoundedCornerShape(24.dp)

/**
 * Insets of 20 dp left and right and 12 dp top and bottom, used by ActionRow, ValueRow,
 * LabeledTextField and the title and button rows of the dialogs.
 */
val RowPadding = PaddingValues(20.dp, 12.dp, 20.dp, 12.dp)

@Composable
fun ActionRow(
    text: String,
    onClick: () -> Unit,
    color: Color = LocalWodPalette.current.accent,
    enabled: Boolean = true,
) {
    // pressable comes before padding, so the pressed area covers the padding as well as the text.
    // The 48 dp minimum height keeps the row a usable touch target even when the text is short.
    Box(
        Modifier
            .fillMaxWidth()
            .pressable(onClick = onClick, enabled = enabled)
            .defaultMinSize(minHeight = 48.dp)
            .padding(RowPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(text, color = color, style = GymTypography.body)
    }
}

@Composable
fun GymTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String?,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    isPassword: Boolean = false,
    textStyle: TextStyle = GymTypography.body,
    textAlign: TextAlign = TextAlign.Start,
    singleLine: Boolean = true,
    minLines: Int = 1,
    autoCorrect: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
) {
    // The caller's textStyle is copied with the palette's primary text colour and the given
    // alignment, so any colour passed in through textStyle is replaced.
    val palette = LocalWodPalette.current
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle.copy(color = palette.textPrimary, textAlign = textAlign),
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            // No autocorrect for e-mail addresses and passwords
            autoCorrect = autoCorrect && keyboardType != KeyboardType.Email && !isPassword,
            keyboardType = keyboardType,
        ),
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
        cursorBrush = SolidColor(palette.accent),
        decorationBox = { innerTextField ->
            Box {
                // The placeholder shows only while the value is empty and a placeholder was
                // supplied. It is drawn first in the Box, so the inner field and its cursor sit
                // above it.
                if (value.isEmpty() && placeholder != null) {
                    Text(
                        placeholder,
                        color = palette.textSecondary,
                        maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                        style = textStyle.copy(textAlign = textAlign),
                    )
                }
                innerTextField()
            }
        },
    )
}

@Composable
fun IconChip(
    text: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null
) {
    // A selected chip is always passed enabled = false, so tapping the current choice again does
    // nothing, whatever the caller's enabled flag says.
    GymChip(
        text = text,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled && !selected,
        icon = icon,
        selected = selected,
    )
}

@Composable
fun SectionHeader(text: String, modifier: Modifier = Modifier) {
    // Uppercasing uses Locale.ROOT, so the header looks the same on every device locale and
    // letters such as i do not take a locale-specific uppercase form.
    Text(
        text.uppercase(Locale.ROOT),
        modifier.padding(horizontal = 16.dp),
        color = LocalWodPalette.current.textSecondary,
        style = GymTypography.caption.withWeight(FontWeight.SemiBold),
    )
}

@Composable
fun LoadingState(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit = {}) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The indicator is centred in a box that fills the available space. Because content() runs
        // after it, anything the caller adds is drawn on top of the spinner in the same centred
        // box.
        CircularProgressIndicator(
            Modifier.size(28.dp),
            color = LocalWodPalette.current.accent,
            strokeWidth = 3.dp,
        )
        content()
    }
}

/** The info mark at the end of a tappable row; [size] in dp. */
@Composable
fun InfoIcon(size: Int = 18) {
    // The null contentDescription makes the icon decorative, so screen readers rely on the
    // surrounding row's text instead.
    Icon(
        Icons.Outlined.Info,
        contentDescription = null,
        modifier = Modifier.size(size.dp),
        tint = LocalWodPalette.current.textSecondary.copy(alpha = 0.7f),
    )
}

@Composable
fun RowChevron(modifier: Modifier = Modifier, size: Dp = 18.dp) {
    // The caller's modifier is applied before size, and the tint matches InfoIcon's 70% secondary
    // colour so the trailing marks look alike.
    Icon(
        Icons.Rounded.ChevronRight,
        contentDescription = null,
        modifier = modifier.size(size),
        tint = LocalWodPalette.current.textSecondary.copy(alpha = 0.7f),
    )
}

@Composable
fun ChoiceDialog(
    title: String,
    subtitle: String?,
    choices: List<Pair<String, () -> Unit>>,
    onDismiss: () -> Unit,
) {
    val palette = LocalWodPalette.current
    // Tapping outside the dialog dismisses it through the same onDismiss that the choice rows
    // call.
    GymDialog(onDismiss, dismissOnOutsideTap = true) {
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            Text(title, Modifier.padding(RowPadding), color = palette.textPrimary, style = GymTypography.sectionTitle)
            if (subtitle != null) {
                Text(
                    subtitle,
                    Modifier.padding(horizontal = 20.dp),
                    color = palette.textSecondary,
                    style = GymTypography.caption,
                )
            }
            // One ActionRow is created for each (label, action) pair, in list order. Each row
            // calls onDismiss before its own action, so the dialog is asked to close before the
            // chosen action runs.
            for ((label, onChoose) in choices) {
                ActionRow(label, onClick = {
                    onDismiss()
                    onChoose()
                })
            }
        }
    }
}

@Composable
fun ListDialog(
    title: String,
    onDismiss: () -> Unit,
    cancelText: String = "Cancel",
    onCancel: (() -> Unit)? = null,
    confirmText: String? = null,
    onConfirm: (() -> Unit)? = null,
    confirmEnabled: Boolean = true,
    content: LazyListScope.() -> Unit,
) {
    GymDialog(onDismiss) {
        Column(Modifier.fillMaxWidth()) {
            Text(
                title,
                Modifier.padding(RowPadding),
                color = LocalWodPalette.current.textPrimary,
                style = GymTypography.sectionTitle,
            )
            // A weight of 1 with fill = false lets the list stay as short as its items. Once the
            // items would overflow, the list is capped at the remaining height, so the title and
            // the button row stay visible and the list scrolls.
            LazyColumn(Modifier.weight(1f, fill = false), content = content)
            Row(
                Modifier.fillMaxWidth().padding(RowPadding),
                horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
            ) {
                // If onCancel is not given, Cancel falls back to onDismiss.
                TextButton(onClick = onCancel ?: onDismiss) { Text(cancelText) }
                // The confirm button appears only when both its text and its handler are supplied.
                // confirmEnabled can grey it out while the button stays visible.
                if (confirmText != null && onConfirm != null) {
                    TextButton(onClick = onConfirm, enabled = confirmEnabled) { Text(confirmText) }
                }
            }
        }
    }
}

@Composable
fun GymLazyList(
    modifier: Modifier = Modifier,
    onRefresh: (suspend () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 32.dp),
    state: LazyListState? = null,
    content: LazyListScope.() -> Unit,
) {
    // The list is built once as a composable lambda, so the plain and the refreshable branches
    // below render the same LazyColumn. A caller-supplied state is used if given, otherwise a
    // remembered state is created.
    val list = @Composable {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state ?: rememberLazyListState(),
            contentPadding = contentPadding,
            content = content,
        )
    }
    // Without onRefresh, the list goes in a plain full-size Box and there is no pull gesture.
    if (onRefresh == null) {
        Box(modifier.fillMaxSize()) {
            list()
        }
    } else {
        // refreshing lives across recompositions and drives the PullRefreshBox indicator. It is
        // set true before the suspend onRefresh call and false after it returns.
        var refreshing by remember { mutableStateOf(false) }
        val scope = rememberCoroutineScope()
        PullRefreshBox(
            refreshing,
            {
                // The refresh runs in the composition's coroutine scope, so it is cancelled when
                // this list leaves the composition.
                scope.launch {
                    refreshing = true
                    onRefresh()
                    refreshing = false
                }
            },
            modifier.fillMaxSize(),
        ) {
            list()
        }
    }
}

@Composable
fun ResultDialog(
    error: String?,
    successTitle: String?,
    successMessage: String?,
    onDismiss: () -> Unit,
    errorTitle: String?,
    show: Boolean = true,
) {
    // error takes priority over successMessage. With error = "Timeout" and successMessage =
    // "Saved", the dialog shows "Timeout" under errorTitle. With no error and no success message,
    // nothing is shown.
    val message = error ?: successMessage
    if (show && message != null) {
        // A missing errorTitle becomes an empty title, and a missing successTitle falls back to
        // "Done". Both the OK button and an outside dismissal call onDismiss.
        GymAlertDialog(
            title = if (error != null) errorTitle.orEmpty() else successTitle ?: "Done",
            message = message,
            confirmText = "OK",
            onConfirm = onDismiss,
            onDismiss = onDismiss,
        )
    }
}

@Composable
fun GymScreen(
    title: String,
    onBack: (() -> Unit)?,
    modifier: Modifier = Modifier,
    actions: (@Composable RowScope.() -> Unit)? = null,
    leading: (@Composable RowScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The palette background fills the whole screen. The top bar is placed first and content()
    // follows it in the same column.
    Column(modifier.fillMaxSize().background(LocalWodPalette.current.background)) {
        GymTopBar(title, onBack, leading = leading, actions = actions)
        content()
    }
}

@Composable
fun GymSection(
    modifier: Modifier = Modifier,
    title: String? = null,
    footer: String? = null,
    footerColor: Color? = null,
    background: Color = LocalWodPalette.current.surface,
    footerContent: (@Composable ColumnScope.() -> Unit)? = null,
    subtitle: String? = null,
    accentColor: Color? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val palette = LocalWodPalette.current
    // The section stacks, from top to bottom, an optional title, an optional subtitle, the content
    // card and an optional footer, with 12 dp above and below.
    Column(modifier.fillMaxWidth().padding(top = 12.dp, bottom = 12.dp)) {
        if (title != null) {
            SectionTitle(title)
        }
        // The subtitle sits under the title, above the card.
        if (subtitle != null) {
            Text(subtitle, Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp), color = palette.textSecondary, style = GymTypography.caption)
        }
        // Clipping comes before background, so the fill follows the rounded CardShape corners.
        // An accent colour outlines the card.
        Column(Modifier.fillMaxWidth().clip(CardShape).background(background).then(if (accentColor != null) Modifier.border(1.dp, accentColor, CardShape) else Modifier)) {
            content()
        }
        // The footer column is created only if there is a footer string or footer content. When
        // both are present, the text comes first and the two are spaced 10 dp apart.
        if (footer != null || footerContent != null) {
            Column(
                Modifier.fillMaxWidth().padding(start = 20.dp, top = 8.dp, end = 20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                if (footer != null) {
                    Text(footer, color = footerColor ?: palette.textSecondary, style = GymTypography.caption)
                }
                // footerContent is invoked with this Column as its ColumnScope receiver, so the
                // caller can use column modifiers such as weight or align.
                footerContent?.invoke(this)
            }
        }
    }
}

@Composable
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String? = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    isPassword: Boolean = false,
    labelWidth: Dp = 88.dp,
    textStyle: TextStyle = GymTypography.body,
) {
    Row(
        Modifier.fillMaxWidth().defaultMinSize(minHeight = 48.dp).padding(RowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label has a fixed width, 88 dp by default, so the fields of stacked rows line up in
        // one column.
        Text(
            label,
            Modifier.width(labelWidth),
            color = LocalWodPalette.current.textPrimary,
            style = GymTypography.label.withWeight(FontWeight.SemiBold),
        )
        // The arguments are positional and follow GymTextField's order of value, onValueChange,
        // modifier, placeholder, keyboardType, capitalization, isPassword and textStyle. Weight 1
        // makes the field take all the row width left after the label.
        GymTextField(
            value,
            onValueChange,
            Modifier.weight(1f),
            placeholder,
            keyboardType,
            capitalization,
            isPassword,
            textStyle,
        )
    }
}

@Composable
fun StatusPill(
    text: String,
    color: Color = LocalWodPalette.current.tagBackground,
    modifier: Modifier = Modifier,
) {
    val palette = LocalWodPalette.current
    // The pill uses the tag text colour only when its background equals the default tagBackground.
    // Any other background gets textOnColor.
    Text(
        text,
        modifier.clip(CircleShape).background(color).padding(horizontal = 6.dp, vertical = 2.dp),
        color = if (color == palette.tagBackground) palette.tagText else palette.textOnColor,
        style = GymTypography.badge,
    )
}

@Composable
fun PasswordRules(password: String, modifier: Modifier = Modifier) {
    // A polite live region lets accessibility services announce rule changes as the password is
    // typed, without interrupting speech already in progress.
    Column(
        modifier.semantics { liveRegion = LiveRegionMode.Polite },
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // One row is shown for each PasswordRule entry, in the enum's declaration order, each
        // checked against the current password.
        for (rule in PasswordRule.entries) {
            PasswordRuleRow(rule.label, rule.isMet(password))
        }
    }
}

@Composable
fun PasswordRuleRow(label: String, met: Boolean) {
    val palette = LocalWodPalette.current
    // A met rule is dimmed to the secondary colour, and the same colour is used for its bullet and
    // its strike line.
    val color = if (met) palette.textSecondary else palette.textPrimary
    // strike animates between 0 and 1 over 280 ms whenever met changes, and the line drawn below
    // grows or shrinks with it.
    val strike = animateFloatAsState(if (met) 1f else 0f, animationSpec = tween(280), label = "strike")
    Row(
        Modifier
            .clearAndSetSemantics {
                contentDescription = label
                selected = met
            }
            // Strikes the rule through once it is met
            .drawWithContent {
                // The content is drawn first, so the line lies over the text. Its width is the row
                // width times the animation value: a 200 px row at strike 0.5 gets a 100 px line
                // through its vertical middle.
                drawContent()
                val width = size.width * strike.value
                if (width > 0f) {
                    drawLine(
                        color,
                        Offset(0f, size.height / 2),
                        Offset(width, size.height / 2),
                        strokeWidth = 1.dp.toPx(),
                    )
                }
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(5.dp).clip(CircleShape).background(color))
        Text(label, color = color, style = GymTypography.caption)
    }
}

@Composable
fun GymGroup(
    modifier: Modifier = Modifier,
    footer: String? = null,
    footerColor: Color? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Works like GymSection without a title or card: the content goes straight into a padded
    // column, followed by an optional caption footer.
    Column(modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        content()
        if (footer != null) {
            Text(
                footer,
                Modifier.padding(start = 20.dp, top = 8.dp, end = 20.dp),
                color = footerColor ?: LocalWodPalette.current.textSecondary,
                style = GymTypography.caption,
            )
        }
    }
}

@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    modifier: Modifier,
) {
    val palette = LocalWodPalette.current
    // clip comes before background, and the border uses the same CircleShape, so the field is a
    // fully rounded pill with a 1 dp outline.
    Row(
        modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .background(palette.surface)
            .border(1.dp, palette.border, CircleShape)
            .padding(horizontal = 16.dp, vertical = 11.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            Icons.Rounded.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = palette.textSecondary,
        )
        Spacer(Modifier.width(10.dp))
        // The text field takes all the width left after the 20 dp icon and the 10 dp gap.
        GymTextField(value, onValueChange, Modifier.weight(1f), placeholder)
    }
}

@Composable
fun InsetDivider(startIndent: Dp = 20.dp) {
    // The line is 0.5 dp high, indented 20 dp on the left by default and always 20 dp on the
    // right, so it lines up with RowPadding content.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = startIndent, end = 20.dp)
            .height(0.5.dp)
            .background(LocalWodPalette.current.divider)
    )
}

@Composable
fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    // The bottom padding of 8 dp separates the title from the card or subtitle that GymSection
    // places below it.
    Text(
        text,
        modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
        color = LocalWodPalette.current.textSecondary,
        style = GymTypography.sectionTitle,
    )
}

@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier = Modifier,
    minScale: Float = 0.8f,
) {
    // The scale is remembered with text and style as keys, so any new text or style starts again
    // at full size.
    val scale = remember(text, style) { mutableStateOf(1f) }
    // Font size and line height are scaled together. With a 20 sp style and scale 0.8, the text is
    // drawn at 16 sp.
    val scaledStyle = style.copy(
        fontSize = style.fontSize * scale.value,
        lineHeight = style.lineHeight * scale.value,
    )
    Text(
        text,
        modifier,
        color = color,
        // Ellipsize once the text has shrunk to its minimum scale
        overflow = if (scale.value <= 0.81f) TextOverflow.Ellipsis else TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
        onTextLayout = { result ->
            if (result.hasVisualOverflow && scale.value > minScale) {
                scale.value = minScale
            }
        },
        style = scaledStyle,
    )
}

@Composable
fun GymToggleRow(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    enabled: Boolean = true,
) {
    // This row is 52 dp minimum with its own 20 and 8 dp padding rather than RowPadding.
    Row(
        Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 52.dp)
            .padding(horizontal = 20.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 on the label pushes the switch to the end of the row. A long label wraps
        // instead of squeezing the switch.
        Text(
            label,
            Modifier.weight(1f),
            color = LocalWodPalette.current.textPrimary,
            style = GymTypography.label.withWeight(FontWeight.SemiBold),
        )
        Spacer(Modifier.width(12.dp))
        GymSwitch(checked, onCheckedChange, enabled = enabled)
    }
}

@Composable
fun ValueRow(
    label: String,
    value: String,
    valueColor: Color = LocalWodPalette.current.textSecondary,
    onClick: (() -> Unit)? = null,
) {
    // tappable(onClick) leaves the row unclickable when onClick is null.
    Row(
        Modifier
            .fillMaxWidth()
            .tappable(onClick)
            .defaultMinSize(minHeight = 48.dp)
            .padding(RowPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = LocalWodPalette.current.textPrimary,
            style = GymTypography.label.withWeight(FontWeight.SemiBold),
        )
        // The weighted spacer pushes the value to the trailing edge, whatever the length of the
        // label.
        Spacer(Modifier.weight(1f))
        Text(value, color = valueColor, textAlign = TextAlign.End, style = GymTypography.label)
    }
}

@Composable
fun rememberHapticTap(): () -> Unit {
    val haptic = LocalHapticFeedback.current
    // The lambda is remembered for each haptic feedback instance, so callers get the same function
    // across recompositions. Each call performs a LongPress-type vibration.
    return remember(haptic) { { haptic.performHapticFeedback(HapticFeedbackType.LongPress) } }
}

// Adds click handling only when there is something to handle
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.tappable(onClick: (() -> Unit)?, onLongClick: (() -> Unit)? = null): Modifier {
    // With neither handler, the modifier is returned unchanged, so no click semantics or ripple
    // are added.
    if (onClick == null && onLongClick == null) return this
    return if (onLongClick == null) {
        // This branch is reached only when onLongClick is null. The first check then guarantees
        // that onClick is non-null, so the !! cannot throw.
        pressable(onClick = onClick!!, enabled = true)
    } else {
        // With a long-click handler, combinedClickable is used, and a missing onClick becomes an
        // empty lambda so only the long press does anything.
        combinedClickable(onLongClick = onLongClick, onClick = onClick ?: {})
    }
}
