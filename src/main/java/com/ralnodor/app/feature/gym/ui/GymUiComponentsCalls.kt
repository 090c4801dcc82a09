package com.ralnodor.app.feature.gym.ui

import com.ralnodor.app.ui.components.keyboardTypeOf
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.combinedClickable
import theme.GymTypography
import theme.LocalWodPalette

/**
 * The gym screens' shared pieces (GymUiComponents.kt) reached through one name. Each piece has
 * its @Composable form and the form decompiled code calls with the composer, changed bits and
 * defaults mask; a set bit in the mask means the caller left that parameter to its default.
 */
object GymUiComponents {

    /** Padding of a row inside a section card. */
    @JvmField
    val contentPadding: PaddingValues = RowPadding

    @Composable
    fun SectionDivider(startIndent: Dp = 20.dp) = InsetDivider(startIndent)

    @JvmStatic
    @JvmName("SectionDivider")
    fun SectionDivider(startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, changed) {
            InsetDivider(if (defaults and 1 != 0) 20.dp else startIndent.dp)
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
        content: @Composable ColumnScope.() -> Unit,
    ) = com.ralnodor.app.feature.gym.ui.GymSection(modifier, title, footer, footerColor, background, footerContent, subtitle, content = content)

    @JvmStatic
    @JvmName("GymSection")
    fun GymSection(
        modifier: Modifier?,
        title: String?,
        footer: String?,
        footerColor: Color?,
        background: Long,
        footerContent: Function3<ColumnScope, Composer, Int, *>?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = com.ralnodor.app.feature.gym.ui.GymSection(
        modifier, title, footer, footerColor, background, footerContent, content, composer, changed, defaults,
    )

    /** A titled card of rows: the same card as [GymSection]. */
    @Composable
    fun InfoCard(
        modifier: Modifier = Modifier,
        title: String? = null,
        footer: String? = null,
        footerColor: Color? = null,
        background: Color = LocalWodPalette.current.surface,
        footerContent: (@Composable ColumnScope.() -> Unit)? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = com.ralnodor.app.feature.gym.ui.GymSection(modifier, title, footer, footerColor, background, footerContent, content = content)

    @JvmStatic
    @JvmName("InfoCard")
    fun InfoCard(
        modifier: Modifier?,
        title: String?,
        footer: String?,
        footerColor: Color?,
        background: Long,
        footerContent: Function3<ColumnScope, Composer, Int, *>?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = com.ralnodor.app.feature.gym.ui.GymSection(
        modifier, title, footer, footerColor, background, footerContent, content, composer, changed, defaults,
    )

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
    ) = com.ralnodor.app.feature.gym.ui.GymTextField(
        value, onValueChange, modifier, placeholder, keyboardType, capitalization, isPassword, textStyle,
        textAlign, singleLine, minLines, autoCorrect,
    )

    /** Value classes arrive as their Int; textStyle may come as null when defaulted. */
    @JvmStatic
    @JvmName("GymTextField")
    fun GymTextField(
        value: String,
        onValueChange: (String) -> Unit,
        modifier: Modifier?,
        placeholder: String?,
        keyboardType: Int,
        capitalization: Int,
        isPassword: Boolean,
        textStyle: TextStyle?,
        textAlign: Int,
        singleLine: Boolean,
        minLines: Int,
        autoCorrect: Boolean,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.GymTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                placeholder = placeholder,
                keyboardType = if (defaults and 16 != 0) KeyboardType.Text else keyboardTypeOf(keyboardType),
                capitalization = if (defaults and 32 != 0) KeyboardCapitalization.None else capitalizationOf(capitalization),
                isPassword = if (defaults and 64 != 0) false else isPassword,
                textStyle = if (defaults and 128 != 0 || textStyle == null) GymTypography.body else textStyle,
                textAlign = if (defaults and 256 != 0) TextAlign.Start else textAlignOf(textAlign),
                singleLine = if (defaults and 512 != 0) true else singleLine,
                minLines = if (defaults and 1024 != 0) 1 else minLines,
                autoCorrect = if (defaults and 2048 != 0) true else autoCorrect,
            )
        }
    }

    @Composable
    fun IconChip(
        text: String,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier? = Modifier,
        icon: ImageVector? = null,
    ) = com.ralnodor.app.feature.gym.ui.IconChip(text, selected, enabled, onClick, modifier ?: Modifier, icon)

    @JvmStatic
    @JvmName("IconChip")
    fun IconChip(
        text: String,
        selected: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        icon: ImageVector?,
        composer: Composer,
        changed: Int,
    ) {
        drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.IconChip(text, selected, enabled, onClick, modifier ?: Modifier, icon)
        }
    }

    /** The status pill ([StatusPill]) as decompiled code calls it; bit 4 of [defaults] keeps its default colour. */
    @JvmStatic
    @JvmName("Badge")
    fun Badge(changed: Int, defaults: Int, color: Long, composer: Composer?, modifier: Modifier?, text: String?) =
        drawComposable(composer!!, changed) {
            if (defaults and 4 != 0) StatusPill(text.orEmpty(), modifier = modifier ?: Modifier)
            else StatusPill(text.orEmpty(), Color(color.toULong()), modifier ?: Modifier)
        }

    /**
     * The labelled field ([LabeledTextField]) as decompiled code calls it; bits 3 to 8 of [defaults]
     * leave placeholder, keyboard, capitalization, password, label width and text style at their defaults.
     */
    @JvmStatic
    @JvmName("LabeledInputField")
    @Suppress("UNCHECKED_CAST")
    fun GymTextField(
        label: String,
        value: String?,
        onValueChange: Function1<*, *>,
        placeholder: String?,
        keyboardType: Int,
        capitalization: Int,
        isPassword: Boolean,
        labelWidth: Float,
        textStyle: TextStyle?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.LabeledTextField(
                label, value.orEmpty(), onValueChange as (String) -> Unit,
                placeholder = if (defaults and 8 != 0) "" else placeholder,
                keyboardType = if (defaults and 16 != 0) KeyboardType.Text else keyboardTypeOf(keyboardType),
                capitalization = if (defaults and 32 != 0) KeyboardCapitalization.None else capitalizationOf(capitalization),
                isPassword = if (defaults and 64 != 0) false else isPassword,
                labelWidth = if (defaults and 128 != 0) 88.dp else labelWidth.dp,
                textStyle = if (defaults and 256 != 0 || textStyle == null) GymTypography.body else textStyle,
            )
        }
    }

    /** The labelled on/off row ([GymToggleRow]) as decompiled code calls it; bit 3 of [defaults] leaves it enabled. */
    @JvmStatic
    @JvmName("CheckboxRow")
    fun CheckboxRow(
        label: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        enabled: Boolean,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.GymToggleRow(label, checked, onCheckedChange, if (defaults and 8 != 0) true else enabled)
        }
    }

    @JvmStatic
    @JvmName("SearchField")
    fun SearchField(
        query: String,
        onQueryChange: (String) -> Unit,
        placeholder: String,
        modifier: Modifier,
        composer: Composer,
        changed: Int,
    ) {
        drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.SearchField(query, onQueryChange, placeholder, modifier)
        }
    }

    @Composable
    fun PasswordRules(password: String, modifier: Modifier = Modifier) =
        com.ralnodor.app.feature.gym.ui.PasswordRules(password, modifier)

    /** The restart form: changed bits and composer come first. */
    @JvmStatic
    @JvmName("PasswordRuleRow")
    fun PasswordRuleRow(changed: Int, composer: Composer, label: String, met: Boolean) {
        drawComposable(composer, changed) {
            com.ralnodor.app.feature.gym.ui.PasswordRuleRow(label, met)
        }
    }

    /** A plain group of rows with an optional footer note under it. */
    @Composable
    fun PlainSection(
        modifier: Modifier = Modifier,
        footer: String? = null,
        footerColor: Color? = null,
        content: @Composable ColumnScope.() -> Unit,
    ) = GymGroup(modifier, footer, footerColor, content)

    @JvmStatic
    @JvmName("PlainSection")
    fun PlainSection(
        modifier: Modifier?,
        footer: String?,
        footerColor: Color?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = GymGroup(modifier, footer, footerColor, content, composer, changed, defaults)

    /** Padding of a section's own rows. */
    @JvmField
    val SectionPadding: PaddingValues = RowPadding

    /** The box holding its place while the content loads. */
    @Composable
    fun PaddedContainer(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit = {}) =
        LoadingState(modifier, content)

    /** [flags] are the changed bits, [changed] the defaults mask, as callers name them. */
    @JvmStatic
    @JvmName("PaddedContainerByHand")
    fun PaddedContainer(
        modifier: Modifier?,
        content: Function3<BoxScope, Composer, Int, Unit>?,
        composer: Composer,
        flags: Int,
        changed: Int,
    ) = com.ralnodor.app.feature.gym.ui.PaddedContainer(modifier, content, composer, flags, changed)

    /** Padding of a section's own rows, as [SectionPadding]. */
    @JvmField
    val sectionPadding: PaddingValues = RowPadding

    /** The divider between a form's fields: the section divider. */
    @JvmStatic
    @JvmName("FieldSpacer")
    fun FieldSpacer(startIndent: Float, composer: Composer, changed: Int, defaults: Int) =
        InsetDivider(startIndent, composer, changed, defaults)

    @Composable
    fun GymList(
        modifier: Modifier = Modifier,
        header: (LazyListScope.() -> Unit)? = null,
        onRefresh: (suspend () -> Unit)? = null,
        content: LazyListScope.() -> Unit,
    ) = com.ralnodor.app.feature.gym.ui.GymList(modifier, header, onRefresh, content)

    /** The titled screen; its content gets the padding left around it (none: it sits below the bar). */
    @Composable
    fun Screen(title: String, onBack: (() -> Unit)?, content: @Composable (PaddingValues) -> Unit) =
        GymScreen(title, onBack) { content(PaddingValues(0.dp)) }

    /** A titled choice of [options] with a [message] under the title. */
    @Composable
    internal fun ChoiceDialog(title: String, message: String?, options: List<Choice>, onDismiss: () -> Unit) =
        ActionSheet(title, message, options, onDismiss)

    @JvmStatic
    @JvmName("LoadingPlaceholder")
    fun LoadingPlaceholder(
        modifier: Modifier?,
        content: Function3<BoxScope, Composer, Int, Unit>?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = com.ralnodor.app.feature.gym.ui.PaddedContainer(modifier, content, composer, changed, defaults)

    /** Padding of a row inside a section card; the same padding as [contentPadding]. */
    @JvmField
    val rowPadding: PaddingValues = RowPadding

    /** A row's tap and, when given, long press ([tappable]); [defaults] as the compiled caller passes it. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun announcementClickable(modifier: Modifier, onClick: Function0<*>, onLongClick: Function0<*>?, defaults: Int): Modifier =
        modifier.tappable(onClick as () -> Unit, onLongClick as (() -> Unit)?)

    /** A row that opens on a tap and offers more on a long press. */
    @JvmStatic
    fun rowClickable(modifier: Modifier, onClick: () -> Unit, onLongClick: () -> Unit): Modifier =
        modifier.combinedClickable(onLongClick = onLongClick, onClick = onClick)

    /** The info mark at the end of a tappable row. */
    @Composable
    fun InfoIcon() = com.ralnodor.app.feature.gym.ui.InfoIcon()

    /** [InfoIcon] as compiled callers call it: placed by [modifier], [size] in dp (bit 1 of [defaults] keeps 18). */
    @JvmStatic
    @JvmName("InfoIcon")
    fun InfoIcon(modifier: Modifier?, size: Float, composer: Composer, changed: Int, defaults: Int) =
        drawComposable(composer, changed) {
            androidx.compose.foundation.layout.Box(if (defaults and 1 != 0 || modifier == null) Modifier else modifier) {
                com.ralnodor.app.feature.gym.ui.InfoIcon(if (defaults and 2 != 0) 18 else Math.round(size))
            }
        }

    // RowDivider, divider and GymDivider are the section divider under the names callers use.
    @Composable
    fun RowDivider(startIndent: Dp = 20.dp) = InsetDivider(startIndent)

    @JvmStatic
    @JvmName("RowDivider")
    fun RowDivider(startIndent: Float, composer: Composer, changed: Int, defaults: Int) =
        InsetDivider(startIndent, composer, changed, defaults)

    @JvmStatic
    @JvmName("divider")
    fun divider(startIndent: Float, composer: Composer, changed: Int, defaults: Int) =
        InsetDivider(startIndent, composer, changed, defaults)

    @JvmStatic
    @JvmName("GymDivider")
    fun GymDivider(startIndent: Float, composer: Composer, changed: Int, defaults: Int) =
        InsetDivider(startIndent, composer, changed, defaults)

    /** The labelled switch row ([GymToggleRow]) in its hand-called form. */
    @JvmStatic
    @JvmName("switchRow")
    @Suppress("UNCHECKED_CAST")
    fun switchRow(label: String, checked: Boolean, onCheckedChange: Function1<*, *>, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, changed) {
            GymToggleRow(label, checked, onCheckedChange as (Boolean) -> Unit, if (defaults and 8 != 0) true else enabled)
        }
    }

    // section and gymSection are the section card under the names callers use.
    @JvmStatic
    @JvmName("section")
    fun section(
        modifier: Modifier?,
        title: String?,
        footer: String?,
        footerColor: Color?,
        background: Long,
        footerContent: Function3<ColumnScope, Composer, Int, *>?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = com.ralnodor.app.feature.gym.ui.GymSection(
        modifier, title, footer, footerColor, background, footerContent, content, composer, changed, defaults,
    )

    @JvmStatic
    @JvmName("gymSection")
    fun gymSection(
        modifier: Modifier?,
        title: String?,
        footer: String?,
        footerColor: Color?,
        background: Long,
        footerContent: Function3<ColumnScope, Composer, Int, *>?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = com.ralnodor.app.feature.gym.ui.GymSection(
        modifier, title, footer, footerColor, background, footerContent, content, composer, changed, defaults,
    )

    /** A label with its value at the trailing edge: the value row of GymUiComponents.kt. */
    @JvmStatic
    @JvmName("LabeledValueRow")
    fun LabeledValueRow(
        label: String,
        value: String,
        color: Long,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ValueRow(label, value, color, onClick, composer, changed, defaults)

    /** The same row with the value colour given as a Color. */
    @JvmStatic
    fun LabeledValueRow(
        label: String,
        value: String,
        color: Color,
        onClick: (() -> Unit)?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = ValueRow(label, value, color.value.toLong(), onClick, composer, changed, defaults)

    /** The gym's scrolling list, with pull-to-refresh when [onRefresh] is given. */
    @Composable
    @JvmName("CollapsibleSectionComposable")
    fun CollapsibleSection(
        modifier: Modifier = Modifier,
        onRefresh: (suspend () -> Unit)? = null,
        contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 32.dp),
        state: LazyListState? = null,
        content: LazyListScope.() -> Unit,
    ) = GymLazyList(modifier, onRefresh, contentPadding, state, content)

    @JvmStatic
    @JvmName("CollapsibleSection")
    fun CollapsibleSection(
        modifier: Modifier?,
        onRefresh: (suspend () -> Unit)?,
        contentPadding: PaddingValues?,
        state: LazyListState?,
        content: LazyListScope.() -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        drawComposable(composer, changed) {
            GymLazyList(
                modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                onRefresh = if (defaults and 2 != 0) null else onRefresh,
                contentPadding = if (defaults and 4 != 0 || contentPadding == null) PaddingValues(16.dp, 8.dp, 16.dp, 32.dp) else contentPadding,
                state = if (defaults and 8 != 0) null else state,
                content = content,
            )
        }
    }

    /** The screens' list ([GymLazyList]) under the hand-called name account settings uses. */
    @JvmStatic
    fun lazyList(
        modifier: Modifier?,
        onRefresh: (suspend () -> Unit)?,
        contentPadding: PaddingValues?,
        state: LazyListState?,
        content: LazyListScope.() -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = CollapsibleSection(modifier, onRefresh, contentPadding, state, content, composer, changed, defaults)

    /** The titled screen ([GymScreen]): title, back, modifier, actions, leading and content. */
    @JvmStatic
    fun screenScaffold(
        title: String,
        onBack: (() -> Unit)?,
        modifier: Modifier?,
        actions: Function3<RowScope, Composer, Int, *>?,
        leading: Function3<RowScope, Composer, Int, *>?,
        content: Function3<ColumnScope, Composer, Int, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // A compiled composable lambda fails Kotlin's `as` to a composable type with a receiver;
        // composableAs leaves the cast to the JVM.
        val actionsBlock = composableAs<(@Composable RowScope.() -> Unit)?>(actions)
        val leadingBlock = composableAs<(@Composable RowScope.() -> Unit)?>(leading)
        val contentBlock = composableAs<@Composable ColumnScope.() -> Unit>(content)
        drawComposable(composer, changed) {
            GymScreen(
                title = title,
                onBack = if (defaults and 2 != 0) null else onBack,
                modifier = if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
                actions = if (defaults and 8 != 0) null else actionsBlock,
                leading = if (defaults and 16 != 0) null else leadingBlock,
                content = contentBlock,
            )
        }
    }

    /** A titled choice ([ActionSheet]) called with the composer by hand. */
    @JvmStatic
    internal fun choiceDialog(title: String, message: String?, choices: List<Choice>, onDismiss: () -> Unit, composer: Composer, changed: Int) {
        drawComposable(composer, changed) { ActionSheet(title, message, choices, onDismiss) }
    }

    /** The row's end chevron ([RowChevron]); [size] in dp. */
    @JvmStatic
    fun trailingChevron(modifier: Modifier?, size: Float, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, changed) {
            RowChevron(
                if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
                if (defaults and 2 != 0) 18.dp else size.dp,
            )
        }
    }

    /** A text button of the sign-in forms; [color] is a packed Color, defaulted to the theme's. */
    @JvmStatic
    fun TextLinkButton(text: String, onClick: () -> Unit, color: Long, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) {
        drawComposable(composer, changed) {
            com.ralnodor.app.ui.components.TextLinkButton(
                text = text,
                onClick = onClick,
                color = if (defaults and 4 != 0) Color.Unspecified else Color(color.toULong()),
                enabled = if (defaults and 8 != 0) true else enabled,
            )
        }
    }

    /** The forms' main button: [loading] shows progress in place of the text; [icon] leads it. */
    @JvmStatic
    fun PrimaryButton(
        text: String,
        loading: Boolean,
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier?,
        icon: ImageVector?,
        composer: Composer,
        changed: Int,
    ) {
        drawComposable(composer, changed) {
            com.ralnodor.app.ui.components.PrimaryButton(
                text = text,
                onClick = onClick,
                modifier = modifier ?: Modifier,
                enabled = enabled,
                loading = loading,
                icon = icon,
            )
        }
    }

    /** A text action of the gym cards ("Open Gym Tab"): the text button under its card name. */
    @JvmStatic
    fun ActionButton(text: String, onClick: () -> Unit, color: Long, enabled: Boolean, composer: Composer, changed: Int, defaults: Int) =
        TextLinkButton(text, onClick, color, enabled, composer, changed, defaults)

    /** A titled dialog over a list, with Cancel and an optional confirm button ([ListDialog]). */
    @Composable
    @JvmName("ConfirmDialogComposable")
    fun ConfirmDialog(
        title: String,
        onDismiss: () -> Unit,
        cancelText: String = "Cancel",
        onCancel: (() -> Unit)? = null,
        confirmText: String? = null,
        onConfirm: (() -> Unit)? = null,
        confirmEnabled: Boolean = true,
        content: LazyListScope.() -> Unit,
    ) = ListDialog(title, onDismiss, cancelText, onCancel, confirmText, onConfirm, confirmEnabled, content)

    @JvmStatic
    @JvmName("ConfirmDialog")
    fun ConfirmDialog(
        title: String,
        onDismiss: () -> Unit,
        cancelText: String?,
        onCancel: (() -> Unit)?,
        confirmText: String?,
        onConfirm: (() -> Unit)?,
        confirmEnabled: Boolean,
        content: LazyListScope.() -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        drawComposable(composer, changed) {
            ListDialog(
                title,
                onDismiss,
                if (defaults and 4 != 0 || cancelText == null) "Cancel" else cancelText,
                if (defaults and 8 != 0) null else onCancel,
                if (defaults and 16 != 0) null else confirmText,
                if (defaults and 32 != 0) null else onConfirm,
                if (defaults and 64 != 0) true else confirmEnabled,
                content,
            )
        }
    }

    // TextAlign and KeyboardCapitalization keep their Int constructors private or internal: map
    // the raw values (KeyboardType's map is the shared keyboardTypeOf).
    private fun textAlignOf(raw: Int): TextAlign = when (raw) {
        1 -> TextAlign.Left
        2 -> TextAlign.Right
        3 -> TextAlign.Center
        4 -> TextAlign.Justify
        6 -> TextAlign.End
        0 -> TextAlign.Unspecified
        else -> TextAlign.Start
    }

    private fun capitalizationOf(raw: Int): KeyboardCapitalization = when (raw) {
        1 -> KeyboardCapitalization.Characters
        2 -> KeyboardCapitalization.Words
        3 -> KeyboardCapitalization.Sentences
        else -> KeyboardCapitalization.None
    }
}
