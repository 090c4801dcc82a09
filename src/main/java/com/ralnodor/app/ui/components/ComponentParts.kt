/*
 * Draws the app's shared controls (buttons, icon buttons, switches, segmented rows, text fields,
 * dialogs, bars, sections and sheets) on Material 3, colouring each from the palette read out of
 * LocalWaiverFormState. Each Ds composable takes typed parameters. The hand* functions take
 * loosely typed arguments plus a composer, a changed mask and a defaults mask. They turn those
 * arguments into typed values with bit, colorArg, run0, run1, DrawSlot, keyboardTypeOf and
 * imeActionOf, then call the matching Ds composable inside drawComposable. In a defaults mask, a
 * set bit at a parameter's index discards the passed value and puts that parameter's default in
 * its place.
 */
package com.ralnodor.app.ui.components

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.icons.PlaceholderIcons
import app.theme.LocalWaiverFormState

// The drawing parts the shared components are made of, in the theme's colours and type. The
// components of AppComponents and the single-name components hand on to these.

enum class ButtonKind { Filled, Outlined, Text }

/**
 * True when bit number index of defaults is set. The infix and binds tighter than !=, so this
 * reads (defaults and (1 shl index)) != 0. Example: defaults 44 (binary 101100) has bits 2, 3 and
 * 5 set, so bit(44, 3) is true and bit(44, 4) is false.
 */
internal fun bit(defaults: Int, index: Int): Boolean = defaults and (1 shl index) != 0

/** A colour handed in by hand: a Color, or its packed long (0 for "unspecified"). */
internal fun colorArg(value: Any?): Color = when (value) {
    is Color -> value
    is Long -> if (value == 0L) Color.Unspecified else Color(value.toULong())
    else -> Color.Unspecified
}

/**
 * Wraps any value as a no-argument callback, and a null action becomes a no-op. The cast sits
 * inside the returned lambda, so a value that is not a Function0 fails only when the callback is
 * invoked, not when it is built.
 */
@Suppress("UNCHECKED_CAST")
internal fun run0(action: Any?): () -> Unit = { (action as Function0<*>?)?.invoke() }

/**
 * One-argument form of run0: the argument is handed on unchanged, the callback's return value is
 * dropped, and null again gives a no-op.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> run1(action: Any?): (T) -> Unit = { (action as Function1<Any?, Any?>?)?.invoke(it) }

/** Draws content handed in by hand: a composable lambda with or without a scope receiver. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun DrawSlot(content: Any?) {
    // At run time a composable lambda with no parameters is a Function2 (composer and changed
    // mask), so only that shape is drawn. Null and any other value draw nothing.
    when (content) {
        is Function2<*, *, *> -> (content as @Composable () -> Unit)()
        else -> Unit
    }
}

/**
 * Draws one of three Material buttons chosen by kind, all sharing one label lambda. An unspecified
 * color falls back to the theme's primary for Filled and Text, or to textPrimary for Outlined. A
 * null style gives bodyLarge in semi-bold.
 */
@Composable
internal fun DsButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    kind: ButtonKind = ButtonKind.Filled,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
) {
    val colors = LocalWaiverFormState.current
    val shape = RoundedCornerShape(14.dp)
    val textStyle = style ?: app.theme.bodyLarge.copy(fontWeight = FontWeight.SemiBold)
    val label: @Composable RowScope.() -> Unit = {
        if (loading) {
            // While loading, the label is replaced by an 18dp spinner, and the enabled && !loading
            // checks below also disable the button so it cannot be pressed twice.
            CircularProgressIndicator(Modifier.size(18.dp), color = LocalContentColorOf(kind, colors), strokeWidth = 2.dp)
        } else {
            // The leading icon and its 8dp gap come before the text, and they are drawn only when
            // not loading.
            if (icon != null) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
            }
            Text(text, style = textStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
    // Only the Filled and Outlined kinds get the 14dp rounded shape; the Text kind keeps
    // Material's own shape and has no border.
    when (kind) {
        ButtonKind.Filled -> Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !loading,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = color.takeOrElse { colors.primary },
                contentColor = colors.onPrimary,
                disabledContainerColor = colors.border,
                disabledContentColor = colors.textTertiary,
            ),
            content = label,
        )
        ButtonKind.Outlined -> OutlinedButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !loading,
            shape = shape,
            border = BorderStroke(1.dp, colors.border),
            colors = ButtonDefaults.outlinedButtonColors(
                contentColor = color.takeOrElse { colors.textPrimary },
                disabledContentColor = colors.textTertiary,
            ),
            content = label,
        )
        ButtonKind.Text -> TextButton(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled && !loading,
            colors = ButtonDefaults.textButtonColors(
                contentColor = color.takeOrElse { colors.primary },
                disabledContentColor = colors.textTertiary,
            ),
            content = label,
        )
    }
}

/**
 * Gives the spinner the colour the label would have: onPrimary on a filled button, primary for the
 * other two kinds.
 */
private fun LocalContentColorOf(kind: ButtonKind, colors: app.theme.AppColors): Color =
    if (kind == ButtonKind.Filled) colors.onPrimary else colors.primary

/**
 * The hand-called button: (text, onClick, modifier, enabled, slot4, slot5, composer, changed,
 * defaults). The two open slots carry what each screen passes there: a Boolean is `loading`, a
 * colour (packed long or Color) the content colour, a TextStyle the label style, an ImageVector a
 * leading icon. A set defaults bit leaves that parameter at its default.
 */
internal fun handButton(
    kind: ButtonKind,
    text: String?,
    onClick: Any?,
    modifier: Modifier?,
    enabled: Boolean,
    slot4: Any?,
    slot5: Any?,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    // Masked slots and nulls are dropped first, so the values that remain are matched by type
    // rather than by position. Example: slot4 true and slot5 a non-zero packed Long give loading
    // true and a colour built from the Long. With bit 5 set, the Long is dropped and the colour
    // stays unspecified. When both slots hold the same type, slot4 wins because it comes first.
    val slots = listOfNotNull(if (bit(defaults, 4)) null else slot4, if (bit(defaults, 5)) null else slot5)
    // Bit 3 resets enabled to true, and bit 2 below resets the modifier. Both are read from the
    // same defaults mask as the two slots.
    val on = if (bit(defaults, 3)) true else enabled
    // The changed mask is passed on with bit 0 set. Every hand* function here calls drawComposable
    // the same way.
    androidx.compose.runtime.drawComposable(composer!!, changed or 1) {
        DsButton(
            text = text.orEmpty(),
            onClick = run0(onClick),
            modifier = if (bit(defaults, 2)) Modifier else modifier ?: Modifier,
            enabled = on,
            loading = slots.filterIsInstance<Boolean>().firstOrNull() ?: false,
            kind = kind,
            color = slots.firstOrNull { it is Long || it is Color }?.let { colorArg(it) } ?: Color.Unspecified,
            style = slots.filterIsInstance<TextStyle>().firstOrNull(),
            icon = slots.filterIsInstance<ImageVector>().firstOrNull(),
        )
    }
}

/**
 * A null icon falls back to PlaceholderIcons.icon("icon"), and a size of zero or less falls back
 * to 24dp. An unspecified tint falls back to textPrimary, or to textTertiary while disabled, so a
 * disabled button dims without a tint of its own.
 */
@Composable
internal fun DsIconButton(
    icon: ImageVector?,
    contentDescription: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified,
    size: Float = 24f,
    enabled: Boolean = true,
) {
    val colors = LocalWaiverFormState.current
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(
            icon ?: PlaceholderIcons.icon("icon"),
            contentDescription = contentDescription,
            modifier = Modifier.size(if (size > 0f) size.dp else 24.dp),
            tint = tint.takeOrElse { if (enabled) colors.textPrimary else colors.textTertiary },
        )
    }
}

/** (icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults). */
internal fun handIconButton(
    icon: ImageVector?,
    contentDescription: String?,
    onClick: Any?,
    modifier: Modifier?,
    tint: Any?,
    size: Float,
    enabled: Boolean,
    composer: Composer?,
    changed: Int,
    defaults: Int,
) {
    // Defaults bits 3 to 6 reset modifier, tint, size and enabled in that order. Tint goes through
    // colorArg, so null, 0L or any non-colour value also leaves it unspecified, which DsIconButton
    // then replaces.
    androidx.compose.runtime.drawComposable(composer!!, changed or 1) {
        DsIconButton(
            icon = icon,
            contentDescription = contentDescription,
            onClick = run0(onClick),
            modifier = if (bit(defaults, 3)) Modifier else modifier ?: Modifier,
            tint = if (bit(defaults, 4)) Color.Unspecified else colorArg(tint),
            size = if (bit(defaults, 5)) 24f else size,
            enabled = if (bit(defaults, 6)) true else enabled,
        )
    }
}

/**
 * With box set, a Checkbox is drawn in place of the Switch. Both take the same checked state,
 * callback and enabled flag and differ only in their palette.
 */
@Composable
internal fun DsSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, box: Boolean = false) {
    val colors = LocalWaiverFormState.current
    if (box) {
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = colors.primary, checkmarkColor = colors.onPrimary, uncheckedColor = colors.border),
        )
    } else {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colors.onPrimary,
                checkedTrackColor = colors.primary,
                uncheckedThumbColor = colors.textSecondary,
                uncheckedTrackColor = colors.surfaceDim,
                uncheckedBorderColor = colors.border,
            ),
        )
    }
}

/** (checked, onCheckedChange, modifier, enabled, composer, changed, defaults). */
internal fun handSwitch(checked: Boolean, onChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int, box: Boolean) {
    // Bit 2 resets the modifier and bit 3 resets enabled. box is a plain parameter that the
    // defaults mask does not touch, and the new checked value reaches onChange through run1.
    androidx.compose.runtime.drawComposable(composer!!, changed or 1) {
        DsSwitch(checked, run1(onChange), if (bit(defaults, 2)) Modifier else modifier ?: Modifier, if (bit(defaults, 3)) true else enabled, box)
    }
}

/** A row of options; the selected one is filled with the accent. */
@Composable
internal fun <T> DsSegmented(options: List<T>, selected: T?, onSelect: (T) -> Unit, labelOf: (T) -> String, modifier: Modifier = Modifier) {
    // Each option gets an equal share of the row through weight(1f). Selection is tested with ==,
    // so a selected value that matches no option, or a null, highlights nothing, and options equal
    // to one another are highlighted together.
    val colors = LocalWaiverFormState.current
    Row(
        modifier
            .clip(RoundedCornerShape(12.dp))
            .background(colors.surfaceDim)
            .padding(3.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        for (option in options) {
            val isSelected = option == selected
            Box(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isSelected) colors.selected else Color.Transparent)
                    .appClickable({ onSelect(option) })
                    .padding(vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    labelOf(option),
                    style = app.theme.labelLarge,
                    color = if (isSelected) colors.onSelected else colors.textSecondary,
                    maxLines = 1,
                )
            }
        }
    }
}

/** (options, selected, onSelect, labelOf, modifier, composer, changed, defaults). */
internal fun handSegmented(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) {
    // A label is labelOf's result turned into a string. A null labelOf or a null result falls back
    // to the option's own toString, and a null options list draws an empty row. Bit 4 resets the
    // modifier.
    @Suppress("UNCHECKED_CAST")
    val label = labelOf as Function1<Any?, Any?>?
    androidx.compose.runtime.drawComposable(composer!!, changed or 1) {
        DsSegmented(options.orEmpty(), selected, run1(onSelect), { label?.invoke(it)?.toString() ?: it.toString() }, if (bit(defaults, 4)) Modifier else modifier ?: Modifier)
    }
}

@Composable
internal fun DsTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    lines: Int = 1,
    style: TextStyle? = null,
    accent: Color = Color.Unspecified,
    onDone: (() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    imeAction: ImeAction = ImeAction.Unspecified,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    leading: (@Composable () -> Unit)? = null,
) {
    val colors = LocalWaiverFormState.current
    // An accent, when specified, colours both the focused border and the cursor. onDone answers
    // only the IME Done action; other actions such as Next get no handler here.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        textStyle = style ?: app.theme.bodyLarge,
        placeholder = placeholder?.let { { Text(it, style = style ?: app.theme.bodyLarge, color = colors.textTertiary) } },
        leadingIcon = leading,
        trailingIcon = trailing,
        singleLine = lines <= 1,
        minLines = lines.coerceAtLeast(1),
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = KeyboardActions(onDone = onDone?.let { { it() } }),
        shape = RoundedCornerShape(10.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = accent.takeOrElse { colors.primary },
            unfocusedBorderColor = colors.border,
            cursorColor = accent.takeOrElse { colors.primary },
            focusedTextColor = colors.textPrimary,
            unfocusedTextColor = colors.textPrimary,
            focusedContainerColor = colors.surface,
            unfocusedContainerColor = colors.surface,
        ),
    )
}

/**
 * The hand-called text field: (value, onValueChange, modifier, placeholder, keyboardType, imeAction,
 * onDone, singleLine, maxLines, readOnly, style, colour, enabled, leading, trailing, padding, flags, composer,
 * changed, changed1, defaults). keyboardType is the KeyboardType value (0 = text), imeAction the ImeAction
 * value, lines 0 or 1 keeps one line; defaults bits 5 and 12 keep imeAction and enabled at their defaults.
 */
internal fun handTextField(
    value: String?, onValueChange: Any?, modifier: Modifier?, placeholder: String?,
    keyboardType: Int, imeAction: Int, onDone: Any?, lines: Int, readOnly: Boolean, style: Any?, color: Any?,
    enabled: Boolean, leading: Any?, trailing: Any?, composer: Composer?, changed: Int, defaults: Int,
) {
    // Only bits 5 and 12 of defaults are read, and modifier, keyboardType, lines and the rest are
    // used as passed. The remaining arguments are checked by type. A style that is not a TextStyle
    // becomes null, and onDone counts only when it is a Function0. leading and trailing become
    // slots only when they are Function2 values; otherwise that side of the field shows nothing.
    androidx.compose.runtime.drawComposable(composer!!, changed or 1) {
        DsTextField(
            value = value.orEmpty(),
            onValueChange = run1(onValueChange),
            modifier = modifier ?: Modifier,
            placeholder = placeholder,
            keyboardType = keyboardTypeOf(keyboardType),
            lines = lines,
            style = style as? TextStyle,
            accent = colorArg(color),
            onDone = (onDone as? Function0<*>)?.let { run0(it) },
            trailing = if (trailing is Function2<*, *, *>) ({ DrawSlot(trailing) }) else null,
            imeAction = if (bit(defaults, 5)) ImeAction.Unspecified else imeActionOf(imeAction),
            readOnly = readOnly,
            enabled = if (bit(defaults, 12)) true else enabled,
            leading = if (leading is Function2<*, *, *>) ({ DrawSlot(leading) }) else null,
        )
    }
}

/**
 * onDismiss defaults to onCancel, or to a no-op when onCancel is null, because a default value may
 * read an earlier parameter. The cancel button appears only when both cancelLabel and onCancel are
 * given. destructive switches the confirm label to the error colour, and confirmEnabled gates the
 * confirm button alone.
 */
@Composable
internal fun DsDialog(
    title: String,
    body: String?,
    confirmLabel: String,
    onConfirm: () -> Unit,
    cancelLabel: String?,
    onCancel: (() -> Unit)?,
    destructive: Boolean = false,
    onDismiss: () -> Unit = onCancel ?: {},
    confirmEnabled: Boolean = true,
) {
    val colors = LocalWaiverFormState.current
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = colors.surface,
        title = { Text(title, style = app.theme.headlineLarge, color = colors.textPrimary) },
        text = body?.let { { Text(it, style = app.theme.bodyMedium, color = colors.textSecondary) } },
        confirmButton = {
            TextButton(onClick = onConfirm, enabled = confirmEnabled) {
                Text(confirmLabel, style = app.theme.bodyLarge.copy(fontWeight = FontWeight.SemiBold), color = if (destructive) colors.error else colors.primary)
            }
        },
        dismissButton = if (cancelLabel != null && onCancel != null) {
            { TextButton(onClick = onCancel) { Text(cancelLabel, style = app.theme.bodyLarge, color = colors.textSecondary) } }
        } else null,
    )
}

/** A title row with an optional back action on the left and trailing content on the right. */
@Composable
internal fun DsTopBar(
    title: String?,
    onBack: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    backLabel: String? = null,
    trailing: (@Composable RowScope.() -> Unit)? = null,
) {
    val colors = LocalWaiverFormState.current
    Row(
        modifier
            .fillMaxWidth()
            .height(52.dp)
            .padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A back label gives a text button; without one, the mirrored arrow icon with the
        // description "Back" is drawn. With no onBack, an 8dp spacer keeps the title off the edge.
        if (onBack != null) {
            if (backLabel != null) {
                TextButton(onClick = onBack) { Text(backLabel, style = app.theme.bodyLarge, color = colors.primary) }
            } else {
                DsIconButton(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, "Back", onBack)
            }
        } else {
            Spacer(Modifier.width(8.dp))
        }
        // weight(1f) gives the title the leftover width, which pushes trailing to the end. A long
        // title is cut to one line with an ellipsis, and a null title shows as empty text.
        Text(
            title.orEmpty(),
            modifier = Modifier.weight(1f),
            style = app.theme.titleMedium,
            color = colors.textPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (trailing != null) trailing()
    }
}

/** A sheet's header: cancel on the left, the title, and an action on the right. */
@Composable
internal fun DsSheetHeader(
    title: String,
    subtitle: String? = null,
    cancelLabel: String? = null,
    onCancel: (() -> Unit)? = null,
    actionLabel: String? = null,
    onAction: (() -> Unit)? = null,
    actionEnabled: Boolean = true,
) {
    val colors = LocalWaiverFormState.current
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two side boxes take equal weight, so the title column stays centred however wide the
        // cancel or action button is, and also when either button is absent.
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            if (cancelLabel != null && onCancel != null) {
                TextButton(onClick = onCancel) { Text(cancelLabel, style = app.theme.bodyLarge, color = colors.textSecondary) }
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, style = app.theme.titleMedium, color = colors.textPrimary, maxLines = 1)
            if (subtitle != null) Text(subtitle, style = app.theme.labelMedium, color = colors.textSecondary)
        }
        Box(Modifier.weight(1f), contentAlignment = Alignment.CenterEnd) {
            if (actionLabel != null && onAction != null) {
                TextButton(onClick = onAction, enabled = actionEnabled) {
                    // actionEnabled both disables the button and greys its label to textTertiary,
                    // so a blocked action looks inactive as well as being inactive.
                    Text(actionLabel, style = app.theme.bodyLarge.copy(fontWeight = FontWeight.SemiBold), color = if (actionEnabled) colors.primary else colors.textTertiary)
                }
            }
        }
    }
}

/** A titled group: an upper-case caption over its content. */
@Composable
internal fun DsSection(title: String?, modifier: Modifier = Modifier, caption: String? = null, extra: (@Composable () -> Unit)? = null, content: @Composable ColumnScope.() -> Unit) {
    val colors = LocalWaiverFormState.current
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Without extra, a null title draws no caption line at all. With extra, the row is always
        // drawn: a null title becomes empty text and extra keeps its place at the end.
        if (extra == null) {
            if (title != null) Text(title, style = app.theme.overline, color = colors.textSecondary)
        } else {
            // The extra piece sits at the end of the title row.
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(title.orEmpty(), Modifier.weight(1f), style = app.theme.overline, color = colors.textSecondary)
                extra()
            }
        }
        // The content column is clipped to a 16dp rounded shape on the surface colour, and the
        // optional caption goes below it, outside the rounded card.
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.surface),
            content = content,
        )
        if (caption != null) Text(caption, style = app.theme.labelMedium, color = colors.textSecondary)
    }
}

@Composable
internal fun DsDivider(modifier: Modifier = Modifier, inset: Float = 0f) {
    HorizontalDivider(modifier.padding(start = inset.dp), thickness = 1.dp, color = LocalWaiverFormState.current.divider)
}

@Composable
internal fun DsTitle(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified, style: TextStyle = app.theme.titleMedium) {
    // An unspecified colour falls back to the palette's textPrimary, and the style defaults to
    // titleMedium.
    Text(text, modifier = modifier, style = style, color = color.takeOrElse { LocalWaiverFormState.current.textPrimary })
}

/**
 * Zero padding on every side, shared as one value.
 */
internal val PaddingNone = PaddingValues(0.dp)

/** KeyboardType by its value: 0 unspecified, 3 number, 4 phone, 5 uri, 6 email, 7 password, 8 number password, 9 decimal. */
internal fun keyboardTypeOf(value: Int): KeyboardType = when (value) {
    // A value of 1, a negative value and any value above 9 fall through to Text; 2 gives Ascii.
    0 -> KeyboardType.Unspecified
    2 -> KeyboardType.Ascii
    3 -> KeyboardType.Number
    4 -> KeyboardType.Phone
    5 -> KeyboardType.Uri
    6 -> KeyboardType.Email
    7 -> KeyboardType.Password
    8 -> KeyboardType.NumberPassword
    9 -> KeyboardType.Decimal
    else -> KeyboardType.Text
}

/** ImeAction by its value: 0 none, 1 default, 2 go, 3 search, 4 send, 5 previous, 6 next, 7 done. */
internal fun imeActionOf(value: Int): ImeAction =
    listOf(ImeAction.None, ImeAction.Default, ImeAction.Go, ImeAction.Search, ImeAction.Send, ImeAction.Previous, ImeAction.Next, ImeAction.Done)
        .getOrElse(value) { ImeAction.Unspecified }

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun DsSheet(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: androidx.compose.material3.SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) {
    // A sheetState that is passed in is used as is, and skipPartiallyExpanded then has no effect.
    // Only when none is given does this function remember its own state, built with that flag.
    val state = sheetState ?: androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    androidx.compose.material3.ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        sheetState = state,
        containerColor = LocalWaiverFormState.current.surface,
        content = content,
    )
}

/**
 * Public entry to DsSection with the default modifier and no extra piece; only the title, the
 * caption and the content are passed on.
 */
@Composable
fun SettingsSectionContent(title: String?, caption: String?, content: @Composable ColumnScope.() -> Unit) =
    DsSection(title, caption = caption, content = content)
