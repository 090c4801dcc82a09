/*
 * Builds the screen for one day's workout session in Compose. WorkoutSessionScreen collects the
 * session, login and PR-version flows and ticks a clock every second. It derives hero matches, the
 * back label and the coach-update flag, then packs everything into a SessionScreenState and a
 * WorkoutScreenCallbacks. These pass down through SharePanel and DayNavigatorSurface to
 * WorkoutContent, or to a bare DayNavigator when no workout is loaded. WorkoutContent owns the
 * saved lists of collapsed block and group ids and stacks the detail header, warmup rows, block
 * cards or a flat superset list, and the summary button. User actions travel back up only through
 * the callbacks object.
 */
@file:JvmName("WorkoutScreenComposables")

package com.ralnodor.app.feature.workout

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.AppSession
import com.ralnodor.app.data.db.SupersetGroupEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockSection
import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.StandaloneItem
import com.ralnodor.app.data.model.OrderedLabeled as WorkoutRow
import com.ralnodor.app.data.model.blocks
import com.ralnodor.app.data.model.displayName
import com.ralnodor.app.data.model.elapsedMillis
import com.ralnodor.app.data.model.formatDuration
import com.ralnodor.app.data.model.isComplete
import com.ralnodor.app.data.model.isOptedOut
import com.ralnodor.app.data.model.isResolved
import com.ralnodor.app.data.model.mainItems
import com.ralnodor.app.data.model.prescription
import com.ralnodor.app.data.model.blockScore
import com.ralnodor.app.data.model.groupLabeled
import com.ralnodor.app.data.model.getUnassignedItems
import com.ralnodor.app.data.model.videoUrl
import com.ralnodor.app.data.model.warmupItems
import com.ralnodor.app.data.model.workoutDate
import com.ralnodor.app.data.model.buildStructure
import com.ralnodor.app.data.model.buildBlockGroups
import com.ralnodor.app.feature.calendar.parsePlanTag
import com.ralnodor.app.feature.gym.AssignedSync
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.prs.data.PrStore
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.GroupWhiteboard
import com.ralnodor.app.feature.workout.WorkoutExerciseRoute as WorkoutItemPage
import com.ralnodor.app.ui.components.AppIconButton
import com.ralnodor.app.ui.components.HeaderText
import com.ralnodor.app.ui.components.PullRefreshBox
import com.ralnodor.app.ui.components.ScreenTopBar
import com.ralnodor.app.ui.components.SymbolIcon
import com.ralnodor.app.ui.components.pressable
import com.ralnodor.app.ui.figures.ExerciseFigure
import com.ralnodor.app.ui.figures.draw
import com.ralnodor.app.ui.figures.rememberExerciseFigure
import core.Services
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import app.workout.report.HeroRef
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import plans.planNamesBySlug
import theme.AppShapes
import theme.AppType
import theme.LocalAppColors
import theme.tabular
import theme.withWeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.FitnessCenter
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Layers
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material.icons.filled.Videocam

/**
 * The locale is fixed to Locale.US, so day and month names stay English on any device. For
 * example, a Monday the 3rd of March renders as "Monday, Mar 3".
 */
val dayTitleFormat: DateTimeFormatter = DateTimeFormatter.ofPattern("EEEE, MMM d", Locale.US)

/**
 * Draws one block: a header row that toggles collapse, then either a short preview or the full
 * rows through rowsContent. A score entry follows, but only for scored blocks. The caller owns the
 * collapsed flag and flips it in onToggle.
 */
@Composable
fun BlockCard(
    section: BlockSection,
    full: WorkoutFull,
    state: SessionScreenState,
    actions: WorkoutScreenCallbacks,
    collapsed: Boolean,
    rowsContent: @Composable (List<WorkoutRow>) -> Unit,
    onToggle: () -> Unit,
) {
    val colors = LocalAppColors.current
    // Flattens the section's rows into single items. A standalone row gives its one item and a
    // group gives all of its items; any other row kind adds nothing. For example, one standalone
    // row plus a three-item superset gives 4 items.
    val items = section.rows.flatMap { row ->
        when (row) {
            is StandaloneItem -> listOf(row.item)
            is GroupItem -> row.items
            else -> emptyList()
        }
    }
    // The count of resolved items drives the header counter. With 3 of 4 resolved it shows "3/4"
    // in the muted colour, and at 4/4 it switches to the success colour.
    val resolved = items.count { isResolved(it.item) }
    // animateContentSize makes the switch between the collapsed preview and the full rows animate
    // the card's height instead of jumping.
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        val block = section.block
        // The whole header is the toggle target, at least 44 dp tall. Its children are merged into
        // one node, so accessibility announces the header as a single button.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .pressable(scaleOnPress = false, onClick = onToggle)
                .semantics(mergeDescendants = true) { role = Role.Button },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ExpandChevron(collapsed, colors.accent)
            // The title takes weight without filling, so a long title can shrink and wrap, while
            // the Spacer below pushes the counter to the far end.
            Text(
                section.title,
                modifier = Modifier.weight(1f, fill = false),
                color = colors.text,
                style = AppType.sectionTitle.withWeight(FontWeight.Bold),
            )
            // The chip appears only when the block has a score kind. It shows that kind's title.
            block.scoreKind?.let { TagChip(text = it.title, icon = null) }
            Spacer(Modifier.weight(1f))
            // An empty block shows no counter at all, which avoids a meaningless "0/0".
            if (items.isNotEmpty()) {
                Text(
                    "$resolved/${items.size}",
                    color = if (resolved == items.size) colors.success else colors.textMuted,
                    style = AppType.caption.withWeight(FontWeight.SemiBold).tabular(),
                )
            }
        }
        // A collapsed block shows the preview indented 22 dp from the start. An expanded block
        // hands its rows to the shared rowsContent, so group collapse state works the same inside
        // blocks as outside them.
        if (collapsed) {
            CollapsedPreview(items, Modifier.padding(start = 22.dp))
        } else {
            rowsContent(section.rows.filterIsInstance<WorkoutRow>())
        }
        // The score entry is shown whether or not the block is collapsed, as long as the block has
        // a score kind.
        if (block.scoreKind != null) {
            // Looks up any score already saved for this block id on the workout. The result is
            // null when none has been saved yet.
            val score: BlockScore? = blockScore(full.workout, block.blockId)
            // The arguments are positional. The save lambda tags each new score with this block's
            // id before passing it to onSaveScore, and the action runner is built from the
            // callbacks, the block and its title.
            ScoreEntry(
                block,
                section.title,
                score,
                state.hasGroup,
                { newScore: BlockScore -> actions.onSaveScore(section.block.blockId, newScore) },
                WorkoutActionRunner(6, actions, section.block, section.title),
                null,
                false,
            )
        }
    }
}

/**
 * Shows a tinted notice that the coach changed the plan. Tapping "Got It" calls onDismiss, and the
 * caller decides what that clears.
 */
@Composable
fun CoachUpdateBanner(onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.accent.copy(alpha = 0.12f))
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Info, contentDescription = null, modifier = Modifier.size(16.dp), tint = colors.accent)
        Text(
            "Coach updated this. Sets you already logged stay the same. The rest follow the new plan.",
            modifier = Modifier.weight(1f),
            color = colors.text,
            style = AppType.body,
        )
        Text(
            "Got It",
            modifier = Modifier.pressable(onClick = onDismiss).padding(4.dp),
            color = colors.accent,
            style = AppType.body.withWeight(FontWeight.SemiBold),
        )
    }
}

/**
 * Wraps a 13 dp icon in a 44 dp pressable box, so the tap target is much larger than the glyph.
 */
@Composable
fun IconLabelButton(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(44.dp).pressable(scaleOnPress = false, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Icon(icon, contentDescription, Modifier.size(13.dp), tint = LocalAppColors.current.accent)
    }
}

/** [IconLabelButton] as decompiled code calls it by hand. */
@JvmName("IconLabelButton")
fun IconLabelButton(changed: Int, composer: androidx.compose.runtime.Composer, icon: ImageVector, contentDescription: String, onClick: Function0<*>) =
    androidx.compose.runtime.drawComposable(composer, changed) { IconLabelButton(icon, contentDescription) { onClick.invoke() } }

/**
 * Steps the shown date back or forward one day through onShowDay. It adds a "Today" pill whenever
 * the shown date is not today.
 */
@Composable
fun DayNavigator(state: SessionScreenState, actions: WorkoutScreenCallbacks) {
    val colors = LocalAppColors.current
    // The row is drawn 14 dp left of its slot, and the Today box below is moved 14 dp back to the
    // right. Offsets move drawing only, not layout size.
    Row(
        modifier = Modifier.fillMaxWidth().offset(x = (-14).dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both arrows compute from state.date at tap time. For example, on a Tuesday the back
        // arrow asks for Monday and the forward arrow asks for Wednesday.
        IconLabelButton(Icons.AutoMirrored.Filled.ArrowBack, "Previous day") { actions.onShowDay(state.date.minusDays(1)) }
        val date = state.date
        HeaderText(date.format(dayTitleFormat), Modifier.padding(horizontal = 4.dp))
        IconLabelButton(Icons.AutoMirrored.Filled.ArrowForward, "Next day") { actions.onShowDay(state.date.plusDays(1)) }
        // The weighted spacer takes all the leftover width, which pushes the Today pill to the end
        // of the row.
        Spacer(Modifier.weight(1f).width(8.dp))
        // The pill is hidden on today's date, because jumping to the day already shown would do
        // nothing.
        if (date != state.today) {
            Box(
                modifier = Modifier.heightIn(min = 44.dp).offset(x = 14.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The text itself is the button. It is clipped to a pill, marked with the Button
                // role, and at least 32 dp tall inside a box at least 44 dp tall.
                Text(
                    "Today",
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(colors.chip)
                        .pressable(onClick = { actions.onShowDay(state.today) })
                        .semantics { role = Role.Button }
                        .heightIn(min = 32.dp)
                        .padding(horizontal = 12.dp, vertical = 7.dp),
                    color = colors.accent,
                    style = AppType.body.withWeight(FontWeight.SemiBold),
                )
            }
        }
    }
}

/**
 * Shows the full workout once one is loaded. Otherwise it shows only the day navigator on the
 * background, so the user can still move to other days.
 */
@Composable
fun DayNavigatorSurface(state: SessionScreenState, actions: WorkoutScreenCallbacks) {
    val colors = LocalAppColors.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        val full = state.full
        if (full != null) {
            WorkoutContent(full, state, actions)
        } else {
            Column(Modifier.fillMaxSize().background(colors.background).padding(20.dp)) {
                DayNavigator(state, actions)
            }
        }
    }
}

/**
 * Stacks the day navigator, the title with a share button, and a source line. Below those come the
 * client tag, the notes, the progress summary and the coach-update banner.
 */
@Composable
fun WorkoutDetail(full: WorkoutFull, state: SessionScreenState, actions: WorkoutScreenCallbacks) {
    val colors = LocalAppColors.current
    val workout = full.workout
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        DayNavigator(state, actions)
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Box(Modifier.weight(1f)) {
                WorkoutHeader(full, state, actions)
            }
            AppIconButton(
                Icons.Filled.Share,
                "Share workout",
                actions.onShare,
                Modifier.offset(y = (-4).dp).offset(x = 5.dp),
            )
        }
        // Picks at most one source line, in order of precedence. A sentFromGymName of
        // "shared-link" comes first, then a parsed plan tag, then a sender name. The result is
        // null when none of them apply.
        val source: SourceLine? = if (workout.sentFromGymName == "shared-link") {
            SourceLine("Shared by link", Icons.Filled.Link, SourceKind.Mine)
        } else {
            val slot = workout.parsePlanTag()
            if (slot != null) {
                val (slug, week, day) = slot
                // An unknown slug falls back to "Plan". For example, week 2, day 3 of an unlisted
                // plan reads "Plan · Week 2, Day 3".
                val plan = planNamesBySlug[slug] ?: "Plan"
                SourceLine("$plan \u00b7 Week $week, Day $day", Icons.Filled.CalendarMonth, SourceKind.Plan)
            } else {
                workout.sentByName?.let { coach ->
                    val label = workout.sentFromGymName?.let { gym -> "From $coach \u00b7 $gym" } ?: "From $coach"
                    SourceLine(label, Icons.Filled.Person, SourceKind.Coach)
                }
            }
        }
        if (source != null) {
            // The tint follows the kind of the source line chosen above.
            val kind = source.kind
            // The when is used as a value and has no else branch, so it must cover every
            // SourceKind. Adding a kind means adding a tint here.
            val tint = when (kind) {
                SourceKind.Mine -> LocalAppColors.current.accent
                SourceKind.Coach -> LocalAppColors.current.coach
                SourceKind.Plan -> LocalAppColors.current.plan
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(source.icon, contentDescription = null, modifier = Modifier.size(11.dp), tint = tint)
                Spacer(Modifier.width(4.dp))
                Text(source.text, color = tint, style = AppType.caption.withWeight(FontWeight.SemiBold))
            }
        }
        // The client tag chip and the italic notes each appear only when their text is non-empty.
        if (workout.clientTag.isNotEmpty()) {
            TagChip(text = workout.clientTag, icon = null)
        }
        if (workout.notes.isNotEmpty()) {
            Text(
                workout.notes,
                modifier = Modifier.padding(top = 2.dp),
                color = colors.textMuted,
                style = AppType.body.copy(fontStyle = FontStyle.Italic),
            )
        }
        // Passes in the screen's ticking clock, so the elapsed-time text in the summary updates
        // about once a second.
        ProgressSummary(full, state.now)
        if (state.coachUpdated) {
            CoachUpdateBanner(actions.onCoachGotIt)
        }
    }
}

/**
 * Draws the figure for a fixed exercise name on a 48 dp canvas. When no figure is available, it
 * shows a 40 dp dumbbell icon instead and returns early, skipping the canvas.
 */
@Composable
fun BarbellFigure(tint: Color) {
    val figure = rememberExerciseFigure("Barbell Back Squat")
    if (figure == null) {
        Icon(Icons.Filled.FitnessCenter, contentDescription = null, modifier = Modifier.size(40.dp), tint = tint)
        return
    }
    Canvas(Modifier.size(48.dp)) {
        figure.draw(this, tint)
    }
}

/**
 * Renders rows in order: standalone items as exercise rows and groups as superset cards. Rows of
 * any other type draw nothing here. The collapse state of each group comes from collapsedIds.
 */
@Composable
fun SupersetList(
    rows: List<WorkoutRow>,
    full: WorkoutFull,
    state: SessionScreenState,
    actions: WorkoutScreenCallbacks,
    collapsedIds: List<String>,
    onToggleGroup: (GroupItem) -> Unit,
) {
    val heroRefs = state.heroRefs
    // Recomputed only when the workout or the hero map changes. It holds the item lists of every
    // group whose id has a hero match.
    val heroItems = remember(full, heroRefs) {
        full.buildStructure()
            .filterIsInstance<GroupItem>()
            .filter { heroRefs.containsKey(it.group.id) }
            .map { it.items }
    }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        for (row in rows) {
            // Each standalone row opens its item page by item id.
            when (row) {
                is StandaloneItem -> {
                    ExerciseRow(row.item, Icons.Filled.FitnessCenter, state.upNextId) { actions.onOpenItem(row.item.item.id) }
                }
                is GroupItem -> {
                    val group = row.group
                    // groupLabeled receives a predicate that tells it whether a group's item list
                    // equals one of the hero groups' lists. The check uses list equality, not
                    // identity.
                    val label = full.groupLabeled(group) { items -> items in heroItems }
                    // The hero match is looked up by group id, and is null for ordinary supersets.
                    // Toggling forwards the whole GroupItem, so the parent can flip its id.
                    SupersetCard(
                        group,
                        label,
                        heroRefs[row.group.id],
                        row.items,
                        collapsedIds.contains(row.group.id),
                        full,
                        state,
                        actions,
                    ) { onToggleGroup(row) }
                }
            }
        }
    }
}

/**
 * Shows a progress bar and caption for the main items. Done and opted-out items both count as
 * finished. The summary is hidden when there is at most one item or nothing is finished yet.
 */
@Composable
fun ProgressSummary(full: WorkoutFull, now: Long) {
    val items = mainItems(full)
    val total = items.size
    val done = items.count { it.item.isCompleted }
    val optedOut = items.count { isOptedOut(it.item) }
    val finished = done + optedOut
    // This return comes before animateFloatAsState. The animation starts fresh each time the
    // summary reappears, and it begins at its target rather than animating up from zero.
    if (total <= 1 || finished <= 0) return
    val colors = LocalAppColors.current
    // Progress is finished over total. For example, 2 done and 1 opted out of 6 gives 0.5, and the
    // bar eases there over 250 ms whenever that count changes.
    val progress by animateFloatAsState(
        finished.toFloat() / total,
        animationSpec = tween(250),
        label = "progress",
    )
    Column(
        modifier = Modifier
            .padding(top = 4.dp)
            .semantics {
                // Accessibility gets the raw count on a 0..total range, so it can read "3 of 6"
                // rather than a fraction.
                progressBarRangeInfo = ProgressBarRangeInfo((done + optedOut).toFloat(), 0f..total.toFloat())
            },
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The outer box is the 5 dp track. The inner box fills that fraction of its width and the
        // full height, and both are clipped to round ends.
        Box(
            Modifier
                .fillMaxWidth()
                .height(5.dp)
                .clip(CircleShape)
                .background(colors.track)
        ) {
            Box(
                Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress)
                    .clip(CircleShape)
                    .background(colors.progress)
            )
        }
        // Builds the caption from parts. For example, with 6 items, 2 done, 1 opted out and 90 s
        // elapsed, it reads "2 of 6 done · 1 opted out · " followed by the formatted duration.
        val parts = buildList {
            add("$done of $total done")
            if (optedOut > 0) {
                add("$optedOut opted out")
            }
            // Elapsed time is added only when it is known and at least 60,000 ms, so a null value
            // or a start under a minute adds nothing.
            elapsedMillis(full.workout, now)
                ?.takeIf { it >= 60_000L }
                ?.let { add(formatDuration(it)) }
        }
        Text(
            parts.joinToString("  \u00b7  "),
            color = colors.textMuted,
            style = AppType.caption.withWeight(FontWeight.Medium).tabular(),
        )
    }
}

/**
 * Lays out the whole scrollable day. The collapsed block ids and group ids live here as saved
 * lists, so they survive configuration changes and are shared by every block and superset below.
 */
@Composable
fun WorkoutContent(full: WorkoutFull, state: SessionScreenState, actions: WorkoutScreenCallbacks) {
    // Both lists hold ids as strings, which rememberSaveable can store without a custom saver.
    val collapsedBlocks = rememberSaveable { mutableStateOf(emptyList<String>()) }
    val collapsedGroups = rememberSaveable { mutableStateOf(emptyList<String>()) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        WorkoutDetail(full, state, actions)
        // The warmup section appears only when there are warmup items. Each row opens its item
        // page by id.
        val warmup = warmupItems(full)
        if (warmup.isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SectionHeader(title = "Warmup", icon = app.icons.c_2.f())
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    for (item in warmup) {
                        ExerciseRow(item, app.icons.c_2.f(), state.upNextId) {
                            actions.onOpenItem(item.item.id)
                        }
                    }
                }
            }
        }
        // The main section is built only when there are main items. It uses block sections when
        // they exist and falls back to the flat structure otherwise.
        if (mainItems(full).isNotEmpty()) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                SectionHeader(title = "Workout", icon = null)
                val sections = full.buildBlockGroups()
                // One row renderer serves block contents, the flat fallback and the unassigned
                // rows, so all of them read and change the same collapsed-group list.
                val rowsContent: @Composable (List<WorkoutRow>) -> Unit = { rows ->
                    SupersetList(rows, full, state, actions, collapsedGroups.value) { group ->
                        val id = group.group.id
                        val current = collapsedGroups.value
                        // Toggling removes an id that is present and adds one that is not. For
                        // example, ["a"] toggled with "a" becomes [], and toggled with "b" becomes
                        // ["a", "b"]. A new list is assigned each time, so the state change
                        // triggers recomposition.
                        collapsedGroups.value = if (id in current) current - id else current + id
                    }
                }
                // With no blocks, the whole workout structure is rendered as one flat list of
                // rows.
                if (sections.isEmpty()) {
                    rowsContent(full.buildStructure())
                } else {
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        for (section in sections) {
                            val collapsed = collapsedBlocks.value.contains(section.block.blockId)
                            BlockCard(section, full, state, actions, collapsed, rowsContent) {
                                val id = section.block.blockId
                                val current = collapsedBlocks.value
                                // Same toggle rule as for groups, keyed by blockId instead of
                                // group id.
                                collapsedBlocks.value = if (id in current) current - id else current + id
                            }
                        }
                        // Items that no block claims are listed after the last block card, and
                        // only if there are any.
                        val loose = full.getUnassignedItems()
                        if (loose.isNotEmpty()) {
                            rowsContent(loose)
                        }
                    }
                }
            }
        }
        // The summary button appears only once isComplete reports the workout finished.
        if (isComplete(full)) {
            ViewSummaryButton(actions.onViewSummary)
        }
    }
}

/**
 * Draws one tappable exercise row. Completed rows take the success fill and border, and opted-out
 * rows are dimmed. The row marked as up next gets an emphasised trailing arrow.
 */
@Composable
fun ExerciseRow(full: WorkoutItemFull, icon: ImageVector, upNextId: String?, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    val item = full.item
    val isUpNext = item.id == upNextId
    val completed = item.isCompleted
    val optedOut = isOptedOut(item)
    // Completed items tint the fallback badge in the success colour, while all others use the
    // accent colour.
    val tint = if (completed) colors.success else colors.accent
    val shape = AppShapes.row
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(if (completed) colors.successFill else colors.surface)
            .border(1.5.dp, if (completed) colors.successStroke else Color.Transparent, shape)
            .pressable(onClick = onClick)
            .semantics(mergeDescendants = true) { role = Role.Button }
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val name = full.exercise?.name
        // Draws the exercise figure when one exists for the name. When the figure is opted out,
        // its animation stops and its alpha drops to 0.45. Without a figure, a 36 dp badge holding
        // the passed icon is drawn instead.
        val hasFigure = rememberExerciseFigure(name) != null
        if (hasFigure) {
            ExerciseFigure(
                name = name,
                animate = !optedOut,
                modifier = Modifier.size(40.dp).alpha(if (optedOut) 0.45f else 1f),
            )
        } else {
            IconBadge(icon, tint, if (completed) colors.successFill else colors.chip, 36.dp, 16.dp)
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    displayName(full),
                    modifier = Modifier.weight(1f, fill = false),
                    color = if (optedOut) colors.textMuted else colors.text,
                    style = AppType.bodyLarge.withWeight(FontWeight.Medium),
                )
                // The video marker appears only when a video URL exists and the item is not opted
                // out.
                if (videoUrl(full) != null && !optedOut) {
                    Spacer(Modifier.width(4.dp))
                    Icon(Icons.Filled.Videocam, "Has a video", Modifier.size(12.dp), tint = colors.accent)
                }
            }
            // For opted-out items, the "Opted out" label replaces the prescription. A null
            // prescription shows no second line at all.
            if (optedOut) {
                Text(
                    "Opted out",
                    color = colors.textMuted,
                    style = AppType.caption.withWeight(FontWeight.Medium),
                )
            } else {
                prescription(item)?.let {
                    Text(it, color = colors.textMuted, style = AppType.caption)
                }
            }
        }
        when {
            completed -> Icon(Icons.Filled.CheckCircle, "Done", Modifier.size(22.dp), tint = colors.success)
            optedOut -> Icon(Icons.Filled.Block, "Opted out", Modifier.size(20.dp), tint = colors.textMuted)
            else -> Icon(
                Icons.AutoMirrored.Filled.ArrowForward,
                if (isUpNext) "Up next" else null,
                Modifier.size(if (isUpNext) 14.dp else 12.dp),
                tint = if (isUpNext) colors.accent else colors.textMuted,
            )
        }
    }
}

/**
 * A full-width, success-styled row that calls onClick. The icons are decorative, so only the "View
 * Summary" text is read.
 */
@Composable
fun ViewSummaryButton(onClick: () -> Unit) {
    val colors = LocalAppColors.current
    val shape = AppShapes.row
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.successFill)
            .border(1.5.dp, colors.successStroke, shape)
            .pressable(scaleOnPress = false, onClick = onClick)
            .semantics { role = Role.Button }
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.TaskAlt, contentDescription = null, modifier = Modifier.size(17.dp), tint = colors.success)
        Text(
            "View Summary",
            modifier = Modifier.weight(1f),
            color = colors.success,
            style = AppType.bodyLarge.withWeight(FontWeight.SemiBold),
        )
        Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(12.dp), tint = colors.success)
    }
}

/**
 * Draws a superset or hero-WOD group card. It has a toggle header, a preview or the full exercise
 * rows, and a hero result once the hero group is finished.
 */
@Composable
fun SupersetCard(
    entity: SupersetGroupEntity,
    label: String,
    heroRef: HeroRef?,
    items: List<WorkoutItemFull>,
    collapsed: Boolean,
    full: WorkoutFull,
    state: SessionScreenState,
    actions: WorkoutScreenCallbacks,
    onToggle: () -> Unit,
) {
    val colors = LocalAppColors.current
    val shape = AppShapes.group
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(colors.groupFill)
            .border(1.dp, colors.groupStroke, shape)
            .padding(12.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().pressable(scaleOnPress = false, onClick = onToggle),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ExpandChevron(collapsed, colors.accent)
            // A plain superset gets the layers icon, and a group matched to a hero workout gets a
            // symbol icon instead.
            if (heroRef == null) {
                Icon(Icons.Filled.Layers, contentDescription = null, modifier = Modifier.size(11.dp), tint = colors.accent)
            } else {
                SymbolIcon("army.helmet.fill", tint = colors.accent, size = 12.dp)
            }
            // The title is uppercased with Locale.ROOT, so it reads the same in every locale. For
            // example, a hero named "Murph" becomes "HERO WOD · MURPH". A plain group reads
            // "SUPERSET " followed by its label.
            val title = heroRef?.let { "HERO WOD \u00b7 ${it.name.uppercase(Locale.ROOT)}" } ?: "SUPERSET $label"
            Text(
                title,
                color = colors.accent,
                style = AppType.label.withWeight(FontWeight.SemiBold)
                    .copy(letterSpacing = AppType.overline.letterSpacing),
            )
        }
        // When collapsed, the card shows the same preview style used by collapsed blocks.
        if (collapsed) {
            CollapsedPreview(items)
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                for (item in items) {
                    ExerciseRow(item, Icons.Filled.FitnessCenter, state.upNextId) { actions.onOpenItem(item.item.id) }
                }
            }
        }
        // The hero result also needs heroEnabled, which the screen derives from the PR service.
        if (heroRef != null && state.heroEnabled) {
            // A hero result is shown once every movement is resolved and at least one was actually done.
            if (items.all { isResolved(it.item) }) {
                if (items.any { it.item.isCompleted }) {
                    // The result card gets the workout's date from workoutDate.
                    HeroResultCard(heroRef, workoutDate(full.workout), null)
                }
            }
        }
    }
}

/**
 * Holds the top bar and the pull-to-refresh area around the day surface.
 */
@Composable
fun SharePanel(state: SessionScreenState, actions: WorkoutScreenCallbacks) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val refreshing = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxSize().background(colors.background)) {
        val backLabel = state.backLabel
        ScreenTopBar(
            onBack = if (backLabel != null) actions.onBack else null,
            backLabel = backLabel ?: "",
            actions = { SessionTopBarActions(actions) },
        )
        // The coroutine runs in rememberCoroutineScope, which is cancelled when this panel leaves
        // composition. The spinner is on from just before onRefresh until it returns.
        PullRefreshBox(
            refreshing = refreshing.value,
            onRefresh = {
                scope.launch {
                    refreshing.value = true
                    actions.onRefresh()
                    refreshing.value = false
                }
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            DayNavigatorSurface(state, actions)
        }
    }
}

/**
 * Entry point for the session screen. It starts loading and collects the session state. From that
 * it derives the per-workout flags and maps, builds the state and the callbacks, and shows
 * SharePanel plus an optional post-score dialog.
 */
@Composable
fun WorkoutSessionScreen(nav: NavController) {
    // Keyed on Unit, so load runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { WorkoutSession.load() }
    val dayState by WorkoutSession.state.collectAsStateWithLifecycle()
    val returnDate by WorkoutSession.returnDate.collectAsStateWithLifecycle()
    val loggedIn by AppSession.loggedIn().collectAsStateWithLifecycle()
    // The PR version flow is used only when a PR service exists, and NoPrsVersion stands in
    // otherwise. Its value serves only as a key for heroEnabled below.
    val versionFlow = (if (Services.prs != null) PrStore.version else null) ?: NoPrsVersion
    val prVersion by versionFlow.collectAsState()
    // A clock value is written every second by the loop below. Because now.longValue is read when
    // the state is built, this whole function recomposes each tick. The loop is cancelled when the
    // screen leaves composition.
    val now = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val pendingPost = remember { mutableStateOf<Pair<String, String>?>(null) }
    LaunchedEffect(Unit) {
        while (true) {
            delay(1_000L)
            now.longValue = System.currentTimeMillis()
        }
    }
    val full = dayState.full
    // The id is null while no workout is loaded. Every effect and callback below checks for that.
    val id = full?.workout?.id
    val gym = Services.gym
    // Who the shown workout was sent to, while the gym side is set up.
    val assigned = if (gym != null) com.ralnodor.app.feature.gym.WorkoutAudienceResolver else null
    // Keyed on id, so the assigned-workout sync runs again whenever a different workout is shown.
    // It does nothing when there is no gym service.
    LaunchedEffect(id) {
        if (id != null) gym?.syncAssigned(id)
    }
    // An open assigned workout's logged progress goes to the gym every 20 seconds, and once more
    // when it is left.
    SyncAssignedWorkout(id, assigned)
    // Keyed on id, so switching workouts disposes the effect for the old id before one starts for
    // the new id.
    DisposableEffect(id) { WorkoutSessionDisposable(id, assigned) }
    // The onDispose lambda captured the previous id. When the workout changes or the screen
    // closes, the workout being left is the one marked seen.
    DisposableEffect(id) {
        onDispose {
            if (id != null) gym?.markSeen(id)
        }
    }
    val heroes = Services.heroes
    // Maps group id to hero match for each group whose display names, notes and title the hero
    // detector recognises. The map is empty when no workout is loaded, there is no heroes service,
    // or the workout has a client tag.
    val heroRefs: Map<String, HeroRef> = remember(full, heroes) {
        if (full == null) {
            emptyMap()
        } else if (heroes != null && full.workout.clientTag.isEmpty()) {
            full.buildStructure()
                .filterIsInstance<GroupItem>()
                .mapNotNull { row ->
                    val names = row.items.map { displayName(it) }
                    val wod: HeroWOD? = heroes.detect(names, full.workout.notes, full.workout.title)
                    wod?.ref()?.let { row.group.id to it }
                }
                .toMap()
        } else {
            emptyMap()
        }
    }
    // The back label names the tab the user came from, and is set only when there is a return
    // date. Calendar and Workout both return to "Calendar", and Me reads "PRs".
    val backLabel = if (returnDate != null) {
        when (WorkoutSession.returnTab) {
            AppTab.Gym -> "Gym"
            AppTab.Program -> "Program"
            AppTab.Me -> "PRs"
            AppTab.Calendar, AppTab.Workout -> "Calendar"
        }
    } else {
        null
    }
    // The link is looked up by the uppercased id. The banner is shown only for an unbroken link
    // whose applied revision is ahead of the seen one, for example applied 3 with seen 2.
    val coachUpdated = if (id != null && gym != null) {
        val link = com.ralnodor.app.feature.gym.AssignedWorkoutSync.links[id.uppercase(Locale.ROOT)]
        link != null && !link.broken && link.appliedRevision > link.seenRevision
    } else {
        false
    }
    // loggedIn and prVersion are not read inside the block. They only serve as keys, so a login or
    // PR change reruns showsHeroResults.
    val heroEnabled = remember(loggedIn, prVersion) {
        Services.prs?.showsHeroResults() == true
    }
    // Set only when a workout is loaded and the gym service finds a group for it.
    val hasGroup = full != null && gym?.groupFor(full.workout) != null
    // Rebuilt on every recomposition, so each tick carries the latest now, and refreshing comes
    // straight from the day state.
    val state = SessionScreenState(
        date = dayState.date,
        workouts = dayState.workouts,
        full = full,
        backLabel = backLabel,
        now = now.longValue,
        heroRefs = heroRefs,
        coachUpdated = coachUpdated,
        heroEnabled = heroEnabled,
        hasGroup = hasGroup,
        refreshing = dayState.refreshing,
    )
    val scope = rememberCoroutineScope()
    // Each callback captures id and does nothing while no workout is loaded. A block's whiteboard
    // opens the group the workout was sent to (BlockTitleHandler); without one it records the block
    // and title, and the dialog below is shown from that record.
    val actions = WorkoutScreenCallbacks(
        { WorkoutSession.back() },
        PercentToolAction(),
        PlatesToolAction(),
        TimerToolAction(),
        WorkoutSession::selectDate,
        WorkoutSession::selectWorkout,
        { if (id != null) WorkoutSession.share(id) },
        WorkoutActionRunner(0, assigned, scope, id),
        { itemId: String -> if (id != null) nav.navigate(WorkoutItemPage(id, itemId)) },
        { if (id != null) WorkoutSession.openSummary(id) },
        { blockId: String, score: BlockScore -> if (id != null) WorkoutSession.saveScore(id, blockId, score) },
        BlockTitleHandler(id, assigned, nav as androidx.navigation.NavHostController, pendingPost),
        { WorkoutSession.refresh() },
    )
    // System back is taken over only when there is a return date, and it then goes through
    // WorkoutSession.back. Otherwise the default back handling applies.
    BackHandler(enabled = returnDate != null) { WorkoutSession.back() }
    SharePanel(state, actions)
    // The dialog shows for a recorded block and title once a workout is loaded. Dismissing it sets
    // the record to null, which removes the dialog on the next composition.
    val pending = pendingPost.value
    if (pending != null) {
        val (blockId, title) = pending
        if (full != null) {
            PostScoreDialog(full.workout, blockId, title) { pendingPost.value = null }
        }
    }
}

/**
 * Shows the workout title, which falls back to "Workout" when empty. When the day has more than
 * one workout, the title becomes a dropdown for switching between them; otherwise it is a plain
 * heading.
 */
@Composable
fun WorkoutHeader(full: WorkoutFull, state: SessionScreenState, actions: WorkoutScreenCallbacks) {
    val colors = LocalAppColors.current
    val title = full.workout.title.ifEmpty { "Workout" }
    val style = AppType.title.withWeight(FontWeight.Bold)
    if (state.workouts.size > 1) {
        val menuOpen = remember { mutableStateOf(false) }
        Box {
            Row(
                modifier = Modifier
                    .pressable(onClick = { menuOpen.value = true })
                    .semantics { contentDescription = title },
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(title, modifier = Modifier.weight(1f, fill = false), color = colors.text, style = style)
                Icon(Icons.Filled.ArrowDropDown, contentDescription = null, modifier = Modifier.size(24.dp), tint = colors.accent)
            }
            DropdownMenu(
                expanded = menuOpen.value,
                onDismissRequest = { menuOpen.value = false },
                shape = RoundedCornerShape(14.dp),
                containerColor = colors.surface,
            ) {
                // Options are matched to the current workout by id, which is drawn in the accent
                // colour. Choosing any option closes the menu before asking for that workout.
                for (option in state.workouts) {
                    DropdownMenuItem(
                        text = {
                            Text(
                                option.workout.title.ifEmpty { "Workout" },
                                color = if (option.workout.id == full.workout.id) colors.accent else colors.text,
                            )
                        },
                        onClick = {
                            menuOpen.value = false
                            actions.onSelectWorkout(option.workout.id)
                        },
                    )
                }
            }
        }
    } else {
        // With a single workout, the title is marked as a heading for accessibility. The dropdown
        // version is described by its title instead.
        Text(
            title,
            modifier = Modifier.semantics { heading() },
            color = colors.text,
            style = style,
        )
    }
}

/**
 * Switches to the Gym tab. It opens the group whiteboard for the workout when the nav graph has
 * that destination, and the group's page otherwise.
 */
fun navigateToGroup(nav: NavController, workoutId: String, groupId: String) {
    // NavController.graph throws when no graph is set. runCatching turns that, or any other
    // failure in the lookup, into false, so the group page is chosen.
    val hasWhiteboard = runCatching {
        nav.graph.findNode<GroupWhiteboard>() != null
    }.getOrDefault(false)
    com.ralnodor.app.nav.TabNavigator.navigateTo(AppTab.Gym, if (hasWhiteboard) GroupWhiteboard(workoutId) else GroupPage(groupId = groupId))
}
