/*
 * Gives screens one entry point per component name, each a thin forwarder that picks defaults and
 * hands the work to the shared Ds* parts, to AppComponents, or to a Material3 or foundation piece.
 * Many names share one body: the buttons differ only in the ButtonKind they pick, and the sheets,
 * selectors and refresh boxes are identical wrappers. Overlapping parameter names are folded
 * together with ?:, so the first non-null value wins. Beside many composables sits a plain
 * overload that takes positional slots followed by composer, changed and defaults, and forwards to
 * a hand* helper or wraps a Ds* call in drawComposable. Colours come from LocalWaiverFormState and
 * text styles from app.theme, so every part follows the current theme.
 */
@file:JvmName("ComponentFunctions")

package com.ralnodor.app.ui.components

import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.icons.PlaceholderIcons
import app.theme.LocalWaiverFormState
import com.ralnodor.app.backend.GymBrand
import com.ralnodor.app.backend.GymBrandLook

// The shared components screens import one by one. Each hands on to the same drawing parts as
// AppComponents (ComponentParts.kt); hand-called forms take (…, composer, changed, defaults).

@Composable
fun PrimaryButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Filled, color, style ?: textStyle, icon)

/**
 * The positional form of PrimaryButton, with the Filled kind fixed. text, onClick and modifier
 * arrive nullable or untyped. slot4 and slot5 go to handButton as they are, and composer, changed
 * and defaults come last in that order. Keep this kind in step with the composable PrimaryButton
 * above, which also draws Filled.
 */
fun PrimaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * The label is the first non-null of buttonText, title, label and text, so SecondaryButton(text =
 * "Go", title = "Save") shows "Save". style wins over textStyle in the same way. selected = true
 * swaps the Outlined kind for Filled, which lets one button mark the chosen item in a group.
 */
@Composable
fun SecondaryButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Outlined, color, style ?: textStyle, icon)

/**
 * The positional twin of SecondaryButton. It is always Outlined, because this form has no selected
 * flag that could turn it Filled.
 */
fun SecondaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Same body as SecondaryButton: Outlined unless selected. enabled and loading go straight to
 * DsButton, which draws the disabled and busy states.
 */
@Composable
fun AppButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Outlined, color, style ?: textStyle, icon)

/**
 * The positional AppButton. It fixes Outlined and passes every other slot to handButton unchanged.
 */
fun AppButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Draws the Text kind until selected turns it Filled. With every default in place the label is
 * empty and a press does nothing, because onClick defaults to an empty lambda.
 */
@Composable
fun TextActionButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

/**
 * The positional TextActionButton, fixed to the Text kind.
 */
fun TextActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Same body as TextActionButton: Text kind, or Filled when selected.
 */
@Composable
fun NavTextButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

/**
 * The positional NavTextButton, fixed to the Text kind with no selected switch.
 */
fun NavTextButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Same Text-or-Filled choice as TextActionButton. color is passed on even when it is
 * Color.Unspecified, and DsButton decides what an unspecified colour means.
 */
@Composable
fun AppTextButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

fun AppTextButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * A Text-kind button that turns Filled when selected. The label resolves from buttonText, title,
 * label and text, in that order.
 */
@Composable
fun LinkButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

fun LinkButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Both branches of the selected test give Filled, so this button looks the same whether or not it
 * is chosen.
 */
@Composable
fun AppPrimaryButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Filled, color, style ?: textStyle, icon)

fun AppPrimaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Text kind, switching to Filled when selected, like LinkButton.
 */
@Composable
fun TextLinkButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

fun TextLinkButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Outlined, and Filled when selected, which suits a pill in a row of alternatives.
 */
@Composable
fun SalePillButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Outlined, color, style ?: textStyle, icon)

/**
 * The positional SalePillButton, fixed to Outlined.
 */
fun SalePillButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Text kind until selected, then Filled. icon is passed through to DsButton beside the label.
 */
@Composable
fun GhostButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

fun GhostButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Filled in both branches, like PrimaryButton.
 */
@Composable
fun PitButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Filled, color, style ?: textStyle, icon)

/**
 * The positional PitButton, fixed to Filled.
 */
fun PitButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Outlined, and Filled when selected.
 */
@Composable
fun PitSecondaryButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Outlined, color, style ?: textStyle, icon)

fun PitSecondaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Text kind, and Filled when selected.
 */
@Composable
fun PitTextButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

fun PitTextButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Outlined, and Filled when selected, the same choice SecondaryButton makes.
 */
@Composable
fun RalnoDorButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Outlined, color, style ?: textStyle, icon)

fun RalnoDorButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Filled in both branches of the selected test.
 */
@Composable
fun RalnoDorPrimaryButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Filled, color, style ?: textStyle, icon)

fun RalnoDorPrimaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Filled in both branches. Any share behaviour comes only from the onClick the caller passes.
 */
@Composable
fun ShareButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Filled, color, style ?: textStyle, icon)

fun ShareButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Draws a Text-kind DsButton, not a layout row, and turns Filled when selected. Any row around it
 * is the caller's to build.
 */
@Composable
fun AddRow(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

fun AddRow(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * In a group of these, the tab passed selected = true draws Filled and the rest draw the Text
 * kind.
 */
@Composable
fun TabButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Text, color, style ?: textStyle, icon)

/**
 * The positional TabButton. It has no selected flag, so it always draws the Text kind.
 */
fun TabButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Outlined, and Filled when selected, so a row of chips can show the current one filled.
 */
@Composable
fun GymChip(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Outlined, color, style ?: textStyle, icon)

fun GymChip(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * Filled in both branches of the selected test.
 */
@Composable
fun ActionButton(
    text: String = "",
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    title: String? = null,
    label: String? = null,
    color: Color = Color.Unspecified,
    style: TextStyle? = null,
    icon: ImageVector? = null,
    selected: Boolean = false,
    buttonText: String? = null,
    textStyle: TextStyle? = null,
) = DsButton(buttonText ?: title ?: label ?: text, onClick, modifier, enabled, loading, if (selected) ButtonKind.Filled else ButtonKind.Filled, color, style ?: textStyle, icon)

fun ActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

/**
 * size is a Dp, but DsIconButton takes a plain Float, so size.value strips the unit and the 24.dp
 * default arrives as 24f. tint stays Color.Unspecified unless the caller gives one.
 */
@Composable
fun IconActionButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Dp = 24.dp, enabled: Boolean = true) =
    DsIconButton(icon, contentDescription, onClick, modifier, tint, size.value, enabled)

/**
 * The positional form. tint arrives as Any? and size as a bare Float, and both go to
 * handIconButton unchanged.
 */
fun IconActionButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
    handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

/**
 * Same body as IconActionButton: the Dp size is reduced to its Float value before DsIconButton.
 */
@Composable
fun NavBarIconButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Dp = 24.dp, enabled: Boolean = true) =
    DsIconButton(icon, contentDescription, onClick, modifier, tint, size.value, enabled)

fun NavBarIconButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
    handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

/**
 * Same body as IconActionButton under another name.
 */
@Composable
fun AppIconButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Dp = 24.dp, enabled: Boolean = true) =
    DsIconButton(icon, contentDescription, onClick, modifier, tint, size.value, enabled)

fun AppIconButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
    handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

/**
 * The JvmName gives this composable its own JVM method name, which leaves the plain name AppSwitch
 * to the positional overload below.
 */
@Composable
@JvmName("AppSwitchComposable")
fun AppSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    DsSwitch(checked, onCheckedChange, modifier, enabled)

/**
 * box = false is fixed here and in GymSwitch, and handSwitch receives it as its last argument.
 */
fun AppSwitch(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
    handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = false)

/**
 * Same body as AppSwitch. It has its own JvmName for the same reason.
 */
@Composable
@JvmName("GymSwitchComposable")
fun GymSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    DsSwitch(checked, onCheckedChange, modifier, enabled)

fun GymSwitch(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
    handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = false)

/**
 * When both callbacks are given, onSelected beats onSelect, and label beats labelOf. With no
 * callback a tap runs the default empty lambda. With no label function each option shows its
 * toString(), so a list of Ints shows "1", "2" and so on.
 */
@Composable
@JvmName("selectorComposable")
fun <T> selector(
    options: List<T>,
    selected: T?,
    onSelect: (T) -> Unit = {},
    labelOf: (T) -> String = { it.toString() },
    modifier: Modifier = Modifier,
    onSelected: ((T) -> Unit)? = null,
    label: ((T) -> String)? = null,
) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

/**
 * The positional selector. options, selected and both functions arrive untyped and go to
 * handSegmented as they are.
 */
fun selector(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
    handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

/**
 * Accepts any List<T>, not only enum constants. Its body matches selector.
 */
@Composable
@JvmName("EnumSelectorComposable")
fun <T> EnumSelector(
    options: List<T>,
    selected: T?,
    onSelect: (T) -> Unit = {},
    labelOf: (T) -> String = { it.toString() },
    modifier: Modifier = Modifier,
    onSelected: ((T) -> Unit)? = null,
    label: ((T) -> String)? = null,
) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

fun EnumSelector(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
    handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

/**
 * Same body as selector, with the same precedence of onSelected over onSelect and label over
 * labelOf.
 */
@Composable
@JvmName("FilterRowComposable")
fun <T> FilterRow(
    options: List<T>,
    selected: T?,
    onSelect: (T) -> Unit = {},
    labelOf: (T) -> String = { it.toString() },
    modifier: Modifier = Modifier,
    onSelected: ((T) -> Unit)? = null,
    label: ((T) -> String)? = null,
) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

fun FilterRow(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
    handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

/**
 * Same body as selector.
 */
@Composable
@JvmName("ChipSelectorComposable")
fun <T> ChipSelector(
    options: List<T>,
    selected: T?,
    onSelect: (T) -> Unit = {},
    labelOf: (T) -> String = { it.toString() },
    modifier: Modifier = Modifier,
    onSelected: ((T) -> Unit)? = null,
    label: ((T) -> String)? = null,
) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

fun ChipSelector(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
    handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

/**
 * Same body as selector.
 */
@Composable
@JvmName("ChipRowComposable")
fun <T> ChipRow(
    options: List<T>,
    selected: T?,
    onSelect: (T) -> Unit = {},
    labelOf: (T) -> String = { it.toString() },
    modifier: Modifier = Modifier,
    onSelected: ((T) -> Unit)? = null,
    label: ((T) -> String)? = null,
) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

fun ChipRow(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
    handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

/**
 * The dismiss callback is onDismiss, else onDismissRequest, else an empty lambda, so a sheet given
 * neither runs no caller code when it is dismissed. sheetState may be null; it goes to DsSheet
 * unchanged, together with skipPartiallyExpanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSheet(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) = DsSheet(onDismiss ?: onDismissRequest ?: {}, modifier, sheetState, skipPartiallyExpanded, content)

/**
 * Same body as AppSheet. Either onDismiss or onDismissRequest can carry the dismiss handler.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBottomSheet(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) = DsSheet(onDismiss ?: onDismissRequest ?: {}, modifier, sheetState, skipPartiallyExpanded, content)

/**
 * Same body as AppSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RalnoDorSheet(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) = DsSheet(onDismiss ?: onDismissRequest ?: {}, modifier, sheetState, skipPartiallyExpanded, content)

/**
 * Same body as AppSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppModalSheet(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) = DsSheet(onDismiss ?: onDismissRequest ?: {}, modifier, sheetState, skipPartiallyExpanded, content)

/**
 * Same body as AppSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) = DsSheet(onDismiss ?: onDismissRequest ?: {}, modifier, sheetState, skipPartiallyExpanded, content)

/**
 * Same body as AppSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PitBottomSheet(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) = DsSheet(onDismiss ?: onDismissRequest ?: {}, modifier, sheetState, skipPartiallyExpanded, content)

/**
 * Same body as AppSheet. content runs in a ColumnScope, so its children stack vertically.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheet(
    onDismiss: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    onDismissRequest: (() -> Unit)? = null,
    sheetState: SheetState? = null,
    skipPartiallyExpanded: Boolean = false,
    content: @Composable ColumnScope.() -> Unit,
) = DsSheet(onDismiss ?: onDismissRequest ?: {}, modifier, sheetState, skipPartiallyExpanded, content)

/** (changed, defaults, composer, modifier, text, onClick, flag, flag). */
fun ActionButton(changed: Int, defaults: Int, composer: Composer?, modifier: Modifier?, text: String?, onClick: Any?, flag6: Boolean, flag7: Boolean) =
    drawComposable(composer!!, changed or 1) { DsButton(text.orEmpty(), run0(onClick), modifier ?: Modifier, kind = ButtonKind.Outlined) }

/**
 * The body text is body if given, else message. The cancel action runs onCancel, else onDismiss.
 * Dismissal runs onDismiss, else onCancel, else nothing. For example, passing only onDismiss makes
 * both the cancel button and a dismissal call it. cancelLabel defaults to "Cancel" and is dropped
 * only when null is passed.
 */
@Composable
fun ConfirmDialog(
    title: String,
    body: String? = null,
    confirmLabel: String = "OK",
    onConfirm: () -> Unit,
    cancelLabel: String? = "Cancel",
    onCancel: (() -> Unit)? = null,
    destructive: Boolean = false,
    message: String? = null,
    onDismiss: (() -> Unit)? = null,
) = DsDialog(title, body ?: message, confirmLabel, onConfirm, cancelLabel, onCancel ?: onDismiss, destructive, onDismiss = onDismiss ?: onCancel ?: {})

/**
 * Has no cancel button, because cancelLabel and onCancel are both null. onDismiss defaults to
 * onConfirm, so dismissing runs the same code as pressing OK unless a separate handler is given.
 */
@Composable
fun MessageDialog(title: String, message: String? = null, onConfirm: () -> Unit = {}, onDismiss: () -> Unit = onConfirm, confirmLabel: String = "OK") =
    DsDialog(title, message, confirmLabel, onConfirm, null, null, onDismiss = onDismiss)

/**
 * Dismissal falls back from onDismiss to onCancel and then to onConfirm. With only onConfirm
 * given, dismissing the dialog acts like confirming it.
 */
@Composable
fun AppAlertDialog(
    title: String,
    text: String? = null,
    confirmLabel: String = "OK",
    onConfirm: () -> Unit = {},
    cancelLabel: String? = null,
    onCancel: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
) = DsDialog(title, text, confirmLabel, onConfirm, cancelLabel, onCancel, onDismiss = onDismiss ?: onCancel ?: onConfirm)

/**
 * The same single-button dialog as MessageDialog, with the OK label named confirmText.
 */
@Composable
fun GymAlertDialog(title: String, message: String? = null, confirmText: String = "OK", onConfirm: () -> Unit = {}, onDismiss: () -> Unit = onConfirm) =
    DsDialog(title, message, confirmText, onConfirm, null, null, onDismiss = onDismiss)

/**
 * The default runs the other way here: onConfirm defaults to onDismiss, so a caller that gives
 * only onDismiss gets it both on OK and on dismissal. The label is fixed to "OK".
 */
@Composable
fun PitAlertDialog(title: String, message: String? = null, onDismiss: () -> Unit = {}, onConfirm: () -> Unit = onDismiss) =
    DsDialog(title, message, "OK", onConfirm, null, null, onDismiss = onDismiss)

/**
 * Drawn as a dialog, not a sheet. onDone is the OK action, and onCancel, which defaults to onDone,
 * handles dismissal.
 */
@Composable
fun AlertSheet(title: String, message: String? = null, onDone: () -> Unit = {}, onCancel: () -> Unit = onDone) =
    DsDialog(title, message, "OK", onDone, null, null, onDismiss = onCancel)

/**
 * A dialog window around the given content, stacked in a column on the theme's surface. The window
 * spans the screen's width, the surface keeping a margin: at the platform's default width a window
 * on a screen wider than 320dp is measured at that dialog width and again at the width the window
 * manager gives it on every layout pass, and a text field in it asks for another pass each time.
 */
@Composable
fun AppDialog(onDismissRequest: () -> Unit, dismissOnOutsideTap: Boolean = true, content: @Composable () -> Unit) {
    // dismissOnClickOutside follows the parameter. usePlatformDefaultWidth = false is the setting
    // that lets the window span the full screen width.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(dismissOnClickOutside = dismissOnOutsideTap, usePlatformDefaultWidth = false)) {
        // The order matters. The first padding is a 16dp margin left outside the rounded surface,
        // the clip and background then shape and paint the surface, and the last padding insets
        // the content 16dp inside it. Swapping the two paddings would paint the surface out to the
        // window edge.
        Column(
            Modifier
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(LocalWaiverFormState.current.surface)
                .padding(16.dp),
        ) { content() }
    }
}

/**
 * Passes onDismiss as AppDialog's onDismissRequest, with the other arguments unchanged.
 */
@Composable
fun GymDialog(onDismiss: () -> Unit, dismissOnOutsideTap: Boolean = true, content: @Composable () -> Unit) =
    AppDialog(onDismiss, dismissOnOutsideTap, content)

/**
 * There are two paths. A navigationIcon hands the bar to AppComponents.TopBar, and onBack and
 * backLabel are then ignored. Without one, DsTopBar builds the bar from onBack and backLabel. In
 * both paths actions beats trailing.
 */
@Composable
fun TopBar(
    title: String? = null,
    onBack: (() -> Unit)? = null,
    backLabel: String? = null,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    if (navigationIcon != null) {
        AppComponents.TopBar(title, modifier, navigationIcon, actions ?: trailing)
    } else {
        val end = actions ?: trailing
        // end reaches DsTopBar as a new lambda that calls it, or as null when neither slot was
        // given.
        DsTopBar(title, onBack, modifier, backLabel, end?.let { e -> { e() } })
    }
}

/**
 * actions and trailing are folded before TopBar is called. No navigationIcon is passed, so this
 * always takes the DsTopBar path.
 */
@Composable
fun ScreenTopBar(title: String? = null, onBack: (() -> Unit)? = null, backLabel: String? = null, actions: (@Composable () -> Unit)? = null, trailing: (@Composable () -> Unit)? = null) =
    TopBar(title, onBack, backLabel, actions = actions ?: trailing)

/**
 * A TopBar with a title, an optional back action and actions only, always on the DsTopBar path.
 */
@Composable
fun ScreenHeader(title: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable () -> Unit)? = null) =
    TopBar(title, onBack, actions = actions)

/**
 * The positional form. It forwards all nine arguments unchanged and in order to
 * AppComponents.ScreenHeader.
 */
fun ScreenHeader(title: String?, onBack: Any?, slot2: Any?, slot3: Any?, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
    AppComponents.ScreenHeader(title, onBack, slot2, slot3, slot4, slot5, composer, changed, defaults)

/**
 * Without content this is a plain TopBar. With content, a row holds a TopBar (title and back
 * only), then the content, then the actions.
 */
@Composable
fun AppTopBar(title: String? = null, onBack: (() -> Unit)? = null, actions: (@Composable () -> Unit)? = null, content: (@Composable () -> Unit)? = null) {
    if (content != null) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the inner TopBar all the width that content and actions leave over.
            // actions is invoked after content instead of being passed into TopBar, so it appears
            // once, at the end of the row.
            Box(Modifier.weight(1f)) { TopBar(title, onBack) }
            content()
            actions?.invoke()
        }
    } else {
        TopBar(title, onBack, actions = actions)
    }
}

/** (title, onBack, backLabel, slot3, slot4, actions, composer, changed, defaults). */
fun AppTopBar(title: String?, onBack: Any?, backLabel: String?, slot3: Any?, slot4: Any?, actions: Any?, composer: Composer?, changed: Int, defaults: Int) =
    drawComposable(composer!!, changed or 1) {
        // onBack is wrapped with run0 only when present, so a null onBack gives no back action.
        // actions becomes the trailing slot, drawn through DrawSlot, only when it is a two- or
        // three-argument function object; any other value, null included, leaves the trailing slot
        // empty. composer is forced non-null with !!, so a null composer throws before anything
        // draws.
        DsTopBar(title, onBack?.let { run0(it) }, backLabel = backLabel, trailing = if (actions is Function2<*, *, *> || actions is Function3<*, *, *, *>) ({ DrawSlot(actions) }) else null)
    }

/**
 * leading takes precedence over the back arrow. The arrow appears only when leading is null and
 * onBack is set. The title takes the remaining width on a single line, and a null title shows as
 * empty text. actions runs in the RowScope, so it can use weight itself.
 */
@Composable
fun GymTopBar(title: String? = null, onBack: (() -> Unit)? = null, leading: (@Composable RowScope.() -> Unit)? = null, actions: (@Composable RowScope.() -> Unit)? = null) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        if (leading != null) leading() else if (onBack != null) DsIconButton(androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack, "Back", onBack)
        Text(title.orEmpty(), Modifier.weight(1f).padding(horizontal = 8.dp), style = app.theme.titleMedium, color = LocalWaiverFormState.current.textPrimary, maxLines = 1)
        actions?.invoke(this)
    }
}

/**
 * navigation ?: {} means the navigationIcon is never null, so this bar always goes to
 * AppComponents.TopBar, even with no navigation; with no navigation the slot is just empty.
 */
@Composable
fun PitTopBar(title: String? = null, navigation: (@Composable () -> Unit)? = null, trailing: (@Composable () -> Unit)? = null) =
    TopBar(title, navigationIcon = navigation ?: {}, actions = trailing)

/**
 * cancelText beats dismissLabel for the left button, and onCancel beats onDismiss for its action.
 * subtitle, the action pair and actionEnabled go to DsSheetHeader unchanged.
 */
@Composable
fun SheetHeader(
    title: String,
    subtitle: String? = null,
    cancelText: String? = null,
    onCancel: (() -> Unit)? = null,
    actionText: String? = null,
    onAction: (() -> Unit)? = null,
    actionEnabled: Boolean = true,
    dismissLabel: String? = null,
    onDismiss: (() -> Unit)? = null,
) = DsSheetHeader(title, subtitle, cancelText ?: dismissLabel, onCancel ?: onDismiss, actionText, onAction, actionEnabled)

/**
 * Maps the left pair onto the cancel slot of DsSheetHeader and the right pair onto its action
 * slot. There is no subtitle. rightEnabled controls whether the right action can be pressed.
 */
@Composable
fun Header(title: String, leftLabel: String? = null, onLeft: (() -> Unit)? = null, rightLabel: String? = null, onRight: (() -> Unit)? = null, rightEnabled: Boolean = true) =
    DsSheetHeader(title, null, leftLabel, onLeft, rightLabel, onRight, rightEnabled)

/**
 * Only the title and a done action are set. The cancel side keeps DsSheetHeader's defaults.
 */
@Composable
fun AppSheetHeader(title: String, doneText: String? = null, onDoneClick: (() -> Unit)? = null) =
    DsSheetHeader(title, actionLabel = doneText, onAction = onDoneClick)

/**
 * A top bar with a title and actions and no back control, because onBack stays null.
 */
@Composable
fun ReportModalActions(title: String, actions: (@Composable () -> Unit)? = null) = TopBar(title, actions = actions)

/**
 * The 16dp horizontal inset is chained after the caller's modifier, so a background the caller
 * sets also covers the inset. The text uses the overline style in the secondary text colour.
 */
@Composable
fun SectionLabel(text: String, modifier: Modifier = Modifier) =
    DsTitle(text, modifier.padding(horizontal = 16.dp), LocalWaiverFormState.current.textSecondary, app.theme.overline)

/**
 * The same overline title as SectionLabel, but in the theme's primary colour and with no added
 * inset.
 */
@Composable
fun Eyebrow(text: String, modifier: Modifier = Modifier) =
    DsTitle(text, modifier, LocalWaiverFormState.current.primary, app.theme.overline)

/**
 * Only the headlineLarge style is set here, and the colour is left to DsTitle's default.
 */
@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier) = DsTitle(text, modifier, style = app.theme.headlineLarge)

/** (changed, defaults, colour, composer, text). */
fun HeaderText(changed: Int, defaults: Int, color: Long, composer: Composer?, text: String?) =
    drawComposable(composer!!, changed or 1) { DsTitle(text.orEmpty(), Modifier, colorArg(color), app.theme.headlineLarge) }

/**
 * Draws the same pill as Badge, with its default fill.
 */
@Composable
fun ShimmerRibbon(text: String, modifier: Modifier = Modifier) = Badge(text, modifier)

/**
 * A pill-shaped label: the text is clipped to a circle shape, filled, and padded 8dp across and
 * 3dp down.
 */
@Composable
fun Badge(text: String, modifier: Modifier = Modifier, color: Color = Color.Unspecified) {
    val colors = LocalWaiverFormState.current
    // Color.Unspecified falls back to the theme primary.
    val fill = color.takeOrElse { colors.primary }
    // The text colour depends on the fill: onPrimary when the fill equals the theme primary,
    // whether defaulted or passed in, and textPrimary for any other fill. For example, color =
    // Color.Red gives textPrimary on red.
    Text(
        text,
        modifier
            .clip(CircleShape)
            .background(fill)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        style = app.theme.labelSmall,
        color = if (fill == colors.primary) colors.onPrimary else colors.textPrimary,
    )
}

/**
 * A divider that forwards only its modifier to DsDivider.
 */
@Composable
fun AppDivider(modifier: Modifier = Modifier) = DsDivider(modifier)

/**
 * A full-width block padded 32dp with a centred spinner in the theme primary. It never reports
 * progress, only that something is busy.
 */
@Composable
fun LoadingState(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = LocalWaiverFormState.current.primary)
    }
}

/**
 * Shows the same spinner block as LoadingState.
 */
@Composable
fun CalendarPlaceholder(modifier: Modifier = Modifier) = LoadingState(modifier)

/**
 * Only the title is required. The icon and the message are drawn only when non-null, and the
 * action slot comes last. All items are centred with 8dp between them.
 */
@Composable
fun EmptyState(title: String, message: String? = null, icon: ImageVector? = null, modifier: Modifier = Modifier, action: (@Composable () -> Unit)? = null) {
    val colors = LocalWaiverFormState.current
    Column(
        modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The icon is decorative, so it has no content description. It is fixed at 40dp in the
        // tertiary text colour.
        if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(40.dp), tint = colors.textTertiary)
        Text(title, style = app.theme.titleMedium, color = colors.textPrimary, textAlign = TextAlign.Center)
        if (message != null) Text(message, style = app.theme.bodyMedium, color = colors.textSecondary, textAlign = TextAlign.Center)
        action?.invoke()
    }
}

/**
 * The retry label is fixed to "Try Again" and drawn as an Outlined button that calls onRetry. The
 * message sits above it, 12dp away.
 */
@Composable
fun ErrorState(message: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalWaiverFormState.current
    Column(
        modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(message, style = app.theme.bodyMedium, color = colors.textSecondary, textAlign = TextAlign.Center)
        DsButton("Try Again", onRetry, kind = ButtonKind.Outlined)
    }
}

/**
 * singleLine = false does not make the field unbounded: it asks DsTextField for 3 lines instead of
 * 1.
 */
@Composable
fun FormTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = true,
) = DsTextField(value, onValueChange, modifier, placeholder, keyboardType, lines = if (singleLine) 1 else 3)

/** A number field: keeps digits and one decimal point, at most maxLength characters. */
@Composable
fun WodNumericEditField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String? = null,
    maxLength: Int = Int.MAX_VALUE,
    onDone: (() -> Unit)? = null,
    color: Color = Color.Unspecified,
) = DsTextField(
    value,
    { text -> if (text.length <= maxLength && text.count { it == '.' } <= 1 && text.all { it.isDigit() || it == '.' }) onValueChange(text) },
    modifier, placeholder, KeyboardType.Decimal, accent = color, onDone = onDone,
)

/** A named symbol's size in dp. */
data class SymbolSize(val dp: Int)

/**
 * remember is keyed on name, so PlaceholderIcons.icon runs once per name and runs again only when
 * the name changes.
 */
@Composable
fun rememberSymbolVector(name: String): ImageVector = remember(name) { PlaceholderIcons.icon(name) }

/** A named symbol's icon, built once per name. */
@Composable
internal fun rememberVectorIcon(name: String): ImageVector = rememberSymbolVector(name)

/**
 * The size is applied after the caller's modifier. An unspecified tint becomes the theme's primary
 * text colour. The icon has no content description.
 */
@Composable
fun SymbolIcon(name: String, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Dp = 24.dp) =
    Icon(rememberSymbolVector(name), contentDescription = null, modifier = modifier.size(size), tint = tint.takeOrElse { LocalWaiverFormState.current.textPrimary })

/**
 * Turns the Int inside SymbolSize into dp, so the default SymbolSize(24) gives 24.dp.
 */
@Composable
fun SymbolImage(name: String, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: SymbolSize = SymbolSize(24)) =
    SymbolIcon(name, modifier, tint, size.dp.dp)

/**
 * A SymbolIcon fixed at 16dp.
 */
@Composable
fun ToolSymbol(name: String, modifier: Modifier = Modifier, tint: Color = Color.Unspecified) = SymbolIcon(name, modifier, tint, 16.dp)

/**
 * A circular disc of the given size with the symbol centred on it. The background defaults to
 * transparent, which leaves just the icon.
 */
@Composable
fun SymbolGlyph(symbol: String, color: Color = Color.Unspecified, background: Color = Color.Transparent, size: Dp = 24.dp, modifier: Modifier = Modifier) {
    Box(modifier.size(size).clip(CircleShape).background(background), contentAlignment = Alignment.Center) {
        // The icon is 60% of the disc, so the default 24dp disc holds a 14.4dp icon.
        SymbolIcon(symbol, tint = color, size = size * 0.6f)
    }
}

/**
 * Maps refreshing and onRefresh onto Material3's PullToRefreshBox, which shows the indicator while
 * isRefreshing is true and calls onRefresh when the user pulls.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullRefreshBox(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    PullToRefreshBox(isRefreshing = refreshing, onRefresh = onRefresh, modifier = modifier, content = content)

/**
 * Same as PullRefreshBox under another name.
 */
@Composable
fun PullRefresh(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    PullRefreshBox(refreshing, onRefresh, modifier, content)

/**
 * Same as PullRefreshBox.
 */
@Composable
fun RefreshableContainer(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    PullRefreshBox(refreshing, onRefresh, modifier, content)

/**
 * Same as PullRefreshBox, with no logo of its own.
 */
@Composable
fun LogoRefreshBox(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit) =
    PullRefreshBox(refreshing, onRefresh, modifier, content)

/**
 * The label is used twice: as the logo's content description, and as visible text 6dp below the
 * logo. With no label the column holds only the logo.
 */
@Composable
fun GymLogo(look: GymBrandLook?, size: Int = 40, modifier: Modifier = Modifier, label: String? = null) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(6.dp)) {
        AppComponents.GymLogo(look, size, contentDescription = label)
        if (label != null) Text(label, style = app.theme.labelMedium, color = LocalWaiverFormState.current.textSecondary)
    }
}

/** The hand-called logo forms: (look, size, modifier, fill, content, ring, label, composer, changed, defaults). */
object GymLogo {
    /**
     * The positional logo form. It converts look and fill, then draws through
     * AppComponents.GymLogo. A null modifier becomes Modifier, and composer is forced non-null
     * with !!.
     */
    @JvmStatic
    fun GymLogoImage(look: Any?, size: Int, modifier: Modifier?, fill: Long, content: Long, ring: Long, label: String?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // A GymBrandLook is used as it is, and a GymBrand is wrapped in a new GymBrandLook.
            // Any other value, null included, gives a null look.
            val brandLook = when (look) {
                is GymBrandLook -> look
                is GymBrand -> GymBrandLook(look)
                else -> null
            }
            // fill arrives as a Long and colorArg turns it into a Color before it is passed to the
            // logo.
            AppComponents.GymLogo(brandLook, size, modifier ?: Modifier, colorArg(fill), label)
        }
}

/**
 * A bare logo with a 32 default size and no label.
 */
@Composable
fun AppLogoMark(look: GymBrandLook?, size: Int = 32, modifier: Modifier = Modifier) = AppComponents.GymLogo(look, size, modifier)

/**
 * The logo is drawn in a box with rounded corners at a quarter of the size. An unspecified
 * backgroundColor becomes transparent. primaryColor goes to the logo as its colour.
 */
@Composable
fun BrandLogo(
    look: GymBrandLook?,
    size: Dp = 64.dp,
    modifier: Modifier = Modifier,
    primaryColor: Color = Color.Unspecified,
    secondaryColor: Color = Color.Unspecified,
    backgroundColor: Color = Color.Unspecified,
    badge: (@Composable () -> Unit)? = null,
) {
    // The corner radius is size / 4, so the 64dp default gets 16dp corners.
    Box(modifier.size(size).clip(RoundedCornerShape(size / 4)).background(backgroundColor.takeOrElse { Color.Transparent }), contentAlignment = Alignment.Center) {
        // The Dp size is cut down to a whole number, so 64.dp gives 64 and 40.5.dp gives 40. badge
        // is drawn after the logo in the same box, so it sits on top of it, centred.
        AppComponents.GymLogo(look, size.value.toInt(), color = primaryColor)
        badge?.invoke()
    }
}

/** (brand, size, modifier, colour, colour, colour, slot, composer, changed, defaults): the brand's monogram in a disc. */
fun BrandMark(brand: GymBrand?, size: Float, modifier: Modifier?, fill: Any?, content: Any?, ring: Any?, slot: Any?, composer: Composer?, changed: Int, defaults: Int) =
    drawComposable(composer!!, changed or 1) {
        val colors = LocalWaiverFormState.current
        // The disc colour is fill when specified, else the brand's own colour string parsed by
        // AppIconCatalog, else the theme primary. A null brand, or a brand with no colour,
        // therefore gives a primary disc.
        val disc = colorArg(fill).takeOrElse { brand?.color?.let { app.theme.AppIconCatalog.parseColor(it) } ?: colors.primary }
        // size is a bare Float taken as dp, so 40f gives a 40dp disc.
        Box((modifier ?: Modifier).size(size.dp).clip(CircleShape).background(disc), contentAlignment = Alignment.Center) {
            // A null brand or monogram shows empty text. The text colour falls back to onPrimary
            // when content is unspecified.
            Text(brand?.monogram.orEmpty(), style = app.theme.labelLarge, color = colorArg(content).takeOrElse { colors.onPrimary })
        }
    }

/**
 * A rounded surface card with a primary-coloured eyebrow above secondary body text. Tapping
 * anywhere on it calls onClose.
 */
@Composable
fun SportedNoteCard(eyebrow: String, text: String, onClose: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalWaiverFormState.current
    // noRippleClickable sits before the inner padding, so the padded edge also reacts to a tap.
    // The clip comes first, so the background follows the rounded corners.
    Column(
        modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.surface).noRippleClickable(onClose).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(eyebrow, style = app.theme.overline, color = colors.primary)
        Text(text, style = app.theme.bodyMedium, color = colors.textSecondary)
    }
}

/**
 * Draws the text on one line, with the theme's primary text colour when color is unspecified. The
 * style is passed as given.
 */
@Composable
fun PitAutoSizeText(text: String, style: TextStyle, modifier: Modifier = Modifier, color: Color = Color.Unspecified, minScale: Float = 1f) =
    Text(text, modifier, color = color.takeOrElse { LocalWaiverFormState.current.textPrimary }, style = style, maxLines = 1)
