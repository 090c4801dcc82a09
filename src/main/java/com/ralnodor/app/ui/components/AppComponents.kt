/*
 * Draws the app's shared widgets, each reachable under several public names that all funnel into a
 * few renderers (DsButton, DsIconButton, DsSwitch, DsSegmented, DsTextField, DsDialog,
 * DsSheetHeader, DsTopBar, DsTitle, DsSection) or into Compose layout drawn inline. A typed
 * @Composable form folds its alias parameters into one value per renderer argument. The matching
 * positional form receives untyped slots and either forwards them to a hand* helper or wraps its
 * own body in drawComposable, mostly with the changed argument's lowest bit forced on by "or 1".
 * In every shown use, bit(defaults, n) guards the parameter at position n, counting from zero, and
 * a set bit replaces that slot with the value the typed form would default to. Bodies drawn inline
 * read the theme's AppColors from LocalWaiverFormState unless a caller hands colours in, and the
 * tap helpers return plain Modifiers without needing a composer.
 */
package com.ralnodor.app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.icons.PlaceholderIcons
import app.theme.AppColors
import app.theme.AppIconCatalog
import app.theme.AppIconEntry
import app.theme.LocalWaiverFormState
import com.ralnodor.app.backend.GymBrandLook

/**
 * The app's shared components: buttons, icon buttons, switches, segmented pickers, text fields,
 * dialogs, headers, sections and tap modifiers, in the theme's colours and type.
 *
 * Screens call them two ways: with named arguments from @Composable code, and with the composer
 * passed by hand from decompiled code, ending (…, composer, changed, defaults). Each name has both
 * forms; the hand form draws the same composable through drawComposable and leaves every
 * parameter whose defaults bit is set at its default. Where both forms would have one JVM
 * signature, the @Composable form carries a @JvmName so Java callers keep the hand form's name.
 */
object AppComponents {
    /**
     * Caller-facing look for the TextButton member below, which maps Filled, Outline and Text
     * one-to-one onto ButtonKind's Filled, Outlined and Text. That when has no else branch, so
     * adding a constant here needs a matching branch there or the mapping no longer covers every
     * case.
     */
    enum class ButtonVariant { Filled, Outline, Text }

    /**
     * Merges the alias parameters so a caller using any spelling reaches the same DsButton call.
     * The label is the first non-null of buttonText, title, label, then text, so title = "Save"
     * with text = "Go" reads Save. action overrides onClick, and loading or busy turns on the busy
     * state. A specified color wins over textColor, and with both Unspecified DsButton gets
     * Unspecified. style beats textStyle, which beats labelStyle, and icon beats iconFile.
     */
    @Composable
    @JvmStatic
    fun PrimaryButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Filled,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional form of PrimaryButton: handButton receives ButtonKind.Filled plus the slots as
     * they arrive, so the untyped slot4 and slot5 values and the defaults bits are interpreted
     * there, not here.
     */
    @JvmStatic
    fun PrimaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Lower-case alias with PrimaryButton's parameters and precedence, differing only in name.
     * Every sibling repeats the merge expression in its own body, so a change to the alias rules
     * has to be copied into each of them.
     */
    @Composable
    @JvmStatic
    fun primaryButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Filled,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional twin of primaryButton, identical to PrimaryButton's: Filled kind through
     * handButton.
     */
    @JvmStatic
    fun primaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Another Filled alias. A caller setting busy = true and loading = false still gets the busy
     * state, because the two flags are ORed rather than one overriding the other.
     */
    @Composable
    @JvmStatic
    fun PrimaryActionButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Filled,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Filled, through handButton, exactly as PrimaryButton's positional form.
     */
    @JvmStatic
    fun PrimaryActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Filled alias under a plain name. Its lower-case namesake actionButton further down passes
     * ButtonKind.Text, so the two look different despite sharing the word.
     */
    @Composable
    @JvmStatic
    fun ActionButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Filled,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional ActionButton with the Filled kind. actionButton's positional form passes
     * ButtonKind.Text instead, so the letter case of the name decides the look.
     */
    @JvmStatic
    fun ActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Filled alias kept under the AemsButton name, with the same merge rules as PrimaryButton.
     */
    @Composable
    @JvmStatic
    fun AemsButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Filled,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Filled through handButton, the same call as the other Filled positional forms.
     */
    @JvmStatic
    fun AemsButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Filled alias. Nothing in this body reads gym branding, so any brand colour has to come in
     * through color or textColor.
     */
    @Composable
    @JvmStatic
    fun GymButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Filled,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Filled through handButton, the same call as PrimaryButton's positional form.
     */
    @JvmStatic
    fun GymButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Filled alias. An icon given as iconFile is used only when icon is null.
     */
    @Composable
    @JvmStatic
    fun AppActionButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Filled,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional AppActionButton: Filled kind through handButton.
     */
    @JvmStatic
    fun AppActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Filled, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * First of the Outlined aliases. The merge rules are identical to PrimaryButton's, but
     * ButtonKind.Outlined reaches DsButton instead of Filled.
     */
    @Composable
    @JvmStatic
    fun SecondaryButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Outlined,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional SecondaryButton: the kind handButton receives is Outlined.
     */
    @JvmStatic
    fun SecondaryButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Outlined alias. With no text-like argument given, the label falls through to text's default,
     * an empty string.
     */
    @Composable
    @JvmStatic
    fun SecondaryActionButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Outlined,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional SecondaryActionButton, Outlined through handButton.
     */
    @JvmStatic
    fun SecondaryActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Outlined alias. A style given only as labelStyle is used when style and textStyle are both
     * null.
     */
    @Composable
    @JvmStatic
    fun OutlinedActionButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Outlined,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional OutlinedActionButton, Outlined through handButton.
     */
    @JvmStatic
    fun OutlinedActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Outlined alias under the generic name button, so a screen calling button gets the outlined
     * look, not a filled one.
     */
    @Composable
    @JvmStatic
    fun button(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Outlined,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional button: Outlined through handButton.
     */
    @JvmStatic
    fun button(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Outlined alias. onClick defaults to an empty lambda, so a call with neither onClick nor
     * action draws a button whose tap does nothing.
     */
    @Composable
    @JvmStatic
    fun BarButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Outlined,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional BarButton: Outlined through handButton.
     */
    @JvmStatic
    fun BarButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Outlined alias. AppButton also has a ten-argument positional overload further down that
     * draws its own prefix, label and input row instead of using DsButton, so the argument list
     * decides which body runs.
     */
    @Composable
    @JvmStatic
    fun AppButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Outlined,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Nine-argument positional AppButton: Outlined through handButton, unlike the ten-argument
     * overload further down.
     */
    @JvmStatic
    fun AppButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Outlined, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * First of the Text-kind aliases: the same merge rules as PrimaryButton, passing
     * ButtonKind.Text to DsButton.
     */
    @Composable
    @JvmStatic
    fun TextActionButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional TextActionButton: Text kind through handButton.
     */
    @JvmStatic
    fun TextActionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Text-kind alias with the shared merge rules, so buttonText, title or label override text in
     * that order.
     */
    @Composable
    @JvmStatic
    fun TextAction(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional TextAction: Text kind through handButton.
     */
    @JvmStatic
    fun TextAction(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Text alias. It is separate from the TextButton member below, which takes a ButtonVariant and
     * none of these alias parameters.
     */
    @Composable
    @JvmStatic
    fun textButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional textButton: Text kind through handButton.
     */
    @JvmStatic
    fun textButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Text-kind alias. A specified color still wins over textColor here, as in every sibling.
     */
    @Composable
    @JvmStatic
    fun AppTextButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional AppTextButton: Text kind through handButton.
     */
    @JvmStatic
    fun AppTextButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Text kind, even though it shares its words with the Filled ActionButton above.
     */
    @Composable
    @JvmStatic
    fun actionButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional actionButton: Text kind, unlike ActionButton's positional form.
     */
    @JvmStatic
    fun actionButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Text-kind alias. loading and busy are still honoured even though the label is plain text.
     */
    @Composable
    @JvmStatic
    fun NavTextButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional NavTextButton: Text kind through handButton.
     */
    @JvmStatic
    fun NavTextButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Text kind. enabled = false is handed to DsButton as it is, so DsButton decides how a
     * disabled link looks.
     */
    @Composable
    @JvmStatic
    fun LinkText(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional LinkText: Text kind through handButton.
     */
    @JvmStatic
    fun LinkText(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Text-kind alias with the shared merge rules.
     */
    @Composable
    @JvmStatic
    fun LinkButton(
        text: String = "",
        onClick: () -> Unit = {},
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        loading: Boolean = false,
        title: String? = null,
        label: String? = null,
        action: (() -> Unit)? = null,
        busy: Boolean = false,
        color: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
        style: TextStyle? = null,
        textStyle: TextStyle? = null,
        labelStyle: TextStyle? = null,
        icon: ImageVector? = null,
        iconFile: ImageVector? = null,
        buttonText: String? = null,
    ) = DsButton(buttonText ?: title ?: label ?: text, action ?: onClick, modifier, enabled, loading || busy, ButtonKind.Text,
        color.takeOrElse { textColor }, style ?: textStyle ?: labelStyle, icon ?: iconFile)

    /**
     * Positional LinkButton: Text kind through handButton.
     */
    @JvmStatic
    fun LinkButton(text: String?, onClick: Any?, modifier: Modifier?, enabled: Boolean, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, enabled, slot4, slot5, composer, changed, defaults)

    /**
     * Icon-only button, forwarded unchanged to DsIconButton. size is a plain Float, 24f by
     * default, and tint is Unspecified by default. At this layer icon and contentDescription may
     * both be null.
     */
    @Composable
    @JvmStatic
    fun iconButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Float = 24f, enabled: Boolean = true) =
        DsIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled)

    /**
     * Positional iconButton: tint arrives untyped and size as a Float, and handIconButton reads
     * the defaults bits.
     */
    @JvmStatic
    fun iconButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

    /**
     * Same DsIconButton call under the navBarButton name, with the same 24f size and Unspecified
     * tint defaults.
     */
    @Composable
    @JvmStatic
    fun navBarButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Float = 24f, enabled: Boolean = true) =
        DsIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled)

    /**
     * Positional navBarButton through handIconButton.
     */
    @JvmStatic
    fun navBarButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

    /**
     * Capitalised alias of navBarButton; the call is identical.
     */
    @Composable
    @JvmStatic
    fun NavBarButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Float = 24f, enabled: Boolean = true) =
        DsIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled)

    /**
     * Positional NavBarButton through handIconButton.
     */
    @JvmStatic
    fun NavBarButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

    /**
     * Another DsIconButton alias; an enabled = false reaches DsIconButton unchanged.
     */
    @Composable
    @JvmStatic
    fun NavIconButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Float = 24f, enabled: Boolean = true) =
        DsIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled)

    /**
     * Positional NavIconButton through handIconButton.
     */
    @JvmStatic
    fun NavIconButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

    /**
     * Despite its name, IconTitle draws a tappable icon button, not a title, through the same
     * DsIconButton call.
     */
    @Composable
    @JvmStatic
    fun IconTitle(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Float = 24f, enabled: Boolean = true) =
        DsIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled)

    /**
     * Positional IconTitle through handIconButton.
     */
    @JvmStatic
    fun IconTitle(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

    /**
     * DsIconButton alias with the shared defaults.
     */
    @Composable
    @JvmStatic
    fun IconActionButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Float = 24f, enabled: Boolean = true) =
        DsIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled)

    /**
     * Positional IconActionButton through handIconButton.
     */
    @JvmStatic
    fun IconActionButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

    /**
     * DsIconButton alias sharing the IconButton name with Material's, so an unqualified call
     * inside this object resolves to this member.
     */
    @Composable
    @JvmStatic
    fun IconButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier, tint: Color = Color.Unspecified, size: Float = 24f, enabled: Boolean = true) =
        DsIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled)

    /**
     * Positional IconButton through handIconButton.
     */
    @JvmStatic
    fun IconButton(icon: ImageVector?, contentDescription: String?, onClick: Any?, modifier: Modifier?, tint: Any?, size: Float, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handIconButton(icon, contentDescription, onClick, modifier, tint, size, enabled, composer, changed, defaults)

    /**
     * Draws through DsSwitch with box = true. That flag is what separates Checkbox from the switch
     * aliases below, which pass box = false.
     */
    @Composable
    @JvmStatic
    @JvmName("CheckboxComposable")
    fun Checkbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
        DsSwitch(checked, onCheckedChange, modifier, enabled, box = true)

    /**
     * Positional Checkbox: box = true travels with it to handSwitch.
     */
    @JvmStatic
    fun Checkbox(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = true)

    /**
     * Switch look through DsSwitch, box = false.
     */
    @Composable
    @JvmStatic
    @JvmName("toggleComposable")
    fun toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
        DsSwitch(checked, onCheckedChange, modifier, enabled, box = false)

    /**
     * Positional toggle: handSwitch with box = false.
     */
    @JvmStatic
    fun toggle(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = false)

    /**
     * Same switch call as toggle under the appSwitch name.
     */
    @Composable
    @JvmStatic
    @JvmName("appSwitchComposable")
    fun appSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
        DsSwitch(checked, onCheckedChange, modifier, enabled, box = false)

    /**
     * Positional appSwitch: box = false.
     */
    @JvmStatic
    fun appSwitch(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = false)

    /**
     * Capitalised switch alias, box = false.
     */
    @Composable
    @JvmStatic
    @JvmName("ToggleSwitchComposable")
    fun ToggleSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
        DsSwitch(checked, onCheckedChange, modifier, enabled, box = false)

    /**
     * Positional ToggleSwitch: box = false.
     */
    @JvmStatic
    fun ToggleSwitch(checked: Boolean, onCheckedChange: Any?, modifier: Modifier?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        handSwitch(checked, onCheckedChange, modifier, enabled, composer, changed, defaults, box = false)

    /**
     * Maps the alias callbacks before DsSegmented sees them: onSelected wins over onSelect and
     * label over labelOf, so passing both label and labelOf uses label. With no labeller each
     * option reads as toString(), so an enum constant KG shows as KG. selected is nullable, so at
     * this layer a picker may have no option chosen.
     */
    @Composable
    @JvmStatic
    @JvmName("SegmentedPickerComposable")
    fun <T> SegmentedPicker(
        options: List<T>,
        selected: T?,
        onSelect: (T) -> Unit = {},
        labelOf: (T) -> String = { it.toString() },
        modifier: Modifier = Modifier,
        onSelected: ((T) -> Unit)? = null,
        label: ((T) -> String)? = null,
    ) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

    /**
     * Positional SegmentedPicker: options and callbacks arrive untyped, and handSegmented does the
     * casting and the defaults handling.
     */
    @JvmStatic
    fun SegmentedPicker(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * Lower-case alias with the same precedence: onSelected over onSelect, label over labelOf.
     */
    @Composable
    @JvmStatic
    @JvmName("segmentedPickerComposable")
    fun <T> segmentedPicker(
        options: List<T>,
        selected: T?,
        onSelect: (T) -> Unit = {},
        labelOf: (T) -> String = { it.toString() },
        modifier: Modifier = Modifier,
        onSelected: ((T) -> Unit)? = null,
        label: ((T) -> String)? = null,
    ) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

    /**
     * Positional segmentedPicker through handSegmented.
     */
    @JvmStatic
    fun segmentedPicker(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * DsSegmented alias under the SegmentedControl name.
     */
    @Composable
    @JvmStatic
    @JvmName("SegmentedControlComposable")
    fun <T> SegmentedControl(
        options: List<T>,
        selected: T?,
        onSelect: (T) -> Unit = {},
        labelOf: (T) -> String = { it.toString() },
        modifier: Modifier = Modifier,
        onSelected: ((T) -> Unit)? = null,
        label: ((T) -> String)? = null,
    ) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

    /**
     * Positional SegmentedControl through handSegmented.
     */
    @JvmStatic
    fun SegmentedControl(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * DsSegmented alias. onSelect defaults to an empty lambda, so a picker with neither callback
     * can still change its highlight only through selected.
     */
    @Composable
    @JvmStatic
    @JvmName("optionPickerComposable")
    fun <T> optionPicker(
        options: List<T>,
        selected: T?,
        onSelect: (T) -> Unit = {},
        labelOf: (T) -> String = { it.toString() },
        modifier: Modifier = Modifier,
        onSelected: ((T) -> Unit)? = null,
        label: ((T) -> String)? = null,
    ) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

    /**
     * Positional optionPicker through handSegmented.
     */
    @JvmStatic
    fun optionPicker(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * DsSegmented alias under the optionSelector name.
     */
    @Composable
    @JvmStatic
    @JvmName("optionSelectorComposable")
    fun <T> optionSelector(
        options: List<T>,
        selected: T?,
        onSelect: (T) -> Unit = {},
        labelOf: (T) -> String = { it.toString() },
        modifier: Modifier = Modifier,
        onSelected: ((T) -> Unit)? = null,
        label: ((T) -> String)? = null,
    ) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

    /**
     * Positional optionSelector through handSegmented.
     */
    @JvmStatic
    fun optionSelector(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * Despite its name, AppDropdown renders through the same DsSegmented call as the pickers, with
     * the same alias rules.
     */
    @Composable
    @JvmStatic
    @JvmName("AppDropdownComposable")
    fun <T> AppDropdown(
        options: List<T>,
        selected: T?,
        onSelect: (T) -> Unit = {},
        labelOf: (T) -> String = { it.toString() },
        modifier: Modifier = Modifier,
        onSelected: ((T) -> Unit)? = null,
        label: ((T) -> String)? = null,
    ) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

    /**
     * Positional AppDropdown through handSegmented, so it too draws as a segmented control.
     */
    @JvmStatic
    fun AppDropdown(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * DsSegmented alias under the SegmentedToggle name.
     */
    @Composable
    @JvmStatic
    @JvmName("SegmentedToggleComposable")
    fun <T> SegmentedToggle(
        options: List<T>,
        selected: T?,
        onSelect: (T) -> Unit = {},
        labelOf: (T) -> String = { it.toString() },
        modifier: Modifier = Modifier,
        onSelected: ((T) -> Unit)? = null,
        label: ((T) -> String)? = null,
    ) = DsSegmented(options, selected, onSelected ?: onSelect, label ?: labelOf, modifier)

    /**
     * Positional SegmentedToggle through handSegmented.
     */
    @JvmStatic
    fun SegmentedToggle(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * DsSegmented alias under the selector name.
     */
    @Composable
    @JvmStatic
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
     * Positional selector through handSegmented.
     */
    @JvmStatic
    fun selector(options: List<*>?, selected: Any?, onSelect: Any?, labelOf: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handSegmented(options, selected, onSelect, labelOf, modifier, composer, changed, defaults)

    /**
     * Typed text field: accentColor is handed on as DsTextField's accent argument, and
     * keyboardType defaults to KeyboardType.Text.
     */
    @Composable
    @JvmStatic
    fun textField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        placeholder: String? = null,
        keyboardType: KeyboardType = KeyboardType.Text,
        accentColor: Color = Color.Unspecified,
    ) = DsTextField(value, onValueChange, modifier, placeholder, keyboardType, accent = accentColor)

    /**
     * Positional text field: keyboardType and imeAction come in as Ints. handTextField receives
     * them along with the value, the callbacks, lines, readOnly, style, colour, enabled, the
     * leading and trailing slots, changed and defaults.
     */
    @JvmStatic
    fun textField(
        value: String?, onValueChange: Any?, modifier: Modifier?, placeholder: String?, keyboardType: Int, imeAction: Int,
        onDone: Any?, singleLine: Boolean, lines: Int, readOnly: Boolean, style: Any?, color: Any?, enabled: Boolean, leading: Any?,
        trailing: Any?, slot15: Any?, slot16: Int, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = handTextField(value, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, lines, readOnly, style, color, enabled, leading, trailing, composer, changed, defaults)

    /**
     * Same DsTextField call as textField under the AppTextField name.
     */
    @Composable
    @JvmStatic
    fun AppTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        placeholder: String? = null,
        keyboardType: KeyboardType = KeyboardType.Text,
        accentColor: Color = Color.Unspecified,
    ) = DsTextField(value, onValueChange, modifier, placeholder, keyboardType, accent = accentColor)

    /**
     * Positional AppTextField, same forwarding to handTextField as textField's.
     */
    @JvmStatic
    fun AppTextField(
        value: String?, onValueChange: Any?, modifier: Modifier?, placeholder: String?, keyboardType: Int, imeAction: Int,
        onDone: Any?, singleLine: Boolean, lines: Int, readOnly: Boolean, style: Any?, color: Any?, enabled: Boolean, leading: Any?,
        trailing: Any?, slot15: Any?, slot16: Int, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = handTextField(value, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, lines, readOnly, style, color, enabled, leading, trailing, composer, changed, defaults)

    /**
     * DsTextField alias; placeholder is null unless given.
     */
    @Composable
    @JvmStatic
    fun TextInput(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        placeholder: String? = null,
        keyboardType: KeyboardType = KeyboardType.Text,
        accentColor: Color = Color.Unspecified,
    ) = DsTextField(value, onValueChange, modifier, placeholder, keyboardType, accent = accentColor)

    /**
     * Positional TextInput through handTextField.
     */
    @JvmStatic
    fun TextInput(
        value: String?, onValueChange: Any?, modifier: Modifier?, placeholder: String?, keyboardType: Int, imeAction: Int,
        onDone: Any?, singleLine: Boolean, lines: Int, readOnly: Boolean, style: Any?, color: Any?, enabled: Boolean, leading: Any?,
        trailing: Any?, slot15: Any?, slot16: Int, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = handTextField(value, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, lines, readOnly, style, color, enabled, leading, trailing, composer, changed, defaults)

    /**
     * DsTextField alias. Nothing here applies gym colours, so a branded accent must come in as
     * accentColor.
     */
    @Composable
    @JvmStatic
    fun GymTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        placeholder: String? = null,
        keyboardType: KeyboardType = KeyboardType.Text,
        accentColor: Color = Color.Unspecified,
    ) = DsTextField(value, onValueChange, modifier, placeholder, keyboardType, accent = accentColor)

    /**
     * Positional GymTextField through handTextField.
     */
    @JvmStatic
    fun GymTextField(
        value: String?, onValueChange: Any?, modifier: Modifier?, placeholder: String?, keyboardType: Int, imeAction: Int,
        onDone: Any?, singleLine: Boolean, lines: Int, readOnly: Boolean, style: Any?, color: Any?, enabled: Boolean, leading: Any?,
        trailing: Any?, slot15: Any?, slot16: Int, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = handTextField(value, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, lines, readOnly, style, color, enabled, leading, trailing, composer, changed, defaults)

    /**
     * Lower-case DsTextField alias.
     */
    @Composable
    @JvmStatic
    fun textInput(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier = Modifier,
        placeholder: String? = null,
        keyboardType: KeyboardType = KeyboardType.Text,
        accentColor: Color = Color.Unspecified,
    ) = DsTextField(value, onValueChange, modifier, placeholder, keyboardType, accent = accentColor)

    /**
     * Positional textInput through handTextField.
     */
    @JvmStatic
    fun textInput(
        value: String?, onValueChange: Any?, modifier: Modifier?, placeholder: String?, keyboardType: Int, imeAction: Int,
        onDone: Any?, singleLine: Boolean, lines: Int, readOnly: Boolean, style: Any?, color: Any?, enabled: Boolean, leading: Any?,
        trailing: Any?, slot15: Any?, slot16: Int, composer: Composer?, changed: Int, changed1: Int, defaults: Int,
    ) = handTextField(value, onValueChange, modifier, placeholder, keyboardType, imeAction, onDone, lines, readOnly, style, color, enabled, leading, trailing, composer, changed, defaults)

    /**
     * Tap modifier built by handTap with pressed = true. The untyped onClick and the defaults bits
     * are read there, and the result is a Modifier, so no composer is involved.
     */
    @JvmStatic
    fun tappable(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = true)

    /**
     * Typed tappable: defaults is 0, so every argument given here is taken as passed, and enabled
     * is true unless stated.
     */
    @JvmStatic
    fun tappable(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = true)

    /**
     * pressable also passes pressed = true, so it behaves the same as tappable.
     */
    @JvmStatic
    fun pressable(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = true)

    /**
     * Typed pressable: defaults 0 and pressed = true.
     */
    @JvmStatic
    fun pressable(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = true)

    /**
     * pressed = false is the flag that separates the row-style taps from tappable, pressable and
     * stageGestures.
     */
    @JvmStatic
    fun clickableRow(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = false)

    /**
     * Typed clickableRow: defaults 0, pressed = false.
     */
    @JvmStatic
    fun clickableRow(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = false)

    /**
     * Same handTap call as clickableRow under the clickableItem name.
     */
    @JvmStatic
    fun clickableItem(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = false)

    /**
     * Typed clickableItem: defaults 0, pressed = false.
     */
    @JvmStatic
    fun clickableItem(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = false)

    /**
     * handTap with pressed = false.
     */
    @JvmStatic
    fun clickableModifier(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = false)

    /**
     * Typed clickableModifier: defaults 0, pressed = false.
     */
    @JvmStatic
    fun clickableModifier(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = false)

    /**
     * Positional clickable: pressed = false. Callers must import this one deliberately, since it
     * shares its name with Compose's clickable modifier.
     */
    @JvmStatic
    fun clickable(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = false)

    /**
     * Typed clickable: defaults 0, pressed = false.
     */
    @JvmStatic
    fun clickable(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = false)

    /**
     * handTap with pressed = false under the withClick name.
     */
    @JvmStatic
    fun withClick(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = false)

    /**
     * Typed withClick: defaults 0, pressed = false.
     */
    @JvmStatic
    fun withClick(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = false)

    /**
     * handTap with pressed = false under the clickableArea name.
     */
    @JvmStatic
    fun clickableArea(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = false)

    /**
     * Typed clickableArea: defaults 0, pressed = false.
     */
    @JvmStatic
    fun clickableArea(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = false)

    /**
     * Despite its name, stageGestures only attaches a tap: handTap with pressed = true, like
     * tappable.
     */
    @JvmStatic
    fun stageGestures(modifier: Modifier?, onClick: Any?, enabled: Boolean, defaults: Int): Modifier =
        handTap(modifier, onClick, enabled, defaults, pressed = true)

    /**
     * Typed stageGestures: defaults 0, pressed = true.
     */
    @JvmStatic
    fun stageGestures(modifier: Modifier, onClick: () -> Unit, enabled: Boolean = true): Modifier =
        handTap(modifier, onClick, enabled, 0, pressed = true)

    /** The same tap modifier as an extension, for screens that import it from here. */
    @JvmName("tappableOn")
    fun Modifier.tappable(onClick: () -> Unit, enabled: Boolean = true): Modifier = this.pressable(onClick, enabled)

    /**
     * Calls a pressable extension on Modifier with no enabled argument, so enabled takes that
     * extension's default.
     */
    @JvmStatic
    fun rowPress(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.pressable(onClick)

    /**
     * Takes a ButtonVariant instead of a ButtonKind, defaulting to Text. DsButton's loading,
     * colour, style and icon are left at DsButton's own defaults.
     */
    @Composable
    @JvmStatic
    fun TextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, variant: ButtonVariant = ButtonVariant.Text, enabled: Boolean = true) =
        DsButton(text, onClick, modifier, enabled, kind = when (variant) {
            // Filled maps straight across.
            ButtonVariant.Filled -> ButtonKind.Filled
            // Outline is the one variant whose name changes: it becomes ButtonKind.Outlined.
            ButtonVariant.Outline -> ButtonKind.Outlined
            // Text maps straight across. It is the default, so TextButton(text, onClick) draws a
            // text-kind button.
            ButtonVariant.Text -> ButtonKind.Text
        })

    /**
     * Typed confirm dialog: cancelLabel defaults to Cancel but onCancel defaults to null, so
     * DsDialog decides whether a cancel button appears without a handler. destructive is false
     * unless asked for.
     */
    @Composable
    @JvmStatic
    fun ConfirmDialog(
        title: String,
        body: String? = null,
        confirmLabel: String = "OK",
        onConfirm: () -> Unit,
        cancelLabel: String? = "Cancel",
        onCancel: (() -> Unit)? = null,
        destructive: Boolean = false,
    ) = DsDialog(title, body, confirmLabel, onConfirm, cancelLabel, onCancel, destructive)

    /** (title, body, confirmLabel, onConfirm, cancelLabel, onCancel, destructive, modifier, composer, changed, defaults). */
    @JvmStatic
    fun ConfirmDialog(
        title: String?, body: String?, confirmLabel: String?, onConfirm: Any?, cancelLabel: String?, onCancel: Any?,
        destructive: Boolean, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int,
    ) = drawComposable(composer!!, changed or 1) {
        // Each defaults bit matches its parameter's position: bit 2 restores OK as the confirm
        // label, bit 4 restores Cancel and bit 6 destructive = false. A null confirmLabel also
        // falls back to OK, a null title becomes empty, and a null onCancel gives DsDialog no
        // cancel callback. So a caller leaving both labels defaulted sets bits 2 and 4, and
        // whatever sits in those slots is ignored.
        DsDialog(
            title.orEmpty(), body, if (bit(defaults, 2)) "OK" else confirmLabel ?: "OK", run0(onConfirm),
            if (bit(defaults, 4)) "Cancel" else cancelLabel, onCancel?.let { run0(it) }, if (bit(defaults, 6)) false else destructive,
        )
    }

    /**
     * (title, message, cancelLabel, onCancel, confirmLabel, onConfirm, confirmEnabled, composer, changed, defaults): a
     * sheet's top row, as its one caller (the members-spreadsheet sheet) draws it above the sheet's list.
     */
    @JvmStatic
    fun ConfirmDialog(
        title: String?, message: String?, cancelLabel: String?, onCancel: Any?, confirmLabel: String?, onConfirm: Any?,
        confirmEnabled: Boolean, composer: Composer?, changed: Int, defaults: Int,
    ) = SheetHeader(title, message, cancelLabel, onCancel, confirmLabel, onConfirm, confirmEnabled, composer, changed, defaults)

    /**
     * Same DsDialog call as ConfirmDialog under other parameter names: message, confirmText,
     * cancelText and isDestructive.
     */
    @Composable
    @JvmStatic
    fun ConfirmationDialog(
        title: String,
        message: String? = null,
        confirmText: String = "OK",
        onConfirm: () -> Unit,
        cancelText: String? = "Cancel",
        onCancel: (() -> Unit)? = null,
        isDestructive: Boolean = false,
    ) = DsDialog(title, message, confirmText, onConfirm, cancelText, onCancel, isDestructive)

    /**
     * One-button dialog: no cancel label or handler is passed, and onDismiss defaults to
     * onConfirm. So by default, dismissing the dialog runs the same action as confirming it.
     */
    @Composable
    @JvmStatic
    fun AppDialog(title: String, text: String? = null, onConfirm: () -> Unit, onDismiss: () -> Unit = onConfirm, confirmLabel: String = "OK") =
        DsDialog(title, text, confirmLabel, onConfirm, null, null, onDismiss = onDismiss)

    /** (title, message, confirmLabel, onConfirm, cancelLabel, onCancel, enabled, onDismiss, composer, changed, defaults). */
    @JvmStatic
    fun MessageDialog(
        title: String?, message: String?, confirmLabel: String?, onConfirm: Any?, cancelLabel: String?, onCancel: Any?,
        enabled: Boolean, onDismiss: Any?, composer: Composer?, changed: Int, defaults: Int,
    ) = drawComposable(composer!!, changed or 1) {
        // A null onDismiss falls back to onCancel, so dismissing runs the cancel action when only
        // that was given. confirmEnabled is forced true when bit 6 is set and is otherwise the
        // enabled argument. Unlike ConfirmDialog, a null confirmLabel becomes OK without any
        // defaults bit being consulted.
        DsDialog(
            title.orEmpty(), message, confirmLabel ?: "OK", run0(onConfirm), cancelLabel, onCancel?.let { run0(it) },
            onDismiss = run0(onDismiss ?: onCancel), confirmEnabled = if (bit(defaults, 6)) true else enabled,
        )
    }

    /** A bare dialog window around the given content. */
    @Composable
    @JvmStatic
    fun DialogContainerStub(onDismissRequest: () -> Unit, content: @Composable () -> Unit) {
        // The dialog window holds a Column clipped to 20 dp corners, filled with the theme surface
        // and padded 16 dp. The clip comes before the background so the fill follows the rounded
        // shape.
        Dialog(onDismissRequest = onDismissRequest) {
            // A column: the sheets' top bar and their sections stack (in a box the sections lay
            // over the bar and took its Cancel and Repeat/Duplicate taps).
            Column(
                Modifier
                    .clip(RoundedCornerShape(20.dp))
                    .background(LocalWaiverFormState.current.surface)
                    .padding(16.dp),
            ) { content() }
        }
    }

    /** (onDismiss, modifier, flag, slot, content, composer, changed, defaults). */
    @JvmStatic
    fun dialog(onDismiss: Any?, modifier: Modifier?, flag: Boolean, slot: Any?, content: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) { DialogContainerStub(run0(onDismiss)) { DrawSlot(content) } }

    /**
     * Material 3 modal sheet filled with the theme surface. No sheet state is passed, so
     * ModalBottomSheet creates its own, and expansion cannot be controlled from the caller.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    fun BottomSheet(onDismiss: () -> Unit, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
        ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier, containerColor = LocalWaiverFormState.current.surface, content = content)

    /** (onDismiss, modifier, flag, sheetState, content, composer, changed, defaults). */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    fun modalSheet(onDismiss: Any?, modifier: Modifier?, flag: Boolean, sheetState: Any?, content: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // sheetState arrives untyped. Anything that is not a SheetState, null included, takes
            // the BottomSheet path in the else branch.
            val state = sheetState as? SheetState
            // With a real SheetState, the caller controls expansion and hiding through that state.
            if (state != null) {
                // A null modifier becomes the bare Modifier, and the sheet is filled with the
                // theme surface, as BottomSheet does.
                ModalBottomSheet(onDismissRequest = run0(onDismiss), modifier = modifier ?: Modifier, sheetState = state, containerColor = LocalWaiverFormState.current.surface) {
                    // The sheet's content takes the sheet's column scope, as ModalBottomSheet hands it.
                    if (content is androidx.compose.runtime.internal.ComposableLambda) content.invoke(this, androidx.compose.runtime.currentComposer, 0) else DrawSlot(content)
                }
            } else {
                // Fallback: ModalBottomSheet keeps its own state, and the content goes through
                // DrawSlot inside BottomSheet's lambda, whose scope is not passed on to it.
                BottomSheet(run0(onDismiss), modifier ?: Modifier) { DrawSlot(content) }
            }
        }

    /**
     * Typed sheet header: cancel and action are each an optional pair of label and callback, and
     * actionEnabled defaults to true.
     */
    @Composable
    @JvmStatic
    fun SheetHeader(
        title: String,
        subtitle: String? = null,
        cancelText: String? = null,
        onCancel: (() -> Unit)? = null,
        actionText: String? = null,
        onAction: (() -> Unit)? = null,
        actionEnabled: Boolean = true,
    ) = DsSheetHeader(title, subtitle, cancelText, onCancel, actionText, onAction, actionEnabled)

    /** (title, subtitle, cancelLabel, onCancel, actionLabel, onAction, actionEnabled, composer, changed, defaults). */
    @JvmStatic
    fun SheetHeader(
        title: String?, subtitle: String?, cancelLabel: String?, onCancel: Any?, actionLabel: String?, onAction: Any?,
        actionEnabled: Boolean, composer: Composer?, changed: Int, defaults: Int,
    ) = drawComposable(composer!!, changed or 1) {
        // A null title becomes empty. Bit 6, actionEnabled's position, forces it to true. Null
        // callbacks pass through as null rather than being adapted by run0.
        DsSheetHeader(title.orEmpty(), subtitle, cancelLabel, onCancel?.let { run0(it) }, actionLabel, onAction?.let { run0(it) }, if (bit(defaults, 6)) true else actionEnabled)
    }

    /**
     * Lower-case alias that calls the positional SheetHeader with its arguments in the same order.
     */
    @JvmStatic
    fun sheetHeader(
        title: String?, subtitle: String?, cancelLabel: String?, onCancel: Any?, actionLabel: String?, onAction: Any?,
        actionEnabled: Boolean, composer: Composer?, changed: Int, defaults: Int,
    ) = SheetHeader(title, subtitle, cancelLabel, onCancel, actionLabel, onAction, actionEnabled, composer, changed, defaults)

    /**
     * Header with one button on the cancel side: label becomes the cancel label and onClick its
     * callback. onClick defaults to an empty lambda, so a label with no onClick draws a button
     * that does nothing.
     */
    @Composable
    @JvmStatic
    fun SheetTopBar(title: String, label: String? = null, onClick: () -> Unit = {}) =
        DsSheetHeader(title, cancelLabel = label, onCancel = onClick)

    /**
     * trailing is wrapped in a fresh lambda before it reaches DsTopBar. A null trailing stays
     * null, so no trailing slot is drawn.
     */
    @Composable
    @JvmStatic
    fun ScreenTopBar(title: String? = null, onBack: (() -> Unit)? = null, backLabel: String? = null, trailing: (@Composable () -> Unit)? = null) =
        DsTopBar(title, onBack, backLabel = backLabel, trailing = trailing?.let { t -> { t() } })

    /**
     * Title and back only; DsTopBar's other parameters stay at their defaults.
     */
    @Composable
    @JvmStatic
    fun TopNav(title: String? = null, onBack: (() -> Unit)? = null) = DsTopBar(title, onBack)

    /**
     * TopBar lays itself out inline instead of going through DsTopBar, so changes to DsTopBar do
     * not reach it.
     */
    @Composable
    @JvmStatic
    fun TopBar(title: String? = null, modifier: Modifier = Modifier, navigationIcon: (@Composable () -> Unit)? = null, actions: (@Composable () -> Unit)? = null) {
        // Full width with 4 dp side padding, with the children centred vertically.
        Row(modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            // The navigation slot comes first, at the left edge, when one is given.
            navigationIcon?.invoke()
            // weight(1f) gives the title all the width the slots leave, which pushes actions to
            // the right edge. maxLines = 1 keeps a long title on one line, and a null title draws
            // as empty.
            Text(title.orEmpty(), Modifier.weight(1f).padding(horizontal = 8.dp), style = app.theme.titleMedium, color = LocalWaiverFormState.current.textPrimary, maxLines = 1)
            // Actions are invoked last, so they sit at the trailing edge.
            actions?.invoke()
        }
    }

    /** (title, onBack, slot2, slot3, slot4, trailing, composer, changed, defaults): the top-bar shape the screens hand in. */
    private fun handTopBar(title: String?, onBack: Any?, trailing: Any?, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed or 1) {
            // Only a Function2 or Function3 is accepted as trailing and drawn through DrawSlot;
            // null or any other value leaves DsTopBar with no trailing content. A null onBack
            // stays null; otherwise run0 adapts it.
            DsTopBar(title, onBack?.let { run0(it) }, trailing = if (trailing is Function2<*, *, *> || trailing is Function3<*, *, *, *>) ({ DrawSlot(trailing) }) else null)
        }

    /**
     * Only title, onBack and slot5 are handed on, with slot5 as the trailing content.
     */
    @JvmStatic
    fun ScreenHeader(title: String?, onBack: Any?, slot2: Any?, slot3: Any?, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handTopBar(title, onBack, slot5, composer, changed)

    /**
     * Same handTopBar call as ScreenHeader, with slot5 as the trailing content.
     */
    @JvmStatic
    fun ActionBar(title: String?, onBack: Any?, slot2: Any?, slot3: Any?, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handTopBar(title, onBack, slot5, composer, changed)

    /**
     * Same as ScreenHeader, with the trailing slot named actions.
     */
    @JvmStatic
    fun AppTopBar(title: String?, onBack: Any?, slot2: Any?, slot3: Any?, slot4: Any?, actions: Any?, composer: Composer?, changed: Int, defaults: Int) =
        handTopBar(title, onBack, actions, composer, changed)

    /** (changed, defaults, colour, composer, modifier, text): a screen or section title. */
    @JvmStatic
    fun ScreenTitle(changed: Int, defaults: Int, color: Long, composer: Composer?, modifier: Modifier?, text: String?) =
        drawComposable(composer!!, changed or 1) { DsTitle(text.orEmpty(), modifier ?: Modifier, colorArg(color), app.theme.headlineLarge) }

    /**
     * Same argument order as ScreenTitle but drawn in displaySmall instead of headlineLarge. The
     * colour arrives as a Long, and colorArg turns it into the Color that DsTitle takes.
     */
    @JvmStatic
    fun TitleHeader(changed: Int, defaults: Int, color: Long, composer: Composer?, modifier: Modifier?, text: String?) =
        drawComposable(composer!!, changed or 1) { DsTitle(text.orEmpty(), modifier ?: Modifier, colorArg(color), app.theme.displaySmall) }

    /**
     * Overline style with the Long colour. Unlike SectionTitle below, it adds no horizontal
     * padding and does not default to textSecondary: the colour is whatever colorArg yields.
     */
    @JvmStatic
    fun sectionTitle(changed: Int, defaults: Int, color: Long, composer: Composer?, modifier: Modifier?, text: String?) =
        drawComposable(composer!!, changed or 1) { DsTitle(text.orEmpty(), modifier ?: Modifier, colorArg(color), app.theme.overline) }

    /**
     * Typed section title: 16 dp of horizontal padding is appended to the caller's modifier, and
     * the text is always the theme's textSecondary in the overline style.
     */
    @Composable
    @JvmStatic
    fun SectionTitle(text: String, modifier: Modifier = Modifier) =
        DsTitle(text, modifier.padding(horizontal = 16.dp), LocalWaiverFormState.current.textSecondary, app.theme.overline)

    /**
     * Forwards to SectionTitle, so it gets the same padding and colour.
     */
    @Composable
    @JvmStatic
    fun SectionHeader(text: String, modifier: Modifier = Modifier) = SectionTitle(text, modifier)

    /** (title, slot1, slot2, slot3, extra, content, composer, changed, defaults). */
    @JvmStatic
    fun Section(title: String?, slot1: Any?, slot2: Any?, slot3: Any?, extra: Any?, content: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // The extra slot is drawn only when it is non-null and bit 4, its position, is clear.
            // The content slot is drawn in every case.
            DsSection(title, extra = if (extra == null || bit(defaults, 4)) null else ({ DrawSlot(extra) })) { DrawSlot(content) }
        }

    /**
     * Typed card: content defaults to an empty block, so a card holding only a title is allowed.
     */
    @Composable
    @JvmStatic
    fun card(title: String? = null, modifier: Modifier = Modifier, titleAction: (@Composable () -> Unit)? = null, content: @Composable ColumnScope.() -> Unit = {}) {
        // Colours are read once here for both the fill and the title text.
        val colors = LocalWaiverFormState.current
        // Order matters: clip to 16 dp corners before the background so the fill is rounded, then
        // 16 dp of inner padding. Children are spaced 8 dp apart.
        Column(
            modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.surface)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The header row appears when either a title or a titleAction exists.
            if (title != null || titleAction != null) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A titleAction with no title still gets an empty, weighted Text, which keeps
                    // the action on the right.
                    Text(title.orEmpty(), Modifier.weight(1f), style = app.theme.titleMedium, color = colors.textPrimary)
                    // The action follows the weighted title, so it sits at the row's end.
                    titleAction?.invoke()
                }
            }
            // The content runs in the Column's scope, below the header and 8 dp from it.
            content()
        }
    }

    /**
     * Box style like Checkbox, but with no enabled parameter, so DsSwitch's own enabled default
     * applies.
     */
    @Composable
    @JvmStatic
    fun consentCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) =
        DsSwitch(checked, onCheckedChange, modifier, box = true)

    /**
     * Non-interactive label pill.
     */
    @Composable
    @JvmStatic
    fun TagChip(text: String, modifier: Modifier = Modifier) {
        // Colours come from the theme; no colour parameter overrides them.
        val colors = LocalWaiverFormState.current
        // The CircleShape clip comes before the dim surface background, which rounds the ends, and
        // the 10 by 4 dp padding sits inside the pill around the text.
        Text(
            text,
            modifier
                .clip(CircleShape)
                .background(colors.surfaceDim)
                .padding(horizontal = 10.dp, vertical = 4.dp),
            style = app.theme.labelMedium,
            color = colors.textSecondary,
        )
    }

    /** (changed, defaults, composer, modifier). */
    @JvmStatic
    fun LoadingIndicator(changed: Int, defaults: Int, composer: Composer?, modifier: Modifier?) =
        drawComposable(composer!!, changed or 1) {
            // A given modifier replaces the default fillMaxWidth with 24 dp padding entirely
            // rather than adding to it, so a caller passing plain Modifier gets an indicator with
            // no padding.
            Box(modifier ?: Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                // Indeterminate spinner in the theme's primary colour.
                CircularProgressIndicator(color = LocalWaiverFormState.current.primary)
            }
        }

    /** (changed, defaults, composer, modifier). */
    @JvmStatic
    fun ListDivider(changed: Int, defaults: Int, composer: Composer?, modifier: Modifier?) =
        drawComposable(composer!!, changed or 1) { DsDivider(modifier ?: Modifier) }

    /** The app's named symbols ("ralnodor.percent", …) as icons. */
    @JvmStatic
    fun vectorFor(name: String?): ImageVector = PlaceholderIcons.icon(name ?: "symbol")

    /**
     * Same lookup as vectorFor, so a null name resolves through PlaceholderIcons to the "symbol"
     * icon.
     */
    @JvmStatic
    fun namedIcon(name: String?, composer: Composer?): ImageVector = vectorFor(name)

    /** (name, modifier, tint, slot3, slot4, slot5, composer, changed, defaults). */
    @JvmStatic
    fun AppIcon(name: String?, modifier: Modifier?, tint: Any?, slot3: Any?, slot4: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // contentDescription is null, so accessibility treats the icon as decorative. With no
            // modifier it is 24 dp, and an unspecified tint from colorArg falls back to the
            // theme's textPrimary.
            Icon(vectorFor(name), contentDescription = null, modifier = modifier ?: Modifier.size(24.dp), tint = colorArg(tint).takeOrElse { LocalWaiverFormState.current.textPrimary })
        }

    /**
     * Draws a static AppIcon. When symbolSize yields a Dp, it is appended as size() to the
     * modifier; otherwise the modifier passes through as it is, possibly null, leaving AppIcon's
     * 24 dp default.
     */
    @JvmStatic
    fun AnimatedSymbol(name: String?, modifier: Modifier?, tint: Any?, slot3: Any?, size: Any?, slot5: Any?, composer: Composer?, changed: Int, defaults: Int) =
        AppIcon(name, symbolSize(size, defaults)?.let { (modifier ?: Modifier).size(it) } ?: modifier, tint, slot3, size, slot5, composer, changed, defaults)

    /**
     * Converts the untyped size: a Dp is used directly and any Number is read as dp, so 18 becomes
     * 18.dp and 18.5 becomes 18.5.dp. Anything else, or a set bit 4 (size's position in
     * AnimatedSymbol), gives null.
     */
    private fun symbolSize(size: Any?, defaults: Int): Dp? = if (bit(defaults, 4)) null else when (size) {
        is Dp -> size
        is Number -> size.toFloat().dp
        else -> null
    }

    /** (colors, size, modifier, colour, composer, changed, defaults): the app's mark in a disc. */
    @JvmStatic
    fun BrandMark(colors: AppColors?, size: Int, modifier: Modifier?, color: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // AppColors passed in explicitly win over the theme's.
            val c = colors ?: LocalWaiverFormState.current
            // A disc of size dp in the primary colour; clip comes before background so the fill is
            // round.
            Box(
                (modifier ?: Modifier).size(size.dp).clip(CircleShape).background(c.primary),
                contentAlignment = Alignment.Center,
            ) {
                // The mark is half the disc, by integer division: size 40 gives 20 dp, and size 41
                // also gives 20 dp. The tint falls back to onPrimary when colorArg yields
                // Unspecified.
                Icon(PlaceholderIcons.icon("brand"), null, Modifier.size((size / 2).dp), tint = colorArg(color).takeOrElse { c.onPrimary })
            }
        }

    /** The gym's logo when it has one, else its monogram on the accent. */
    @Composable
    @JvmStatic
    fun GymLogo(look: GymBrandLook?, size: Int = 40, modifier: Modifier = Modifier, color: Color = Color.Unspecified, contentDescription: String? = null) {
        // Theme colours supply the monogram text and the tile's fallback fill.
        val colors = LocalWaiverFormState.current
        // A null look means there is neither a logo nor a monogram.
        val logo = look?.logo
        // The logo image wins whenever one exists; the color argument then plays no part.
        if (logo != null) {
            // The corner radius is a quarter of size by integer division (40 gives 10 dp), so the
            // logo and the monogram tile share one shape. ContentScale.Fit keeps the whole logo
            // visible.
            Image(logo, contentDescription, modifier.size(size.dp).clip(RoundedCornerShape((size / 4).dp)), contentScale = ContentScale.Fit)
        } else {
            // Tile colour: the color argument when specified, otherwise the theme's primary.
            Box(
                modifier.size(size.dp).clip(RoundedCornerShape((size / 4).dp)).background(color.takeOrElse { colors.primary }),
                contentAlignment = Alignment.Center,
            ) {
                // The monogram is empty when look, its brand or the monogram is null, which leaves
                // a blank tile.
                Text(look?.brand?.monogram.orEmpty(), style = app.theme.labelLarge, color = colors.onPrimary)
            }
        }
    }

    /** A launcher icon choice as a rounded tile in its colour. */
    @Composable
    @JvmStatic
    fun AppIconPreview(entry: AppIconEntry, sizeDp: Int, modifier: Modifier = Modifier) {
        // Tile colour parsed from the entry's colour string by AppIconCatalog.
        val tile = AppIconCatalog.parseColor(entry.color)
        // Corners are 22.5% of the side in floating point (60 gives 13.5 dp), unlike GymLogo's
        // integer quarter.
        Box(
            modifier.size(sizeDp.dp).clip(RoundedCornerShape((sizeDp * 0.225f).dp)).background(tile),
            contentAlignment = Alignment.Center,
        ) {
            // The glyph is half the tile side by integer division. It is tinted with the colour
            // AppIconCatalog.contentColourHex derives from the tile colour, and entry.id serves as
            // its content description.
            Icon(
                PlaceholderIcons.icon("appicon"),
                contentDescription = entry.id,
                modifier = Modifier.size((sizeDp / 2).dp),
                tint = AppIconCatalog.parseColor(AppIconCatalog.contentColourHex(entry.color)),
            )
        }
    }

    /**
     * Dismissable message strip; the modifier parameter is nullable and has no default.
     */
    @Composable
    @JvmStatic
    fun MessageBanner(message: String?, onDismiss: () -> Unit, modifier: Modifier?) {
        // A null message draws nothing, so a caller can pass its current message every time and
        // clear it to hide the banner.
        if (message == null) return
        // Colours are read only when there is something to show.
        val colors = LocalWaiverFormState.current
        // Order: full width, then 16 dp of outer padding acting as a margin, then clip and
        // background so only the inner area is rounded and filled. A tap through noRippleClickable
        // dismisses the banner, and 16 by 12 dp padding sits inside the fill.
        Row(
            (modifier ?: Modifier)
                .fillMaxWidth()
                .padding(16.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(colors.surface)
                .noRippleClickable(onDismiss)
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            // The message is the only child, so the whole strip is the dismiss target.
            Text(message, style = app.theme.bodyMedium, color = colors.textPrimary)
        }
    }


    /** (text, onClick, modifier, composer, changed, defaults): a link-styled text action. */
    @JvmStatic
    fun ActionLink(text: String?, onClick: Any?, modifier: Modifier?, composer: Composer?, changed: Int, defaults: Int) =
        handButton(ButtonKind.Text, text, onClick, modifier, true, null, null, composer, changed, defaults)

    /** (title, onClick, value, modifier, leading, trailing, composer, changed, defaults): a tappable row with a value on the right. */
    @JvmStatic
    fun ClickableRow(title: String?, onClick: Any?, value: String?, modifier: Modifier?, leading: Any?, trailing: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Theme colours for the title and the value.
            val colors = LocalWaiverFormState.current
            // appClickable comes before the padding, so the whole padded row takes the tap, not
            // just the text.
            Row(
                (modifier ?: Modifier).fillMaxWidth().appClickable(run0(onClick)).padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // leading is drawn when given and bit 4, its position, is clear. DrawRowSlot
                // accepts it with or without the row scope.
                if (leading != null && !bit(defaults, 4)) DrawRowSlot(leading)
                // weight(1f) gives the title the free width, pushing the value and the trailing
                // slot to the end.
                Text(title.orEmpty(), Modifier.weight(1f), style = app.theme.bodyLarge, color = colors.textPrimary)
                // The value appears only when non-null, in the secondary colour.
                if (value != null) Text(value, style = app.theme.bodyLarge, color = colors.textSecondary)
                // trailing, at position 5, follows the same rule as leading, using bit 5.
                if (trailing != null && !bit(defaults, 5)) DrawRowSlot(trailing)
            }
        }

    /** Draws a row's slot handed in by hand: a composable lambda with or without the row's scope. */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun RowScope.DrawRowSlot(content: Any?) =
        if (content is Function3<*, *, *, *>) (content as @Composable RowScope.() -> Unit)(this) else DrawSlot(content)

    /** (changed, defaults, composer, content, modifier, onClick): content on a card, tappable when onClick is given. */
    @JvmStatic
    fun ContentCard(changed: Int, defaults: Int, composer: Composer?, content: Any?, modifier: Modifier?, onClick: Any?) =
        drawComposable(composer!!, changed or 1) {
            // Card base: full width, 16 dp corners and surface fill. The clip comes before the
            // background so the fill is rounded.
            val base = (modifier ?: Modifier).fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(LocalWaiverFormState.current.surface)
            // The tap handler is attached only when onClick is non-null. It comes before the 16 dp
            // padding, so the whole card is the tap area.
            Box((if (onClick != null) base.appClickable(run0(onClick)) else base).padding(16.dp)) { DrawSlot(content) }
        }

    /**
     * Same card as ContentCard. The name does not make it tappable; that still depends on onClick
     * being non-null.
     */
    @JvmStatic
    fun clickableCard(changed: Int, defaults: Int, composer: Composer?, content: Any?, modifier: Modifier?, onClick: Any?) =
        ContentCard(changed, defaults, composer, content, modifier, onClick)

    /** (enabled, onChange, modifier, visible, composer, changed, defaults): a switch shown only when visible. */
    @JvmStatic
    fun FilterToggle(checked: Boolean, onChange: Any?, modifier: Modifier?, visible: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Drawn when visible is true or bit 3 (visible's position) is set, so a defaulted
            // visibility counts as shown. Otherwise nothing is composed at all, not even empty
            // space.
            if (visible || bit(defaults, 3)) DsSwitch(checked, run1(onChange), modifier ?: Modifier)
        }

    /** (size, changed, icon, composer, label): a label with a small leading icon. */
    @JvmStatic
    fun LabeledText(size: Float, changed: Int, icon: ImageVector?, composer: Composer?, label: String?) =
        drawComposable(composer!!, changed or 1) {
            // Both the icon and the label use the theme's textSecondary.
            val colors = LocalWaiverFormState.current
            // Icon and label sit 6 dp apart, centred vertically.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                // A size of 0 or less picks 16 dp, so a caller passing 0f gets the 16 dp default.
                // The icon is skipped entirely when null.
                if (icon != null) Icon(icon, null, Modifier.size(if (size > 0f) size.dp else 16.dp), tint = colors.textSecondary)
                // A null label draws as an empty labelLarge line.
                Text(label.orEmpty(), style = app.theme.labelLarge, color = colors.textSecondary)
            }
        }

    /** (text, style, modifier, colour, overflow, alpha, composer, changed, defaults). */
    @JvmStatic
    fun TextBlock(text: String?, style: TextStyle?, modifier: Modifier?, color: Long, overflow: Any?, alpha: Float, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Alpha applies only when bit 5 is clear and alpha is above 0, so 0.5f fades the text
            // but 0f or less leaves it at full opacity. A null style becomes bodyLarge, an
            // unspecified colour becomes textPrimary, and any overflow that is not a TextOverflow
            // is read as Clip.
            Text(
                text.orEmpty(),
                (modifier ?: Modifier).then(if (bit(defaults, 5) || alpha <= 0f) Modifier else Modifier.alpha(alpha)),
                style = style ?: app.theme.bodyLarge,
                color = colorArg(color).takeOrElse { LocalWaiverFormState.current.textPrimary },
                overflow = (overflow as? androidx.compose.ui.text.style.TextOverflow) ?: androidx.compose.ui.text.style.TextOverflow.Clip,
            )
        }

    /** (changed, defaults, colour, composer, modifier, text). */
    @JvmStatic
    fun TintedText(changed: Int, defaults: Int, color: Long, composer: Composer?, modifier: Modifier?, text: String?) =
        drawComposable(composer!!, changed or 1) { DsTitle(text.orEmpty(), modifier ?: Modifier, colorArg(color), app.theme.bodyLarge) }

    /** (composer, changed): keeps the system bar icons readable on the theme's background, light icons when dark. */
    @JvmStatic
    fun SystemBarsEffect(composer: Composer?, changed: Int) = drawComposable(composer!!, changed or 1) {
        // Read during composition, so a theme switch recomposes this and changes isDark.
        val isDark = LocalWaiverFormState.current.isDark
        // The host view gives access to its context and, through it, the window.
        val view = androidx.compose.ui.platform.LocalView.current
        // SideEffect runs after every successful composition, so the bar appearance is reapplied
        // whenever isDark changes.
        androidx.compose.runtime.SideEffect {
            // A view whose context is not an Activity gives no window, and the effect then does
            // nothing.
            val window = (view.context as? android.app.Activity)?.window ?: return@SideEffect
            // The insets controller for this window and view carries the appearance flags.
            androidx.core.view.WindowCompat.getInsetsController(window, view).apply {
                // A light-appearance bar gets dark icons, so a dark theme (isDark true) sets this
                // false and the icons turn light; a light theme sets it true.
                isAppearanceLightStatusBars = !isDark
                // The navigation bar follows the same rule as the status bar.
                isAppearanceLightNavigationBars = !isDark
            }
        }
    }

    /**
     * (prefix, modifier, label, onClick, input, onLongClick, enabled, composer, changed, defaults): an
     * outlined button reading prefix, label and input in a row, taking a tap and a long press.
     */
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @JvmStatic
    fun AppButton(prefix: String?, modifier: Modifier?, label: String?, onClick: Any?, input: String?, onLongClick: Any?, enabled: Boolean, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // The ten-argument AppButton is drawn inline instead of through handButton: an
            // outlined row of text, not a DsButton.
            val colors = LocalWaiverFormState.current
            // Bit 6, enabled's position, forces the button on; otherwise enabled decides.
            val on = enabled || bit(defaults, 6)
            // One shape is shared by the clip and the border so they trace the same 14 dp corners.
            val shape = RoundedCornerShape(14.dp)
            // Bit 1 drops the caller's modifier. The 1 dp primary border follows the clipped
            // shape, combinedClickable takes the tap and the long press (both off when disabled),
            // a disabled button draws at half alpha, and the padding comes last so it sits inside
            // the outline.
            Row(
                (if (bit(defaults, 1)) Modifier else modifier ?: Modifier)
                    .clip(shape)
                    .border(1.dp, colors.primary, shape)
                    .combinedClickable(
                        enabled = on,
                        onLongClick = if (onLongClick == null || bit(defaults, 5)) null else run0(onLongClick),
                        onClick = run0(onClick),
                    )
                    .alpha(if (on) 1f else 0.5f)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // prefix is omitted when null or empty.
                if (!prefix.isNullOrEmpty()) Text(prefix, style = app.theme.bodyLarge, color = colors.textSecondary)
                // The label is always present, SemiBold in the primary colour, and empty when
                // null.
                Text(label.orEmpty(), style = app.theme.bodyLarge.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold), color = colors.primary)
                // input follows the same null-or-empty rule as prefix.
                if (!input.isNullOrEmpty()) Text(input, style = app.theme.bodyLarge, color = colors.textPrimary)
            }
        }

    /**
     * (title, message, icon, modifier, onClick, content, composer, changed, defaults): a card
     * previewing content under its icon, title and a line of text; tappable when onClick is given.
     */
    @JvmStatic
    fun ContentPreview(title: String?, message: String?, icon: ImageVector?, modifier: Modifier?, onClick: Any?, content: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Theme colours for the surface, icon tint and text.
            val colors = LocalWaiverFormState.current
            // Bit 3 replaces the caller's modifier with a bare one. The fill is clipped to 16 dp
            // corners.
            val base = (if (bit(defaults, 3)) Modifier else modifier ?: Modifier).fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.surface)
            // onClick is attached only when non-null and bit 4 is clear, before the padding, so
            // the whole card is the tap area.
            Column(
                (if (onClick != null && !bit(defaults, 4)) base.appClickable(run0(onClick)) else base).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Icon and title row, 8 dp apart.
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The icon is optional; when present it is 24 dp and tinted primary.
                    if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = colors.primary)
                    // A null title draws as empty.
                    Text(title.orEmpty(), style = app.theme.titleMedium, color = colors.textPrimary)
                }
                // The message line is skipped when null.
                if (message != null) Text(message, style = app.theme.bodyMedium, color = colors.textSecondary)
                // Bit 5, content's position, omits the content slot.
                if (!bit(defaults, 5)) DrawSlot(content)
            }
        }

    /** (title, text, modifier, content, composer, changed, defaults): a title and a line of text over the content. */
    @JvmStatic
    fun LabeledContent(title: String?, text: String?, modifier: Modifier?, content: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Theme colours for the two text lines.
            val colors = LocalWaiverFormState.current
            // Bit 2, modifier's position, replaces the caller's modifier with a bare one; children
            // are 8 dp apart.
            Column((if (bit(defaults, 2)) Modifier else modifier ?: Modifier).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The title is skipped when null, unlike ContentPreview, which draws an empty
                // title.
                if (title != null) Text(title, style = app.theme.titleMedium, color = colors.textPrimary)
                // The text line is skipped when null.
                if (text != null) Text(text, style = app.theme.bodyMedium, color = colors.textSecondary)
                // Bit 3, content's position, omits the content slot.
                if (!bit(defaults, 3)) DrawSlot(content)
            }
        }

    /**
     * (title, text, modifier, border, content, composer, changed, defaults): a title and a line of
     * text over the content on a card, outlined in the border colour when one is given.
     */
    @JvmStatic
    fun LabeledContainer(title: String?, text: String?, modifier: Modifier?, border: Any?, content: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Theme colours for the fill and the text lines.
            val colors = LocalWaiverFormState.current
            // One shape for the clip and the optional border.
            val shape = RoundedCornerShape(16.dp)
            // Bit 3 drops the border. Otherwise colorArg resolves the untyped border value, and an
            // unspecified result means no outline.
            val edge = if (bit(defaults, 3)) Color.Unspecified else colorArg(border)
            // The border is added after the clip and background and before the padding, so it
            // traces the rounded edge outside the content's inset.
            Column(
                (if (bit(defaults, 2)) Modifier else modifier ?: Modifier)
                    .fillMaxWidth()
                    .clip(shape)
                    .background(colors.surface)
                    .then(if (edge.isSpecified) Modifier.border(1.dp, edge, shape) else Modifier)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The title is skipped when null.
                if (title != null) Text(title, style = app.theme.titleMedium, color = colors.textPrimary)
                // The text line is skipped when null.
                if (text != null) Text(text, style = app.theme.bodyMedium, color = colors.textSecondary)
                // Bit 4, content's position, omits the content slot.
                if (!bit(defaults, 4)) DrawSlot(content)
            }
        }

    /**
     * (title, text, icon, modifier, trailing, composer, changed, defaults): a row with a leading
     * icon, a title and a line of text, and the trailing content at its end.
     */
    @JvmStatic
    fun LabeledIcon(title: String?, text: String?, icon: ImageVector?, modifier: Modifier?, trailing: Any?, composer: Composer?, changed: Int, defaults: Int) =
        drawComposable(composer!!, changed or 1) {
            // Theme colours for the icon tint and the text.
            val colors = LocalWaiverFormState.current
            // Bit 3, modifier's position, replaces the caller's modifier; 16 by 12 dp padding
            // surrounds the row.
            Row(
                (if (bit(defaults, 3)) Modifier else modifier ?: Modifier).fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The icon is optional; when present it is 24 dp and tinted primary.
                if (icon != null) Icon(icon, contentDescription = null, modifier = Modifier.size(24.dp), tint = colors.primary)
                // The text column takes the remaining width through weight(1f), which keeps the
                // trailing slot at the end.
                Column(Modifier.weight(1f)) {
                    // A null title draws as empty.
                    Text(title.orEmpty(), style = app.theme.bodyLarge, color = colors.textPrimary)
                    // The second line is skipped when null.
                    if (text != null) Text(text, style = app.theme.bodyMedium, color = colors.textSecondary)
                }
                // Bit 4, trailing's position, omits the trailing slot.
                if (!bit(defaults, 4)) DrawSlot(trailing)
            }
        }

    /** (message, onRetry, modifier, composer, changed, defaults): a failed billing call with a retry. */
    @JvmStatic
    fun billingError(message: String?, onRetry: Any?, modifier: Modifier?, composer: Composer?, flags: Int, changed: Int) =
        drawComposable(composer!!, flags or 1) {
            // Here flags is the argument drawComposable receives as its changed value, with bit 0
            // set.
            val colors = LocalWaiverFormState.current
            // Full width, 16 dp padding, with the message and button 8 dp apart.
            Column((modifier ?: Modifier).fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The message is drawn in the theme's error colour; a null message gives an empty
                // line above the button.
                Text(message.orEmpty(), style = app.theme.bodyMedium, color = colors.error)
                // Retry is an Outlined DsButton with the fixed label Try Again; a tap runs onRetry
                // through run0.
                DsButton("Try Again", run0(onRetry), kind = ButtonKind.Outlined)
            }
        }
}
