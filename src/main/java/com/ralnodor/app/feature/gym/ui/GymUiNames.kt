package com.ralnodor.app.feature.gym.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.GymTypography
import theme.LocalWodPalette

// The shared pieces of GymUiComponents.kt and GymSheets.kt under the names the other gym screens
// import; each hands on to the piece it names.

/** Padding of a row inside a section card. */
val GymRowPadding: PaddingValues = RowPadding

/** Padding of a row's content inside a section card. */
val GymContentPadding: PaddingValues = RowPadding

/** Padding of a section's own rows. */
val SectionPadding: PaddingValues = RowPadding

/** A box holding its place while the content loads: the loading state of GymUiComponents.kt. */
@Composable
fun PaddedContainer(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit = {}) =
    LoadingState(modifier, content)

// The composable form already compiles to the hand-called signature, so this one takes another JVM name.
@JvmName("PaddedContainerByHand")
fun PaddedContainer(
    modifier: Modifier?,
    content: Function3<BoxScope, Composer, Int, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) {
    @Suppress("UNCHECKED_CAST")
    val block = content as (@Composable BoxScope.() -> Unit)?
    drawComposable(composer, changed) {
        LoadingState(
            modifier = if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
            content = if (defaults and 2 != 0 || block == null) ({}) else block,
        )
    }
}

/** The gym's scrolling list, with pull-to-refresh when [onRefresh] is given. */
@Composable
fun RefreshableList(
    modifier: Modifier = Modifier,
    onRefresh: (suspend () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 32.dp),
    state: LazyListState? = null,
    content: LazyListScope.() -> Unit,
) = GymLazyList(modifier, onRefresh, contentPadding, state, content)

/** A titled screen with a back arrow: the screen of GymUiComponents.kt. */
@Composable
fun Screen(title: String, back: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) =
    GymScreen(title, back, content = content)

/** A titled bottom sheet over a scrolling list: [GymSheet]. */
@Composable
fun Sheet(title: String, onDismiss: () -> Unit, content: LazyListScope.() -> Unit) =
    GymSheet(title, onDismiss, content = content)

/** One choice of an [ActionSheet]. */
internal fun SheetAction(title: String, destructive: Boolean = false, onClick: () -> Unit) =
    Choice(title, destructive, onClick)

/** A titled dialog sheet over a scrolling list: [GymSheet]. */
@Composable
fun AppDialogShell(title: String, onDismiss: () -> Unit, content: LazyListScope.() -> Unit) =
    GymSheet(title, onDismiss, content = content)

/** One choice of an [AppChoiceDialog]. */
internal fun GymUiChoice(title: String, destructive: Boolean, action: () -> Unit) = Choice(title, destructive, action)

/** A titled choice of actions with a note under the title: [ActionSheet]. */
@Composable
internal fun AppChoiceDialog(title: String, description: String?, choices: List<Choice>, onCancel: () -> Unit) =
    ActionSheet(title, description, choices, onCancel)

/** A form field group: its [label] over the [content], and a [hint] under it when given. */
@Composable
fun AppLabeledField(label: String? = null, hint: String? = null, content: @Composable ColumnScope.() -> Unit) {
    val palette = LocalWodPalette.current
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (label != null) Text(label, color = palette.textSecondary, style = GymTypography.label)
        content()
        if (hint != null) Text(hint, color = palette.textSecondary, style = GymTypography.caption)
    }
}

/** A titled form sheet over a scrolling list: [GymSheet]. */
@Composable
fun FormSheet(title: String, onDismiss: () -> Unit, content: LazyListScope.() -> Unit) =
    GymSheet(title, onDismiss, content = content)

/** The tap feedback of a pressed row: [rememberHapticTap]. */
@Composable
fun rememberClickFeedback(): () -> Unit = rememberHapticTap()

/** [ChoiceDialog] taking its choices as [Choice]s, with a [message] under the title. */
@Composable
@JvmName("ChoiceDialogOfChoices")
internal fun ChoiceDialog(title: String, message: String?, choices: List<Choice>, onDismiss: () -> Unit) =
    ActionSheet(title, message, choices, onDismiss)

/** A section's action row: [ActionRow]. */
@Composable
fun GymActionButton(
    label: String,
    onClick: () -> Unit,
    color: Color = LocalWodPalette.current.accent,
    enabled: Boolean = true,
) = ActionRow(label, onClick, color, enabled)

// The padding of a section's rows under the other names callers use.
val SectionRowPadding: PaddingValues = RowPadding
val SectionItemPadding: PaddingValues = RowPadding
val SectionContentPadding: PaddingValues = RowPadding
val FieldPadding: PaddingValues = RowPadding

// LoadingPlaceholder and GymLoading are the loading box ([PaddedContainer]) under the names callers use.
@Composable
fun LoadingPlaceholder(modifier: Modifier = Modifier, content: @Composable BoxScope.() -> Unit = {}) =
    LoadingState(modifier, content)

@JvmName("LoadingPlaceholderByHand")
fun LoadingPlaceholder(
    modifier: Modifier?,
    content: Function3<BoxScope, Composer, Int, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = PaddedContainer(modifier, content, composer, changed, defaults)

@JvmName("GymLoading")
fun GymLoading(
    modifier: Modifier?,
    content: Function3<BoxScope, Composer, Int, Unit>?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = PaddedContainer(modifier, content, composer, changed, defaults)

/** The gym's scrolling list, with pull-to-refresh when [onRefresh] is given: [RefreshableList]. */
@Composable
fun RefreshableGymList(
    modifier: Modifier = Modifier,
    onRefresh: (suspend () -> Unit)? = null,
    contentPadding: PaddingValues = PaddingValues(16.dp, 8.dp, 16.dp, 32.dp),
    state: LazyListState? = null,
    content: LazyListScope.() -> Unit,
) = GymLazyList(modifier, onRefresh, contentPadding, state, content)

/** [RefreshableList] as decompiled code calls it; defaults bits 1, 2, 4, 8 leave modifier, onRefresh, padding, state. */
@JvmName("GymRefreshableList")
fun GymRefreshableList(
    modifier: Modifier?,
    onRefresh: (suspend () -> Unit)?,
    contentPadding: PaddingValues?,
    state: LazyListState?,
    content: LazyListScope.() -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = GymUiComponents.CollapsibleSection(modifier, onRefresh, contentPadding, state, content, composer, changed, defaults)
