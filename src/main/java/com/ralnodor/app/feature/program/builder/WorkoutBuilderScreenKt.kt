/*
 * Renders the workout editor and turns user gestures into calls on a BuilderActions object.
 * WorkoutBuilderScreen collects the draft from WorkoutDraft, along with saved workouts, the
 * hidden-tag setting and the gym send flag. From these it derives the recent-tag list, the send
 * summary, the save title and the date label, and passes them with a ProgramBuilderActions to
 * WorkoutBuilderContent. WorkoutBuilderContent keeps only UI state: the selected row, collapsed
 * blocks and supersets, block-pick mode, the block being renamed and tag editing. It draws
 * TitleCard, the warmups and the row list from WorkoutDraft.buildRows, sending each entry to
 * BlockCard or RowView. The screen shares its MutableState sheet flags with the actions object and
 * shows the edit, date, target, send and unsaved-changes sheets from them. Leaving goes through
 * leaveBuilder or saveAndExit, which commit or discard the draft before popping the back stack.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package com.ralnodor.app.feature.program.builder

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.composableAs
import com.ralnodor.app.feature.gym.screens.GymBlockSheetContent
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlaylistAdd
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination

import com.ralnodor.app.AppContainer as AppGraph
import com.ralnodor.app.data.model.WorkoutBlock as Block
import com.ralnodor.app.data.model.OrderedLabeled as BlockChild
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.BlockSection
import com.ralnodor.app.data.model.StandaloneItem as SingleChild
import com.ralnodor.app.data.model.GroupItem as SupersetChild
import com.ralnodor.app.data.model.blockName
import com.ralnodor.app.data.model.blockRows
import com.ralnodor.app.data.model.blocksOf
import com.ralnodor.app.data.model.getExerciseName as heroInput
import com.ralnodor.app.data.model.scheduledDate
import com.ralnodor.app.data.model.summaryLine
import com.ralnodor.app.data.model.supersetTitle
import com.ralnodor.app.data.model.warmupsOf
import com.ralnodor.app.feature.gym.GymRecipients as GymManager
import com.ralnodor.app.feature.gym.GymAccount as GymRoster
import com.ralnodor.app.feature.gym.SendTargetSheet
import com.ralnodor.app.feature.program.draft.BlockDraftItem as BlockItem
import com.ralnodor.app.feature.program.draft.RowDraftItem as ChildItem
import com.ralnodor.app.feature.program.draft.LooseMarker as LooseHeader
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.hero.HeroWodRepository as HeroWodMatcher
import com.ralnodor.app.feature.program.ui.ActionSheet
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.feature.program.ui.ExpandIndicator
import com.ralnodor.app.feature.program.ui.CollapsedRowList
import com.ralnodor.app.feature.program.ui.DragHandle
import com.ralnodor.app.ui.components.IconActionButton as IconAction
import com.ralnodor.app.feature.program.ui.SheetAction
import com.ralnodor.app.feature.program.ui.TextPromptSheet
import com.ralnodor.app.feature.program.ui.rememberReorderState
import com.ralnodor.app.feature.program.ui.reorderItem
import com.ralnodor.app.nav.SendTarget
import com.ralnodor.app.ui.components.PrimaryButton
import com.ralnodor.app.ui.components.SecondaryButton
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.wodPress

import theme.LocalWodColors
import theme.Spacing
import theme.WodShapes
import theme.WodType
import theme.withWeight
import widgets.DatePickerSheet
import widgets.ExerciseRowItem
import widgets.ScoreBadge
import widgets.SupersetRow
import widgets.WarmupRow
import app.data2.WorkoutItemFull as WorkoutRow
import app.data2.WorkoutFull as WorkoutWithRows

import java.time.format.DateTimeFormatter
import java.time.format.TextStyle as DateTextStyle
import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Built once, with the default locale read at class load, so a later locale change is not picked
 * up; with an English locale, March 5 formats as "Mar 5".
 */
val shortDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())

/**
 * Draws one block's header: a collapse toggle with the title and score badge, an add button, and
 * an options menu. When the block is collapsed or has no rows, a flat summary of its exercises
 * follows. Every control is disabled while a block pick is in progress.
 */
@Composable
fun BlockCard(
    workout: WorkoutWithRows,
    section: BlockSection,
    collapsed: Boolean,
    picking: Boolean,
    onToggleCollapse: () -> Unit,
    onAddExercise: () -> Unit,
    onPickExercises: () -> Unit,
    onAddSuperset: () -> Unit,
    onRename: () -> Unit,
    onScoreKindChange: (BlockScoreKind?) -> Unit,
    onMove: (Int) -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier
) {
    val colors = LocalWodColors.current
    // The full block list serves two purposes: it locates this block's index, and it is handed to
    // the menu content along with that index.
    val blocks = blocksOf(workout.workout)
    // Position of this block among the workout's blocks; 0 when it isn't listed.
    val index = blocks.indexOfFirst { it.blockId == section.block.blockId }.coerceAtLeast(0)
    // Kept as the MutableState object, not only as a delegate, because it is handed to
    // GymBlockSheetContent. The menu content and this card's dismiss handler then work on the same
    // flag; the score flag below is shared the same way.
    val menuState = remember { mutableStateOf(false) }
    var menuOpen by menuState
    val scoreMenuState = remember { mutableStateOf(false) }
    var scoreMenuOpen by scoreMenuState
    // Picking mode locks the header: tapping collapse, add or the menu during a pick would change
    // the list the user is choosing from.
    val enabled = !picking

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title row all remaining width, so the two icon buttons stay at
            // the right edge; the 44dp minimum height keeps the whole row tappable.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 44.dp)
                    .wodPress(onToggleCollapse, enabled = enabled),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The indicator takes "expanded", so it receives the inverse of collapsed.
                ExpandIndicator(!collapsed)
                Text(
                    text = section.title,
                    color = colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = WodType.heading.withWeight(FontWeight.Bold)
                )
                // The badge appears only when the block has a score kind; a null kind draws
                // nothing.
                section.block.scoreKind?.let { ScoreBadge(it.title) }
            }
            IconAction(
                icon = Icons.Default.Add,
                contentDescription = "Add exercise to ${section.title}",
                onClick = onAddExercise,
                size = 30.dp,
                tint = colors.primary,
                enabled = enabled
            )
            Box(contentAlignment = Alignment.TopStart) {
                IconAction(
                    icon = Icons.Default.MoreVert,
                    contentDescription = "${section.title} options",
                    onClick = { menuOpen = true },
                    size = 30.dp,
                    enabled = enabled
                )
                // Wrapping the button and the menu in one Box anchors the dropdown to the options
                // button.
                DropdownMenu(
                    expanded = menuOpen,
                    onDismissRequest = {
                        menuOpen = false
                        scoreMenuOpen = false
                    },
                    containerColor = colors.surface,
                    // One menu holds two lists: "Score" switches to the score kinds (and "No
                    // Score") without closing; every dismiss resets both flags. Move Up and Move
                    // Down report a step of -1 or +1.
                    content = composableAs(
                        GymBlockSheetContent(
                            section, onScoreKindChange, onPickExercises, onAddSuperset, onRename, index,
                            onMove, ArrayList(blocks), onDelete, scoreMenuState, menuState, colors
                        )
                    )
                )
            }
        }
        // A collapsed block (or an empty one) shows its exercises as a flat summary.
        if (collapsed && !picking || section.rows.isEmpty()) {
            // Because && binds tighter than ||, a collapsed block that is being picked from shows
            // no summary, while an empty block reaches this branch in any mode. Rows are
            // flattened: a single contributes its item and a superset contributes all of its
            // items, so one single plus a two-item superset yields three rows. Children of any
            // other kind add nothing.
            val rows = section.rows.filterIsInstance<BlockChild>().flatMap { child ->
                when (child) {
                    is SingleChild -> listOf(child.item)
                    is SupersetChild -> child.items
                    else -> emptyList()
                }
            }
            CollapsedRowList(rows, Modifier.padding(start = 22.dp, bottom = 4.dp))
        }
    }
}

/**
 * Writes a Boolean MutableState from plain, non-composable code.
 */
fun setFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * A full-width 1dp rule in the theme's divider colour, used between the fields of TitleCard.
 */
@Composable
fun Divider() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(LocalWodColors.current.divider, RectangleShape)
    )
}

/**
 * A borderless text field with a placeholder overlaid in the same Box. The placeholder is composed
 * only while value is empty, so it disappears on the first typed character. The keyboard
 * capitalises the start of each sentence.
 */
@Composable
@JvmName("InlineTextField")
fun InlineTextField(
    value: String,
    onChange: (String) -> Unit,
    placeholder: String,
    style: TextStyle,
    color: Color,
    modifier: Modifier,
    singleLine: Boolean = true
) {
    val colors = LocalWodColors.current
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        if (value.isEmpty()) {
            // The placeholder reuses the field's text style, so it lines up with typed text, but
            // is drawn in the secondary colour at 60% opacity.
            Text(placeholder, color = colors.textSecondary.copy(alpha = 0.6f), style = style)
        }
        BasicTextField(
            value = value,
            onValueChange = onChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = style.copy(color = color),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            singleLine = singleLine,
            cursorBrush = SolidColor(colors.primary)
        )
    }
}

/**
 * Renders one list entry, either a single exercise or a superset, and binds its callbacks to
 * actions. selectedId is the currently selected superset, which drives the join and add offers.
 * With allowGrouping false, the grouping callbacks are passed as null.
 */
@Composable
fun RowView(
    workout: WorkoutWithRows,
    child: BlockChild,
    actions: BuilderActions,
    selectedId: String?,
    collapsedSupersetIds: Set<String>,
    selecting: Boolean,
    onSelect: (String?) -> Unit,
    onToggleCollapse: (String) -> Unit,
    modifier: Modifier = Modifier,
    allowGrouping: Boolean = true
) {
    // Children of any other BlockChild kind render nothing here.
    when (child) {
        is SingleChild -> {
            // Joining only applies when the current selection is one of this workout's supersets.
            val selectedGroupId = selectedId?.takeIf { id -> workout.supersetGroups.any { it.id == id } }
            // selectedGroupId is non-null only when the selection matches one of this workout's
            // superset groups, so a stale or foreign id offers no join.
            ExerciseRowItem(
                row = child.item,
                onEdit = { actions.addExercise(child.item) },
                onPair = if (allowGrouping) {
                    { actions.startSuperset(child) }
                } else null,
                onRemove = { actions.removeExercise(child.item) },
                onJoinSelected = if (selectedGroupId != null && allowGrouping) {
                    {
                        // The selected group id goes to setExerciseNote, then the selection is
                        // cleared. Without that clear, every other single row would keep offering
                        // a join, since onJoinSelected depends only on a selection being present.
                        actions.setExerciseNote(child.item, selectedGroupId)
                        onSelect(null)
                    }
                } else null,
                selecting = selecting,
                modifier = modifier,
                onShowHistory = BuilderModelAction(actions, child, 1) as () -> Unit
            )
        }
        is SupersetChild -> {
            // The hero name is computed from this superset's rows together with the workout's
            // notes and title; see heroWodName.
            val heroName = heroWodName(workout, child.items)
            val group = child.group
            // The numbering lambda gives a group's 1-based position among the workout's groups, so
            // the third group yields 3. An id that is not found gives -1 + 1 = 0.
            val title = supersetTitle(workout, group) { groupId ->
                workout.supersetGroups.indexOfFirst { it.id == groupId } + 1
            }
            // Add is offered only when a different superset of this workout is selected. Selecting
            // this superset itself or an unknown id offers nothing.
            SupersetRow(
                title = title,
                heroName = heroName,
                rows = child.items,
                onRemove = { actions.setNotes(group.id) },
                // Adding applies when another of this workout's supersets is selected.
                onAddSelected = if (selectedId != group.id && allowGrouping && workout.supersetGroups.any { it.id == selectedId }) {
                    {
                        // After the add the selection is cleared, so no other row keeps showing
                        // the add offer.
                        actions.addToSelection(child, selectedId)
                        onSelect(null)
                    }
                } else null,
                selected = selectedId == group.id,
                onSelect = { onSelect(child.id) },
                onDeselect = { onSelect(null) },
                collapsed = group.id in collapsedSupersetIds,
                onToggleCollapse = { onToggleCollapse(child.id) },
                selecting = selecting,
                modifier = modifier,
                allowGrouping = allowGrouping,
                onShowHistory = showHistoryRef(actions)
            )
        }
    }
}

/**
 * A caption-styled section label, indented to the screen margin with extra space above it.
 */
@Composable
fun SectionHeader(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = Spacing.screen, top = 28.dp, bottom = 6.dp),
        color = LocalWodColors.current.textSecondary,
        style = WodType.caption.withWeight(FontWeight.SemiBold)
    )
}

/**
 * The card at the top of the list. It edits the workout's title, client tag and notes, shows
 * recent-tag chips, and when allowed shows a send-target row, followed by the Add Block row. Each
 * edit is reported through actions; nothing is stored here.
 */
@Composable
fun TitleCard(
    workout: WorkoutWithRows,
    extras: BuilderExtras,
    actions: BuilderActions,
    editingTags: Boolean,
    onToggleEditTags: () -> Unit,
    picking: Boolean,
    onAddBlock: () -> Unit
) {
    val colors = LocalWodColors.current
    val entity = workout.workout

    Column(
        modifier = Modifier
            .padding(horizontal = Spacing.screen)
            .padding(top = Spacing.small)
            .fillMaxWidth()
            .clip(WodShapes.card)
            .background(colors.surface, RectangleShape)
            .padding(horizontal = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title edits are routed to actions::setSubtitle.
        InlineTextField(
            value = entity.title,
            onChange = actions::setSubtitle,
            placeholder = "Workout Name",
            style = WodType.title.withWeight(FontWeight.Bold),
            color = colors.textPrimary,
            modifier = Modifier.padding(vertical = Spacing.medium)
        )
        Divider()
        // The row's vertical padding is Spacing.medium minus 6dp, because the field inside adds
        // 6dp of its own. The total matches the Spacing.medium padding around the other fields.
        Row(
            modifier = Modifier.padding(vertical = Spacing.medium - 6.dp),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Default.Person, null, Modifier.size(15.dp), tint = colors.textSecondary)
            InlineTextField(
                value = entity.clientTag,
                onChange = actions::setName,
                placeholder = "Who's this for? (optional)",
                style = WodType.label,
                color = colors.textPrimary,
                modifier = Modifier.weight(1f).padding(vertical = 6.dp)
            )
            // The Edit/Done toggle is shown only when suggestions exist. WorkoutBuilderContent
            // also leaves edit mode when they run out, so the mode cannot get stuck with no toggle
            // to end it.
            if (extras.suggestedTags.isNotEmpty()) {
                Box(
                    modifier = Modifier.size(width = 44.dp, height = 32.dp).wodPress(onToggleEditTags),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = if (editingTags) "Done" else "Edit",
                        color = colors.primary,
                        style = WodType.caption.withWeight(FontWeight.Medium)
                    )
                }
            }
        }

        // Recent client tags: tap to apply, long-press for the hide menu.
        if (extras.suggestedTags.isNotEmpty()) {
            // Chips scroll sideways, so any number of suggestions fits on one line.
            Row(
                modifier = Modifier
                    .horizontalScroll(rememberScrollState())
                    .padding(bottom = Spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.Top
            ) {
                // The menu flag is remembered by position inside this loop, not by tag. If the
                // list reorders while a menu is open, the open state stays with the slot rather
                // than with the tag.
                extras.suggestedTags.forEach { tag ->
                    var menuOpen by remember { mutableStateOf(false) }
                    Box(contentAlignment = Alignment.TopStart) {
                        // In edit mode a tap calls actions.setTitle(tag), the same call the Hide
                        // item makes. Otherwise the tag goes to actions.setName, the handler the
                        // client field itself uses. No press ripple is drawn.
                        Row(
                            modifier = Modifier
                                .heightIn(min = 32.dp)
                                .combinedClickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onLongClick = { menuOpen = true },
                                    onClick = {
                                        if (editingTags) actions.setTitle(tag) else actions.setName(tag)
                                    }
                                ),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Row(
                                modifier = Modifier
                                    .clip(CircleShape)
                                    .background(colors.divider, RectangleShape)
                                    .padding(horizontal = 10.dp, vertical = 5.dp),
                                horizontalArrangement = Arrangement.spacedBy(4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Normal mode marks chips with a leading "+"; edit mode replaces
                                // it with a trailing close icon.
                                if (!editingTags) {
                                    Text(
                                        "+",
                                        color = colors.primary,
                                        style = WodType.caption.withWeight(FontWeight.Medium)
                                    )
                                }
                                Text(
                                    text = tag,
                                    color = colors.textPrimary,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                    style = WodType.caption.withWeight(FontWeight.Medium)
                                )
                                if (editingTags) {
                                    Icon(Icons.Default.Close, null, Modifier.size(10.dp), tint = colors.textSecondary)
                                }
                            }
                        }
                        // A long-press opens this per-chip menu; choosing Hide closes it before
                        // reporting the tag.
                        DropdownMenu(
                            expanded = menuOpen,
                            onDismissRequest = { menuOpen = false },
                            containerColor = colors.surface
                        ) {
                            DropdownMenuItem(
                                text = { Text("Hide", color = colors.textPrimary) },
                                onClick = {
                                    menuOpen = false
                                    actions.setTitle(tag)
                                }
                            )
                        }
                    }
                }
            }
        }

        Divider()
        // Notes are the only field here that allows multiple lines; edits go to actions::setUnit.
        InlineTextField(
            value = entity.notes,
            onChange = actions::setUnit,
            placeholder = "Session notes (e.g. \"Deload week\")",
            style = WodType.note,
            color = colors.textSecondary,
            modifier = Modifier.padding(vertical = Spacing.medium),
            singleLine = false
        )

        // The send row appears only when canSend is true; tapping it calls actions.reset. The
        // summary is drawn in the secondary colour while no targets are chosen and in the primary
        // colour otherwise.
        if (extras.canSend) {
            Divider()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wodPress({ actions.reset() })
                    .padding(vertical = Spacing.medium),
                horizontalArrangement = Arrangement.spacedBy(Spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(Icons.Default.Send, null, Modifier.size(13.dp), tint = colors.primary)
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                    Text("Send to", color = colors.textPrimary, style = WodType.label)
                    Text(
                        text = extras.sendSummary,
                        color = if (extras.sendIsEmpty) colors.textSecondary else colors.primary,
                        style = WodType.caption
                    )
                }
                Icon(Icons.Default.ChevronRight, null, Modifier.size(12.dp), tint = colors.textSecondary)
            }
        }

        Divider()
        // Add Block is dimmed to 60% and disabled when blockRows is empty. During a pick it is
        // also disabled but not dimmed, because the alpha depends only on noRows.
        val noRows = blockRows(workout).isEmpty()
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (noRows) 0.6f else 1.0f)
                .wodPress(onAddBlock, enabled = !noRows && !picking)
                .padding(vertical = Spacing.medium),
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Default.PlaylistAdd,
                null,
                Modifier.size(14.dp),
                tint = if (!noRows) colors.accent else colors.textSecondary
            )
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Text("Add Block", color = colors.textPrimary, style = WodType.label)
                // The subtitle explains why the row is inactive when there are no rows to group.
                Text(
                    text = if (!noRows) "Pick exercises to group into a block" else "Add exercises first",
                    color = colors.textSecondary,
                    style = WodType.small
                )
            }
            Icon(Icons.Default.Add, null, Modifier.size(14.dp), tint = colors.textSecondary)
        }
    }
}

/**
 * Holds UI state only; the workout itself comes in as a parameter and every change goes out
 * through actions. Three lists of ids drive the layout: collapsed blocks, collapsed supersets and
 * the rows chosen in pick mode.
 */
@Composable
fun WorkoutBuilderContent(
    workout: WorkoutWithRows,
    extras: BuilderExtras,
    actions: BuilderActions,
    modifier: Modifier = Modifier,
    selectedId: String? = null
) {
    val colors = LocalWodColors.current
    // selectedId seeds the selection only on first composition. rememberSaveable has no key here,
    // so later changes to the parameter are ignored.
    val selectedRowId = rememberSaveable { mutableStateOf(selectedId) }
    var collapsedBlockIds by rememberSaveable { mutableStateOf(emptySet<String>()) }
    var collapsedSupersetIds by rememberSaveable { mutableStateOf(emptySet<String>()) }
    // Pick mode and the rename target use plain remember, so they are lost on a configuration
    // change. The selection, collapse sets and tag mode use rememberSaveable and survive one.
    val blockPick = remember { mutableStateOf<BlockPick?>(null) }
    var renamingBlock by remember { mutableStateOf<Block?>(null) }
    var editingTags by rememberSaveable { mutableStateOf(false) }

    val noTags = extras.suggestedTags.isEmpty()
    // Keyed on noTags, so the effect reruns only when suggestions appear or run out, and clears
    // edit mode once none are left.
    LaunchedEffect(noTags) {
        if (noTags) editingTags = false
    }

    val hasRows = workout.items.isNotEmpty()
    // The set is rebuilt on every composition, but the LaunchedEffect below compares it by
    // equality and restarts only when group membership changes.
    val groupIds = workout.supersetGroups.map { it.id }.toSet()
    // Starting from the groups present at first display means existing supersets are never treated
    // as new.
    var knownGroupIds by remember { mutableStateOf(groupIds) }
    var scrollToId by remember { mutableStateOf<String?>(null) }
    val requester = remember { BringIntoViewRequester() }

    // A freshly created superset is scrolled into view once it shows up.
    LaunchedEffect(groupIds) {
        // Known {a, b} and current {a, b, c} give added {c}, so scrollToId becomes c. Removing a
        // group leaves added empty, and nothing scrolls. When several groups appear at once, only
        // the first in set order is used.
        val added = groupIds - knownGroupIds
        knownGroupIds = groupIds
        added.firstOrNull()?.let { scrollToId = it }
    }
    // The effect runs after the composition that set scrollToId, by which time the matching row
    // has attached the requester. Resetting to null lets the same id trigger again later.
    LaunchedEffect(scrollToId) {
        if (scrollToId != null) {
            requester.bringIntoView()
            scrollToId = null
        }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow calls actions::clearAll, and Save in the bar is disabled until the
        // workout has at least one item.
        TopBar(
            title = "Edit Workout",
            onBack = actions::clearAll,
            trailing = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The workout's day; a tap opens the date picker.
                    composableAs<@Composable RowScope.() -> Unit>(BuilderSectionContent(actions, colors, workout.workout, 0))(this)
                    TextButton(onClick = actions::save, enabled = hasRows) {
                        Text("Save", color = colors.primary, style = WodType.caption)
                    }
                }
            }
        )

        // While picking exercises for a block, every block is shown expanded.
        val visibleCollapsed = if (blockPick.value == null) collapsedBlockIds else emptySet()
        // The row list is rebuilt on every composition from the workout and from the collapse set
        // currently in effect, which is empty during a pick.
        val items = WorkoutDraft.buildRows(workout, visibleCollapsed)
        val warmups = warmupsOf(workout)
        // Warmup reordering is keyed by item id and reports from/to positions within the warmup
        // list to actions.move.
        val warmupOrder = rememberReorderState(ArrayList(warmups.map { it.item.id })) { from, to ->
            actions.move(from, to)
        }
        // The from/to positions count within items, so the same visibleCollapsed set that built
        // items is passed along with them.
        val itemOrder = rememberReorderState(ArrayList(items.map { it.id })) { from, to ->
            actions.setRange(from, to, visibleCollapsed)
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Add Block starts a pick with no block, which makes the pick title "Block N+1".
            TitleCard(
                workout = workout,
                extras = extras,
                actions = actions,
                editingTags = editingTags,
                onToggleEditTags = { editingTags = !editingTags },
                picking = blockPick.value != null,
                onAddBlock = { startBlockPick(workout, selectedRowId, blockPick, null) }
            )

            // The Warmup section is omitted entirely when there are no warmups.
            if (warmups.isNotEmpty()) {
                SectionHeader("Warmup")
                warmups.forEach { row ->
                    Row(
                        modifier = Modifier.reorderItem(warmupOrder, row.item.id)
                            .padding(start = Spacing.screen, top = 6.dp, end = 8.dp, bottom = 6.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        WarmupRow(
                            row,
                            { actions.addExercise(row) },
                            { actions.removeExercise(row) },
                            Modifier.weight(1f)
                        )
                        DragHandle(warmupOrder, row.item.id)
                    }
                }
            }

            // The Workout section shows when either blockRows or blocksOf yields anything, so an
            // empty block still gets a header.
            if (blockRows(workout).isNotEmpty() || blocksOf(workout.workout).isNotEmpty()) {
                SectionHeader("Workout")
                items.forEach { item ->
                    when (item) {
                        // The loose-rows marker is matched by equality with its single instance.
                        // It is also a reorderable entry, so it can be dragged like any row.
                        LooseHeader.INSTANCE -> {
                            Text(
                                text = "NOT IN A BLOCK",
                                modifier = Modifier.reorderItem(itemOrder, item.id)
                                    .fillMaxWidth()
                                    .padding(start = Spacing.screen, top = 10.dp + 16.dp, end = Spacing.screen),
                                color = colors.textSecondary,
                                style = WodType.eyebrow.withWeight(FontWeight.SemiBold).copy(letterSpacing = 1.5.sp)
                            )
                        }
                        is BlockItem -> {
                            val section = item.section
                            val block = section.block
                            // collapsed reads collapsedBlockIds directly, not visibleCollapsed, so
                            // the header still shows its state during a pick. BlockCard itself
                            // suppresses the summary while picking.
                            BlockCard(
                                workout = workout,
                                section = section,
                                collapsed = block.blockId in collapsedBlockIds,
                                picking = blockPick.value != null,
                                onToggleCollapse = {
                                    collapsedBlockIds = if (block.blockId in collapsedBlockIds) {
                                        // Toggling builds a new set rather than mutating one, so
                                        // the saveable state sees a changed value.
                                        collapsedBlockIds - block.blockId
                                    } else {
                                        collapsedBlockIds + block.blockId
                                    }
                                },
                                onAddExercise = { actions.selectDay(block.blockId) },
                                onPickExercises = { startBlockPick(workout, selectedRowId, blockPick, block) },
                                // A new superset at the head of this block.
                                onAddSuperset = { actions.setLabel(block.blockId) },
                                onRename = { renamingBlock = block },
                                onScoreKindChange = { kind -> actions.setScoreKind(kind, block.blockId) },
                                onMove = { step -> actions.setItemAt(step, block.blockId) },
                                onDelete = {
                                    actions.remove(block.blockId)
                                    collapsedBlockIds = collapsedBlockIds - block.blockId
                                },
                                modifier = Modifier.reorderItem(itemOrder, item.id)
                                    .padding(start = Spacing.screen, top = 10.dp, end = Spacing.screen)
                            )
                        }
                        is ChildItem -> {
                            // A ChildItem wraps one row, single or superset; in pick mode it
                            // becomes a checkable tile.
                            val child = item.row
                            val pick = blockPick.value
                            // The end padding is 8dp beside the drag handle and full screen
                            // padding in pick mode, where no handle is drawn. The requester is
                            // attached only to the row whose id matches scrollToId.
                            Row(
                                modifier = Modifier.reorderItem(itemOrder, item.id)
                                    .then(
                                        if (child.id == scrollToId) Modifier.bringIntoViewRequester(requester)
                                        else Modifier
                                    )
                                    .padding(
                                        start = Spacing.screen,
                                        top = 6.dp,
                                        end = if (pick == null) 8.dp else Spacing.screen,
                                        bottom = 6.dp
                                    ),
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                if (pick != null) {
                                    // Rows already in the target block are locked in as selected.
                                    val inBlock = pick.blockId != null && child.label == pick.blockId
                                    // With pick.blockId "b1", a row labelled "b1" is checked and
                                    // its tap is disabled. Any other row is checked only while its
                                    // id is in rowIds.
                                    val checked = inBlock || child.id in pick.rowIds
                                    Box(
                                        modifier = Modifier.weight(1f).wodPress(
                                            {
                                                // Tapping toggles membership: an id already present
                                                // is removed, and an absent one is added.
                                                val ids = if (child.id in pick.rowIds) {
                                                    pick.rowIds - child.id
                                                } else {
                                                    pick.rowIds + child.id
                                                }
                                                // A new BlockPick replaces the value, so the state
                                                // change is observed and the block id and title
                                                // carry over unchanged.
                                                blockPick.value = BlockPick(pick.blockId, pick.title, ids)
                                            },
                                            enabled = !inBlock
                                        ),
                                        contentAlignment = Alignment.TopStart
                                    ) {
                                        // During a pick the row is drawn for display only. Its
                                        // selection and collapse callbacks do nothing, and
                                        // grouping is off, so no pair, join or add offer is given.
                                        RowView(
                                            workout = workout,
                                            child = child,
                                            actions = actions,
                                            selectedId = selectedRowId.value,
                                            collapsedSupersetIds = collapsedSupersetIds,
                                            selecting = true,
                                            onSelect = {},
                                            onToggleCollapse = {},
                                            allowGrouping = false
                                        )
                                        // The border overlays the whole tile through
                                        // matchParentSize and turns transparent when unchecked, so
                                        // checking a row never shifts the layout.
                                        Box(
                                            Modifier
                                                .matchParentSize()
                                                .border(
                                                    2.dp,
                                                    if (checked) colors.accent else Color.Transparent,
                                                    WodShapes.small
                                                )
                                        )
                                        // The check icon sits at the tile's top-right corner, and
                                        // its content description reports the state for
                                        // accessibility.
                                        Icon(
                                            imageVector = if (checked) Icons.Default.CheckCircle else Icons.Default.RadioButtonUnchecked,
                                            contentDescription = if (checked) "Selected" else "Not selected",
                                            modifier = Modifier
                                                .align(Alignment.TopEnd)
                                                .padding(Spacing.medium)
                                                .size(26.dp),
                                            tint = if (checked) colors.accent else colors.textSecondary
                                        )
                                    }
                                } else {
                                    // Normal mode: the row can be selected, and its supersets
                                    // collapse through collapsedSupersetIds.
                                    RowView(
                                        workout = workout,
                                        child = child,
                                        actions = actions,
                                        selectedId = selectedRowId.value,
                                        collapsedSupersetIds = collapsedSupersetIds,
                                        selecting = false,
                                        onSelect = { selectedRowId.value = it },
                                        onToggleCollapse = { id ->
                                            collapsedSupersetIds = if (id in collapsedSupersetIds) {
                                                collapsedSupersetIds - id
                                            } else {
                                                collapsedSupersetIds + id
                                            }
                                        },
                                        modifier = Modifier.weight(1f)
                                    )
                                    // The handle uses the same reorder state and id as the row's
                                    // reorderItem modifier, so both refer to the same entry.
                                    DragHandle(itemOrder, item.id)
                                }
                            }
                        }
                    }
                }
            }
            // Bottom space so the last row can scroll clear of the list's end.
            Spacer(Modifier.height(Spacing.screen))
        }

        // The bottom bar sits outside the scrolling column, so it stays visible; its background is
        // 94% opaque.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background.copy(alpha = 0.94f)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val pick = blockPick.value
            // Pick mode replaces the add buttons and the save button with the pick prompt, Cancel
            // and confirm.
            if (pick != null) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = Spacing.screen)
                        .padding(top = Spacing.medium, bottom = Spacing.large),
                    verticalArrangement = Arrangement.spacedBy(Spacing.medium)
                ) {
                    Text(
                        text = "Pick exercises to add to ${pick.title}",
                        color = colors.textPrimary,
                        style = WodType.heading.withWeight(FontWeight.Medium)
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel drops the pick without reporting anything, so no rows move.
                        SecondaryButton("Cancel", { blockPick.value = null }, Modifier.weight(1f))
                        val ids = pick.rowIds
                        // With three rows picked, the label reads "Add 3 to Block 2". The button
                        // is disabled at zero, and confirming sends the block id and the chosen
                        // ids to actions.setTags. The block id is null when the pick began from
                        // Add Block.
                        PrimaryButton(
                            if (ids.isEmpty()) "Add" else "Add ${ids.size} to ${pick.title}",
                            {
                                actions.setTags(pick.blockId, pick.rowIds)
                                blockPick.value = null
                            },
                            Modifier.weight(1f),
                            enabled = ids.isNotEmpty()
                        )
                    }
                }
            } else {
                // The add buttons: Exercise calls selectDay(null), Warmup calls confirm, and
                // Superset passes the current selection, possibly null, to setLabel.
                Row(
                    modifier = Modifier
                        .padding(horizontal = Spacing.screen)
                        .padding(top = Spacing.medium),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    SecondaryButton("Exercise", { actions.selectDay(null) }, Modifier.weight(1f), icon = Icons.Default.Add)
                    SecondaryButton("Warmup", actions::confirm, Modifier.weight(1f), icon = Icons.Default.Add)
                    SecondaryButton(
                        "Superset",
                        { actions.setLabel(selectedRowId.value) },
                        Modifier.weight(1f),
                        icon = Icons.Default.Add
                    )
                }
                // With no items, the save button is dimmed to half opacity, disabled, and also
                // marked disabled for accessibility.
                PrimaryButton(
                    extras.saveTitle,
                    actions::save,
                    Modifier
                        .padding(horizontal = Spacing.screen)
                        .padding(top = Spacing.medium, bottom = Spacing.large)
                        .alpha(if (hasRows) 1.0f else 0.5f)
                        .semantics { if (!hasRows) disabled() },
                    enabled = hasRows
                )
            }
        }
    }

    // The rename sheet shows while renamingBlock is set, prefilled with the block's name. Its hint
    // is the name blockName gives the same id with an empty name. Saving sends the text to
    // setPair, and any dismissal clears renamingBlock.
    pendingRename(renamingBlock)?.let { block ->
        TextPromptSheet(
            "Block Name",
            "Leave it empty to keep the number.",
            block.name,
            blockName(workout.workout, Block(block.blockId, "", null)),
            "Save",
            { name -> actions.setPair(block.blockId, name) },
            { renamingBlock = null }
        )
    }
}

/**
 * Enters pick mode with an empty choice. An existing block supplies its own id and name; a null
 * block gives a null id and the title "Block N+1", so a workout with two blocks shows "Block 3".
 */
fun startBlockPick(
    workout: WorkoutWithRows,
    selectedRowId: MutableState<String?>,
    blockPick: MutableState<BlockPick?>,
    block: Block?
) {
    // The superset selection is cleared first, so a join or add offer does not carry over into
    // pick mode.
    Haptics.tick()
    selectedRowId.value = null
    val blockId = block?.blockId
    val entity = workout.workout
    val name = block?.let { blockName(entity, it) } ?: "Block ${blocksOf(entity).size + 1}"
    blockPick.value = BlockPick(blockId, name, emptySet())
}

/**
 * Returns its argument unchanged; the rename sheet shows whenever the result is non-null.
 */
fun pendingRename(block: Block?): Block? = block

/**
 * Gathers the draft and the related data, derives the labels and tag suggestions, and builds the
 * actions object. It then composes WorkoutBuilderContent and any sheet whose flag is set. Without
 * a draft it shows only a placeholder screen.
 */
@Composable
fun WorkoutBuilderScreen(nav: NavController, entry: NavBackStackEntry) {
    val colors = LocalWodColors.current
    val workoutState = WorkoutDraft.workoutFlow.collectAsStateWithLifecycle()
    val draftId = WorkoutDraft.draftId.collectAsStateWithLifecycle()
    // The flow is created once inside remember. Creating it on every recomposition would restart
    // the collection each time.
    val savedWorkoutsFlow = remember { AppGraph.workouts.recentWorkouts() }
    val savedWorkouts by savedWorkoutsFlow.collectAsStateWithLifecycle(emptyList())
    // If building the settings flow throws, a constant null flow replaces it, and the hidden-tag
    // map is parsed from null.
    val hiddenTagsFlow = remember {
        runCatching { AppGraph.settings.stringFlow("hiddenClientTags", null) }.getOrNull()
            ?: MutableStateFlow<String?>(null)
    }
    val hiddenTagsRaw = hiddenTagsFlow.collectAsStateWithLifecycle()
    val gym: GymManager? = GymManager
    // With no gym, sending is off through a flow that only ever emits false.
    val sendEnabledFlow = remember(gym) { gym?.sendEnabled ?: flowOf(false) }
    val sendEnabled by sendEnabledFlow.collectAsStateWithLifecycle(false)
    // The send target and the sheet flags use plain remember. They are passed to
    // ProgramBuilderActions, so its handlers can open the sheets composed below.
    val target = remember { mutableStateOf(SendTarget()) }
    val editingExerciseId = remember { mutableStateOf<String?>(null) }
    val showDatePicker = remember { mutableStateOf(false) }
    val showTargetPicker = remember { mutableStateOf(false) }
    val showSendConfirm = remember { mutableStateOf(false) }
    val showUnsavedPrompt = remember { mutableStateOf(false) }

    DisposableEffect(entry) {
        onDispose { }
    }

    val workout = workoutState.value
    // Without a draft, only the placeholder is composed. The early return skips the actions, the
    // content and every sheet.
    if (workout == null) {
        Column(
            modifier = Modifier.fillMaxSize().background(colors.background, RectangleShape),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TopBar(title = "Edit Workout", onBack = { nav.popBackStack() })
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("No workout in progress", color = colors.textSecondary, style = WodType.body)
            }
        }
        return
    }

    // Unsaved changes count only while a draft id exists.
    val hasChanges = draftId.value != null && WorkoutDraft.hasUnsavedChanges
    // The recipient count is 0 whenever sending is off or there is no gym.
    val recipientCount = if (sendEnabled && gym != null) {
        gym.recipientIds(target.value, GymRoster.currentState()).size
    } else {
        0
    }
    // A count of 1 gives "1 person"; any other count, including 0, gives "N people".
    val people = if (recipientCount == 1) "1 person" else "$recipientCount people"
    // editingIdFlow is read as a plain value, not collected, so this line re-runs only when
    // something else recomposes the screen.
    val editing = WorkoutDraft.editingIdFlow.value != null
    // Sending now needs a non-empty target, unlike canSend below, which only decides whether the
    // send row is shown.
    val canSendNow = sendEnabled && !editing && gym != null && !target.value.hasNoTargets()
    val date = scheduledDate(workout.workout)
    // With an English locale, this reads like "Friday, March 7".
    val dateLabel = date.dayOfWeek.getDisplayName(DateTextStyle.FULL, Locale.getDefault()) + ", " +
        date.month.getDisplayName(DateTextStyle.FULL, Locale.getDefault()) + " " + date.dayOfMonth

    // The handler is active only with unsaved changes; otherwise system back falls through to the
    // default behaviour.
    BackHandler(enabled = hasChanges) { leaveBuilder(nav, draftId, showUnsavedPrompt) }

    val actions = ProgramBuilderActions(
        nav, draftId, showUnsavedPrompt, showDatePicker, hiddenTagsRaw, showTargetPicker,
        editingExerciseId, canSendNow, showSendConfirm, target, gym
    )

    // Recent client tags from saved workouts, newest first, skipping the current tag and
    // any tag hidden after the workout that used it was created.
    val currentTag = workout.workout.clientTag
    // Workouts are read newest first. The first occurrence of a tag decides whether it is kept:
    // seen.add returns false on a repeat, so older uses are ignored. Blank and current tags are
    // skipped. A tag hidden at time 100 reappears if its newest use was created at 150, but stays
    // hidden if that use was at 90. At most six tags are offered.
    val hidden = HiddenClientTags.parse(hiddenTagsRaw.value)
    val seen = LinkedHashSet<String>()
    val recentTags = ArrayList<String>()
    for (saved in savedWorkouts.sortedWith(compareByDescending { it.workout.createdAt })) {
        val tag = saved.workout.clientTag.trim()
        if (tag.isEmpty() || tag == currentTag || !seen.add(tag)) continue
        val createdAt = saved.workout.createdAt
        val hiddenAt = hidden[tag]
        if (hiddenAt != null && createdAt <= hiddenAt) continue
        recentTags.add(tag)
    }
    val tagSuggestions = recentTags.take(6)

    val canSend = sendEnabled && !editing && gym != null
    // The summary comes from the gym for the current target; with no gym it reads "Nobody yet".
    val sendTargetLabel = if (gym != null) {
        gym.summaryText(target.value, GymRoster.currentState())
    } else {
        "Nobody yet"
    }
    // Editing takes precedence; otherwise a ready send gives, for example, "Save & Send to 2
    // people".
    val saveLabel = when {
        editing -> "Save Changes"
        canSendNow -> "Save & Send to $people"
        else -> "Save Workout"
    }

    WorkoutBuilderContent(
        workout,
        BuilderExtras(hasChanges, tagSuggestions, canSend, sendTargetLabel, target.value.hasNoTargets(), saveLabel),
        actions
    )

    // If the row being edited no longer exists, the id is cleared during composition, which
    // schedules another pass without the sheet.
    val editingId = editingExerciseId.value
    if (editingId != null) {
        val row = workout.items.firstOrNull { it.item.id == editingId }
        if (row == null) {
            editingExerciseId.value = null
        } else {
            ExerciseEditSheet(row, { updated -> WorkoutDraft.updateRow(updated) }, { editingExerciseId.value = null })
        }
    }

    // A picked date goes straight to WorkoutDraft.setDate; the sheet's dismissal only hides it.
    if (showDatePicker.value) {
        DatePickerSheet(
            scheduledDate(workout.workout),
            { picked -> WorkoutDraft.setDate(picked) },
            { showDatePicker.value = false }
        )
    }

    // The target sheet needs a gym, so the flag alone does not show it.
    if (showTargetPicker.value && gym != null) {
        SendTargetSheet(target.value, { target.value = it }, { showTargetPicker.value = false })
    }

    // listOfNotNull drops a null summaryLine, so the message then contains only the first
    // sentence. Send runs saveAndExit, and Change the Date reopens the date picker.
    if (showSendConfirm.value) {
        val message = listOfNotNull(
            "$people will get this workout for $dateLabel.",
            summaryLine(workout)
        ).joinToString(" ")
        ActionSheet(
            title = "Send for $dateLabel?",
            message = message,
            actions = listOf(
                SheetAction("Send for $dateLabel", false) { saveAndExit(canSendNow, nav, target, gym) },
                SheetAction("Change the Date", false) { showDatePicker.value = true }
            ).map { it.title to it.onClick },
            onDismiss = { showSendConfirm.value = false }
        )
    }

    // The prompt names the workout in quotes, or says "this workout" when the title is empty. Both
    // choices leave the screen: Save after a commit whose callback does nothing, Discard after
    // WorkoutDraft.discard.
    if (showUnsavedPrompt.value) {
        val title = workout.workout.title.ifEmpty { null }
        val subject = title?.let { "\"$it\"" } ?: "this workout"
        ActionSheet(
            title = "Save Changes?",
            message = "You have unsaved changes to $subject.",
            actions = listOf(
                SheetAction("Save", false) {
                    WorkoutDraft.commit { }
                    nav.popBackStack()
                },
                SheetAction("Discard Changes", true) {
                    WorkoutDraft.discard()
                    nav.popBackStack()
                }
            ).map { it.title to it.onClick },
            onDismiss = { showUnsavedPrompt.value = false }
        )
    }
}

/**
 * editing and the target are read before commit is called, and the send uses that captured target.
 * The commit callback sends only when sendNow is true, a gym exists and the saved result is
 * non-null. Editing pops one screen; otherwise the stack returns to the graph's start destination,
 * which is kept.
 */
fun saveAndExit(sendNow: Boolean, nav: NavController, target: State<SendTarget>, gym: GymManager?) {
    val editing = WorkoutDraft.editingIdFlow.value != null
    val sendTo = target.value
    WorkoutDraft.commit { saved -> if (sendNow && gym != null && saved != null) gym.send(saved, sendTo) }
    Haptics.tap()
    if (editing) {
        nav.popBackStack()
    } else {
        nav.popBackStack(nav.graph.findStartDestination().id, false)
    }
}

/**
 * Without a draft id, the screen simply pops. With unsaved changes, the prompt is shown instead of
 * leaving. Otherwise the draft is discarded before popping, so nothing of it remains.
 */
fun leaveBuilder(nav: NavController, draftId: State<String?>, showUnsavedPrompt: MutableState<Boolean>) {
    if (draftId.value == null) {
        nav.popBackStack()
        return
    }
    if (WorkoutDraft.hasUnsavedChanges) {
        showUnsavedPrompt.value = true
    } else {
        WorkoutDraft.discard()
        nav.popBackStack()
    }
}

/**
 * Each row is converted by heroInput, and the list is matched together with the workout's notes
 * and title. The result is null when HeroWodMatcher returns no match.
 */
fun heroWodName(workout: WorkoutWithRows, items: List<WorkoutRow>): String? {
    val entity = workout.workout
    val wod = HeroWodMatcher.findHero(ArrayList(items.map { heroInput(it) }), entity.notes, entity.title)
    return wod?.name
}
