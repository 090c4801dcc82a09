/*
 * Builds the coach team board, which ranks the visible athletes on one metric by their all-time
 * best entry. TeamBoardScreen collects the team, results, load status and unit-system flows. It
 * resolves the selected metric, splits athletes into ranked rows and unranked athletes, and packs
 * everything into a TeamBoardState. TeamBoardContent turns that state into a lock notice, empty
 * states, banners, pickers, a summary, a chart and lists. User actions come back through
 * PerformanceCallbacks and change the screen's remembered metricKey, groupId and showPicker. A
 * change of metricKey restarts the results load, and the board counts as loading until loadedKey
 * catches up with metricKey.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChevronRight
import androidx.compose.material.icons.rounded.CloudOff
import androidx.compose.material.icons.rounded.Groups
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.prs.ui.PerformanceCallbacks
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.prs.data.PerformancePrefs
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.data.TeamResultsStore
import com.ralnodor.app.feature.prs.data.TeamStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete as Athlete
import com.ralnodor.app.feature.prs.model.MetricCatalog
import com.ralnodor.app.feature.prs.model.MetricVariant
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2 as PerformanceFormat
import com.ralnodor.app.feature.prs.model.PerformanceMetricSummary as PerformanceHistory
import com.ralnodor.app.feature.prs.model.PerformanceSelection
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceStyleMapper
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceRange
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.ui.components.BottomSheet
import com.ralnodor.app.ui.components.EmptyState
import com.ralnodor.app.ui.components.HostingLockNotice
import com.ralnodor.app.ui.components.PullRefresh
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.pressable
import java.time.LocalDate
import kotlinx.coroutines.launch
import theme.AppType
import theme.LocalColors
import theme.Spacing
import theme.withWeight
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.ralnodor.app.backend.PendingCallbacks

/**
 * Coach-only team board: ranks the coached athletes on one test at a time,
 * with a summary, a bar chart and the ranked list.
 */
@Composable
fun TeamChartCard(
    board: TeamBoardSummary,
    system: PerformanceUnitSystem,
) {
    val colors = LocalColors.current
    val rows = board.rows
    // rows arrive sorted best first, so taking 12 keeps the top twelve for the chart; with 20
    // ranked athletes, 12 bars are drawn.
    val shown = rows.take(12)
    val metric = board.metric

    Column(
        modifier = Modifier.paddedCard(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.md),
    ) {
        Row(verticalAlignment = Alignment.Top) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = metric.name,
                    color = colors.ink,
                    style = AppType.title.withWeight(FontWeight.Bold),
                )
                CategoryTag(metric.category.title)
            }
            // The caption appears only when the chart drops rows, for example 13 or more ranked
            // athletes.
            if (rows.size > shown.size) {
                Text(
                    text = "Top 12 shown",
                    color = colors.inkSecondary,
                    style = AppType.caption,
                )
            }
        }

        // Only the chart gets the truncated list; RankedList receives the full board.
        TeamBarChart(rows = shown, metric = metric, system = system)

        Text(
            text = "Each athlete's best, all time. ${metric.describeDirection}.",
            color = colors.inkSecondary,
            style = AppType.caption,
        )
    }
}

/**
 * Draws a section label with a tabular count beside it; both the ranked card and the unranked card
 * head their lists with it.
 */
@Composable
fun CountHeader(label: String, count: Int) {
    val colors = LocalColors.current
    Row(
        modifier = Modifier.padding(bottom = Spacing.xs),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SectionLabel(label)
        Text(
            text = count.toString(),
            color = colors.inkSecondary,
            style = AppType.label.withWeight(FontWeight.Bold).tabular(),
        )
    }
}

/**
 * Lays out three side-by-side columns (names, canvas bars, formatted values), each row a fixed
 * 30dp tall so the three line up by index; rows and values must share the same order.
 */
@Composable
fun TeamBarChart(
    rows: List<AthleteBest>,
    metric: PerformanceMetric,
    system: PerformanceUnitSystem,
) {
    val colors = LocalColors.current

    // Short, unique name per athlete for the chart's label column.
    val shortNames = remember(rows) {
        val used = HashSet<String>()
        val names = HashMap<String, String>()
        for (athlete in rows.map { it.athlete }) {
            var base = athlete.name
            // A name over 16 characters is cut to 15, trimmed and given an ellipsis, so a
            // 20-character name becomes at most 16 characters.
            if (athlete.name.length > 16) {
                base = base.take(15).trim() + "\u2026"
            }
            var label = base
            var suffix = 2
            // A label that is already taken gets a numeric suffix starting at 2: a second athlete
            // whose label is X becomes "X (2)", a third "X (3)".
            while (used.contains(label)) {
                label = "$base ($suffix)"
                suffix++
            }
            used.add(label)
            // The map is keyed by athlete id, so two athletes who share a name still get distinct
            // labels; the lookup below falls back to the full name if an id is missing.
            names[athlete.id] = label
        }
        names
    }

    // Values are converted to display units once, so bar lengths, the axis range and the tick
    // labels all use the same scale.
    val values = rows.mapTo(ArrayList()) { PerformanceFormat.toDisplay(it.entry.value, metric, system) }
    val step = PerformanceFormat.stepSize(metric, system)
    // The axis range is built from the displayed values and the unit step, with an empty second
    // list.
    val range = PerformanceFormat.axisRange(values, emptyList(), step)
    val min = range.start
    val max = range.endInclusive
    // If every value is equal, the range can collapse to zero width; 1.0 keeps the divisions
    // finite. For example, min = max = 5 gives span 1, and every bar has fraction 0.
    val span = (max - min).takeIf { it > 0.0 } ?: 1.0
    val ticks = PerformanceFormat.axisTicks(range, step)
    val rowHeight = 30.dp

    Row(modifier = Modifier.fillMaxWidth()) {
        // The label column is capped at 130dp, so the canvas column with weight 1 takes the
        // remaining width.
        Column(modifier = Modifier.widthIn(max = 130.dp)) {
            rows.forEach { row ->
                Box(
                    modifier = Modifier.height(rowHeight),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    Text(
                        text = shortNames[row.athlete.id] ?: row.athlete.name,
                        color = colors.ink,
                        maxLines = 1,
                        style = AppType.caption.withWeight(FontWeight.Medium),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(6.dp))

        Column(modifier = Modifier.weight(1f)) {
            val textMeasurer = rememberTextMeasurer()
            val tickStyle = AppType.label.tabular().copy(color = colors.inkSecondary)
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(rowHeight * rows.size + 18.dp),
            ) {
                val rowPx = rowHeight.toPx()
                // axisTop is the bottom of the last row: gridlines run from the top down to it,
                // and tick labels sit just below it in the extra 18dp strip.
                val axisTop = rowPx * rows.size
                ticks.forEach { tick ->
                    val x = ((tick - min) / span * size.width).toFloat()
                    drawLine(
                        color = colors.inkSecondary.copy(alpha = 0.2f),
                        start = Offset(x, 0f),
                        end = Offset(x, axisTop),
                    )
                    val layout = textMeasurer.measure(
                        PerformanceFormat.formatValue(tick, metric, system),
                        tickStyle,
                    )
                    // The label is centred on its tick but clamped so it never starts left of 0 or
                    // runs past the right edge.
                    val labelX = maxOf(0f, minOf(x - layout.size.width / 2f, size.width - layout.size.width))
                    drawText(layout, topLeft = Offset(labelX, axisTop + 2.dp.toPx()))
                }
                values.forEachIndexed { index, value ->
                    val fraction = ((value - min) / span).toFloat().coerceIn(0f, 1f)
                    val barHeight = rowPx * 0.6f
                    // Bars are 60% of the row height and centred: a 30px row gets an 18px bar
                    // starting 6px below the row top.
                    val top = rowPx * index + (rowPx - barHeight) / 2f
                    drawRoundRect(
                        color = if (rows[index].rank == 1) colors.accent else colors.inkSecondary,
                        topLeft = Offset(0f, top),
                        size = Size(size.width * fraction, barHeight),
                        cornerRadius = CornerRadius(barHeight / 2f),
                    )
                }
            }
        }

        Spacer(modifier = Modifier.width(6.dp))

        // The value column is right-aligned and sized to its widest formatted value.
        Column(horizontalAlignment = Alignment.End) {
            rows.forEach { row ->
                Box(
                    modifier = Modifier.height(rowHeight),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    Text(
                        text = PerformanceFormat.formatValue(row.entry.value, metric, system),
                        color = colors.inkSecondary,
                        maxLines = 1,
                        style = AppType.caption.withWeight(FontWeight.SemiBold).tabular(),
                    )
                }
            }
        }
    }
}

/**
 * Lists every row of the board, not the chart's top twelve; tapping a row hands that AthleteBest
 * to onOpen.
 */
@Composable
fun RankedList(
    board: TeamBoardSummary,
    system: PerformanceUnitSystem,
    onOpen: (AthleteBest) -> Unit,
) {
    val colors = LocalColors.current
    val metric = board.metric

    Column(modifier = Modifier.paddedCard(Spacing.lg)) {
        CountHeader("Ranked", board.rows.size)
        board.rows.forEachIndexed { index, row ->
            if (index > 0) {
                RowDivider()
            }
            val gap = Spacing.sm
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .pressable(onClick = { onOpen(row) })
                    .padding(vertical = gap + 2.dp),
                horizontalArrangement = Arrangement.spacedBy(gap),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tied athletes share the same rank number, and all rank-1 rows show in the accent
                // colour.
                Text(
                    text = row.rank.toString(),
                    modifier = Modifier.widthIn(min = 22.dp),
                    color = if (row.rank == 1) colors.accent else colors.inkSecondary,
                    style = AppType.body.withWeight(FontWeight.Bold).tabular(),
                )
                AthleteAvatar(row.athlete)
                Text(
                    text = row.athlete.name,
                    modifier = Modifier.weight(1f),
                    color = colors.ink,
                    maxLines = 2,
                    style = AppType.body.withWeight(FontWeight.SemiBold),
                )
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                    horizontalAlignment = Alignment.End,
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // A NewBadge sits before the value when the row's isNew flag is set.
                        if (row.isNew) {
                            NewBadge()
                        }
                        Text(
                            text = PerformanceFormat.formatMetric(row.entry.value, metric, system),
                            color = colors.ink,
                            maxLines = 1,
                            style = AppType.body.withWeight(FontWeight.Bold).tabular(),
                        )
                    }
                    // Dates in the current year show month and day; older dates also show the
                    // year.
                    val today = LocalDate.now()
                    val day = row.entry.recordedOn
                    Text(
                        text = if (day.year == today.year) formatMonthDay(day) else formatMonthDayYear(day),
                        color = colors.inkSecondary,
                        maxLines = 1,
                        style = AppType.caption,
                    )
                    // values is nullable; when present, a second line shows the per-side split
                    // labelled L and R.
                    val sides = row.entry.values
                    if (sides != null) {
                        Text(
                            text = PerformanceFormat.formatSides(sides, metric, system, "L", "R"),
                            color = colors.inkSecondary,
                            maxLines = 1,
                            style = AppType.caption,
                        )
                    }
                }
                Icon(
                    imageVector = Icons.Rounded.ChevronRight,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colors.inkSecondary,
                )
            }
        }
    }
}

/**
 * Shows a label, a large value with an optional unit aligned to its baseline, and an optional
 * one-line caption that ellipsizes when too long.
 */
@Composable
fun StatBlock(
    label: String,
    value: String,
    unit: String,
    caption: String?,
    modifier: Modifier,
) {
    val colors = LocalColors.current
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        SectionLabel(label)
        Row(
            horizontalArrangement = Arrangement.spacedBy(3.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = value,
                modifier = Modifier.alignByBaseline(),
                color = colors.ink,
                maxLines = 1,
                style = AppType.headline.withWeight(FontWeight.Bold).tabular(),
            )
            // An empty unit string skips the unit text entirely.
            if (unit.isNotEmpty()) {
                Text(
                    text = unit,
                    modifier = Modifier.alignByBaseline(),
                    color = colors.inkSecondary,
                    maxLines = 1,
                    style = AppType.caption.withWeight(FontWeight.Medium).tabular(),
                )
            }
        }
        if (caption != null) {
            Text(
                text = caption,
                color = colors.inkSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppType.caption,
            )
        }
    }
}

/**
 * Shows two stat blocks, the leader and the team average, stacked on compact widths and side by
 * side otherwise.
 */
@Composable
fun TeamSummary(
    board: TeamBoardSummary,
    loading: Boolean,
    system: PerformanceUnitSystem,
) {
    val metric = board.metric
    val unit = PerformanceFormat.unitFor(metric, system)
    val rows = board.rows
    // The arithmetic mean of the rows' best entry values, taken before formatting; it is null with
    // no rows. For example, 4.8, 5.0 and 5.2 give 5.0.
    val average = if (rows.isEmpty()) null else rows.sumOf { it.entry.value } / rows.size
    val averageText = average?.let { PerformanceFormat.formatRoundsAndReps(it, metric, system) }
    // All rank-1 rows count as leaders, so a tie yields several.
    val leaders = rows.filter { it.rank == 1 }
    val leaderText = leaders.firstOrNull()?.let { PerformanceFormat.formatRoundsAndReps(it.entry.value, metric, system) }
    // The caption reads "N tied" for a shared lead, the single leader's name otherwise, or null
    // when nobody is ranked.
    val leaderCaption = if (leaders.size > 1) {
        "${leaders.size} tied"
    } else {
        leaders.firstOrNull()?.athlete?.name
    }

    // One lambda feeds both layouts; only the modifier differs: full width in the column, weight 1
    // in the row so the two blocks split the width evenly.
    val stats: @Composable (Modifier) -> Unit = { itemModifier ->
        StatBlock("Leader", leaderText ?: "\u2014", unit, leaderCaption, itemModifier)
        StatBlock(
            "Team average",
            averageText ?: "\u2014",
            unit,
            if (loading) "Updating\u2026" else "${board.rows.size} of ${board.athleteCount} ranked",
            itemModifier,
        )
    }

    // Compact widths stack the blocks vertically; wider screens place them in one row.
    if (isCompactWidth()) {
        Column(
            modifier = Modifier.paddedCard(Spacing.lg),
            verticalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            stats(Modifier.fillMaxWidth())
        }
    } else {
        Row(
            modifier = Modifier.paddedCard(Spacing.lg),
            horizontalArrangement = Arrangement.spacedBy(Spacing.md),
        ) {
            stats(Modifier.weight(1f))
        }
    }
}

/**
 * Chooses what the board shows through a series of early returns: the returns exit the whole
 * function, which the inline Column allows, so nothing after them is composed.
 */
@Composable
fun TeamBoardContent(
    state: TeamBoardState,
    actions: PerformanceCallbacks,
    modifier: Modifier = Modifier,
) {
    val colors = LocalColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(Spacing.lg),
        verticalArrangement = Arrangement.spacedBy(Spacing.lg),
    ) {
        // A locked gym outranks the coaches-only message for a user who cannot coach.
        if (!state.canCoach && state.lock.isLocked) {
            HostingLockNotice(lock = state.lock, gymName = state.gymName ?: "")
            return
        }

        if (!state.canCoach) {
            EmptyState(
                title = "Coaches only",
                message = "The team board ranks the athletes you coach on one test at a time.",
                icon = Icons.Rounded.Lock,
                modifier = Modifier.padding(top = Spacing.xl * 2),
            )
            return
        }

        // With no athletes at all, a spinner shows while the team loads, then an empty state.
        if (state.athletes.isEmpty()) {
            if (state.loading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Spacing.xl * 3),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = colors.accent,
                        strokeWidth = 3.dp,
                    )
                }
            } else {
                EmptyState(
                    title = "No athletes yet",
                    message = "Active members of the gyms you coach show up here once they're approved.",
                    icon = Icons.Rounded.Groups,
                    modifier = Modifier.padding(top = Spacing.xl * 2),
                )
            }
            return
        }

        when {
            // At most one banner shows: not deployed beats offline, which beats failed.
            state.notDeployed -> NoticeBanner(
                icon = Icons.Rounded.Warning,
                text = "Team results can't load until a server update goes out.",
            )

            state.offline -> NoticeBanner(
                icon = Icons.Rounded.CloudOff,
                text = "Offline. Showing results saved on this device.",
            )

            state.failed -> NoticeBanner(
                icon = Icons.Rounded.Warning,
                text = "Results couldn't be loaded. Pull down to try again.",
            )
        }

        val metric = state.metric
        // familyOf yields the family key and a display name; the header shows the family name when
        // the metric belongs to a family.
        val family = MetricCatalog.familyOf(metric.key)
        val title = family?.second ?: metric.name
        MetricPickerHeader(
            title = title,
            subtitle = categoryLabel(metric.category),
            onClick = actions.onPickMetric,
        )

        if (family != null) {
            val familyKey = family.first
            // For each rep count in repMaxes, the code looks up "<family>.<reps>rm" and keeps only
            // keys the catalog knows, labelled like "3RM".
            val repMaxVariants = MetricCatalog.repMaxes.mapNotNull { reps ->
                MetricCatalog.find("$familyKey.${reps}rm")?.let { MetricVariant(it, "${reps}RM") }
            }
            // Adds named lift variants whose first value, slugged and prefixed with "lift.",
            // equals the family key, sorted by metric key and labelled with the second value.
            val namedVariants = MetricCatalog.liftVariants.entries
                .filter { "lift." + MetricCatalog.slug(60, it.value.first) == familyKey }
                .sortedWith(compareBy { it.key })
                .mapNotNull { (key, value) ->
                    MetricCatalog.find(key)?.let { MetricVariant(it, value.second) }
                }
            val options = (repMaxVariants + namedVariants).map { it.metric.key to it.label }
            // Chips appear only when there are at least two variants to switch between.
            if (options.size > 1) {
                VariantChips(options, metric.key, actions.onSelectMetric)
            }
        }

        // Group chips appear only if groups exist; "Everyone" is selected when no group id is set,
        // and tapping it passes null.
        val groups = state.groups
        val selectedGroupId = state.selectedGroupId
        if (groups.isNotEmpty()) {
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(Spacing.sm),
            ) {
                GroupChip("Everyone", selectedGroupId == null, onClick = { actions.onSelectGroup(null) })
                for (group in groups) {
                    GroupChip(
                        group.name,
                        selectedGroupId == group.id,
                        onClick = { actions.onSelectGroup(group.id) },
                    )
                }
            }
        }

        val board = state.board
        // athleteCount is the group-filtered count, so an empty group lands here. The message
        // names the group when its id is found, and otherwise the gym.
        if (board.athleteCount == 0) {
            val group = groups.firstOrNull { it.id == selectedGroupId }
            Column(
                modifier = Modifier.paddedCard(Spacing.lg),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Text(
                    text = "No athletes here yet",
                    color = colors.ink,
                    style = AppType.body.withWeight(FontWeight.SemiBold),
                )
                val message = if (group != null) {
                    "Members you add to ${group.name} show up here."
                } else {
                    "Active members of ${state.gymName ?: "this gym"} show up here once approved."
                }
                Text(
                    text = message,
                    color = colors.inkSecondary,
                    style = AppType.bodySmall,
                )
            }
            return
        }

        val loadingBoard = state.loadingBoard
        // The summary renders even while the board loads, and then shows "Updating…" as its
        // average caption.
        TeamSummary(board, loadingBoard, state.system)

        // With no ranked rows, a spinner card shows while the board loads; otherwise a prompt to
        // log a first result.
        if (board.rows.isEmpty()) {
            if (loadingBoard) {
                Box(
                    modifier = Modifier
                        .cardSurface()
                        .heightIn(min = 120.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = colors.accent,
                        strokeWidth = 3.dp,
                    )
                }
            } else {
                Column(
                    modifier = Modifier.cardSurface(),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        text = "No results to rank",
                        color = colors.ink,
                        style = AppType.body.withWeight(FontWeight.SemiBold),
                    )
                    Text(
                        text = "Nobody here has a ${board.metric.name} result yet. Tap an athlete below to log one.",
                        color = colors.inkSecondary,
                        style = AppType.bodySmall,
                    )
                }
            }
        } else {
            TeamChartCard(board, state.system)
            RankedList(board, state.system, actions.onOpenRow)
        }

        // While the board loads, a small footer appears under existing rows and the unranked card
        // is withheld; the unranked list shows only once loading is over.
        if (loadingBoard) {
            if (board.rows.isNotEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = Spacing.sm),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = colors.accent,
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(Spacing.sm))
                    Text(
                        text = "Loading the rest of the team",
                        color = colors.inkSecondary,
                        style = AppType.bodySmall,
                    )
                }
            }
        } else if (board.unranked.isNotEmpty()) {
            Column(modifier = Modifier.cardSurface()) {
                CountHeader("No results yet", board.unranked.size)
                // Tapping an unranked athlete goes through onOpenAthlete rather than onOpenRow,
                // since there is no best entry to pass.
                board.unranked.forEachIndexed { index, athlete ->
                    if (index > 0) {
                        RowDivider()
                    }
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 44.dp)
                            .pressable(onClick = { actions.onOpenAthlete(athlete) })
                            .padding(vertical = Spacing.sm),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.md),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Unranked avatars are drawn smaller (28dp) and at 70% alpha, setting them
                        // apart from the ranked list.
                        Box(modifier = Modifier.alpha(0.7f)) {
                            AthleteAvatar(athlete, size = 28.dp)
                        }
                        Text(
                            text = athlete.name,
                            modifier = Modifier.weight(1f),
                            color = colors.inkSecondary,
                            maxLines = 2,
                            style = AppType.body,
                        )
                        Icon(
                            imageVector = Icons.Rounded.ChevronRight,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = colors.inkSecondary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Owns the board's state: it collects store flows, keeps the selected metric, group and picker in
 * remembered state, and computes ranks on every recomposition before handing a TeamBoardState to
 * TeamBoardContent.
 */
@Composable
fun TeamBoardScreen(
    initialMetricKey: String?,
    onBack: () -> Unit,
    onOpen: (String, String) -> Unit,
) {
    val colors = LocalColors.current
    val teamState by TeamStore.state.collectAsState()
    val entries by TeamResultsStore.entries.collectAsState()
    val status by TeamResultsStore.status.collectAsState()
    val unitRaw by PerformancePrefs.observeUnitSystem().collectAsState()
    // The preference arrives as a raw value and is mapped to a unit system before any formatting.
    val system = PerformanceUnitSystem.fromRaw(unitRaw)

    // Falls back to the "sprint.40yd" key when the caller gives no initial metric.
    var metricKey by remember { mutableStateOf(initialMetricKey ?: "sprint.40yd") }
    // Holds a metric picked from the sheet, so a key the catalog cannot find still resolves.
    var customMetric by remember { mutableStateOf<PerformanceMetric?>(null) }
    var groupId by remember { mutableStateOf<String?>(null) }
    var showPicker by remember { mutableStateOf(false) }
    // The key whose results last finished loading; the board counts as loading while it differs
    // from metricKey.
    var loadedKey by remember { mutableStateOf<String?>(null) }
    var refreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Loads the team, then the selected metric's results; the metric counts as loaded only if still selected.
    suspend fun reload(force: Boolean) {
        // Clearing loadedKey keeps loadingBoard true for a user who cannot coach.
        if (!teamState.canCoach) {
            loadedKey = null
            return
        }
        // The key is captured before suspending: if the user switches metric during the load, the
        // check below fails and the new metric still shows as loading.
        val requestedKey = metricKey
        TeamStore.refresh(force)
        // This reads TeamStore.state.value after the refresh rather than the teamState captured at
        // composition, so the ids come from the refreshed team.
        TeamResultsStore.load(TeamStore.state.value.athletes.map { it.id }, requestedKey, force)
        if (requestedKey == metricKey) {
            loadedKey = requestedKey
        }
    }

    // Reruns when the metric, the coach flag or the athlete count changes; a restart cancels the
    // reload already in flight.
    LaunchedEffect(metricKey, teamState.canCoach, teamState.athletes.size) {
        reload(force = false)
    }
    LaunchedEffect(Unit) {
        // Refreshes the team once on entry regardless of the coach flag; a resulting change in
        // canCoach or the athlete count then triggers the effect above.
        TeamStore.refresh(force = false)
    }

    val athletes = teamState.athletes
    val selectedGroupId = groupId
    // When the selected id has no entry in groupMembers, the map yields null and every athlete
    // stays visible.
    val groupMembers = if (selectedGroupId != null) teamState.groupMembers[selectedGroupId] else null
    val visibleAthletes = if (groupMembers != null) {
        athletes.filter { groupMembers.contains(it.id) }
    } else {
        athletes
    }

    // Resolution order: catalog, then the picked custom metric if its key still matches, then the
    // metric stored on the last matching entry of the first athlete (or the user) who has one,
    // then a metric synthesized from the key.
    val metric = MetricCatalog.find(metricKey)
        ?: customMetric?.takeIf { it.key == metricKey }
        ?: (athletes.map { it.id } + listOfNotNull(teamState.selfId)).firstNotNullOfOrNull { id ->
            entries[id]?.lastOrNull { it.metricKey == metricKey }?.metric
        }
        ?: run {
            val key = metricKey
            // An unknown non-custom key becomes an ad hoc metric named after the key itself, with
            // "s" and "lower".
            if (!key.startsWith("custom:")) {
                MetricCatalog.adHocMetric(key, key, "s", "lower", null)
            } else {
                // Custom keys have the form custom:<style>:<slug>; limit 2 keeps any further
                // colons inside the slug. An unknown or missing style falls back to Seconds.
                val parts = key.removePrefix("custom:").split(":", limit = 2)
                val style = PerformanceStyleMapper.findByRaw(parts.firstOrNull()) ?: PerformanceInputStyle.Seconds
                val slug = parts.getOrNull(1) ?: "metric"
                val words = slug.split("_").filter { it.isNotEmpty() }.toMutableList()
                // Drop a trailing 8-digit hex id from the slug.
                if (words.isNotEmpty() && Regex("^[0-9a-f]{8}$").matches(words.last())) {
                    words.removeAt(words.size - 1)
                }
                // Words are capitalised and joined, so the slug "box_jump" becomes "Box Jump"; a
                // slug with no words left becomes "Custom test".
                val name = if (words.isEmpty()) {
                    "Custom test"
                } else {
                    words.joinToString(" ") { word -> word.replaceFirstChar { it.uppercase() } }
                }
                MetricCatalog.adHocMetric(key, name, style.baseUnit.raw, style.defaultBetter.raw, null)
            }
        }

    val canCoach = teamState.canCoach
    // A hosting lock applies only from an active gym; with no gym or an inactive one, the board is
    // Open.
    val lock = teamState.gym?.takeIf { it.isActive }?.hostingLock ?: GymHostingLock.Open
    // Counts as loading until the team has loaded at least once.
    val loading = teamState.loading || !teamState.loaded

    // PerformanceRange.All makes each athlete's best an all-time best.
    val range = PerformanceRange.All
    val ranked = ArrayList<Triple<Athlete, PerformanceEntry, Boolean>>()
    val unranked = ArrayList<Athlete>()
    for (athlete in visibleAthletes) {
        val athleteEntries = (entries[athlete.id] ?: emptyList()).filter { it.metricKey == metric.key }
        val history = PerformanceHistory(metric, athleteEntries, range)
        // An athlete with no in-range entry for this metric goes to the unranked list instead of
        // being ranked.
        val best = PerformanceSelection.findBest(history.entriesInRange, metric.better)
        if (best == null) {
            unranked.add(athlete)
        } else {
            ranked.add(Triple(athlete, best, false))
        }
    }
    // Orders entries best first according to metric.better; entries where neither is better
    // compare as 0, and the sort keeps their existing athlete order.
    val bestFirst = Comparator<PerformanceEntry> { lhs, rhs -> when {
        PerformanceSelection.isBetter(lhs.value, rhs.value, metric.better) -> -1
        PerformanceSelection.isBetter(rhs.value, lhs.value, metric.better) -> 1
        else -> 0
    } }
    ranked.sortWith { lhs, rhs -> bestFirst.compare(lhs.second, rhs.second) }

    // Equal displayed values share a rank.
    val ranks = ArrayList<Int>()
    var previousShown: String? = null
    // Ranks follow the formatted display value, so values that print the same tie; displayed
    // values 4.81, 4.81 and 4.90 get ranks 1, 1 and 3. Sorting first puts equal strings next to
    // each other.
    ranked.forEachIndexed { index, (_, best, _) ->
        val shown = PerformanceFormat.formatValue(best.value, metric, system)
        ranks.add(if (shown != previousShown) index + 1 else ranks.last())
        previousShown = shown
    }
    val tieCounts = ranks.groupingBy { it }.eachCount()
    val rows = ranked.mapIndexed { index, (athlete, best, isNew) ->
        val tieCount = tieCounts[ranks[index]]
        // Each row carries its shared rank, which the chart, the ranked list and the leader
        // summary all read.
        AthleteBest(athlete, ranks[index], best, isNew)
    }
    // athleteCount is the group-filtered count, which TeamBoardContent uses to spot an empty
    // group.
    val board = TeamBoardSummary(metric, visibleAthletes.size, rows, unranked)

    val state = TeamBoardState(
        canCoach = canCoach,
        athletes = athletes,
        loading = loading,
        groups = teamState.groups,
        selectedGroupId = groupId,
        metric = metric,
        board = board,
        loadingBoard = loadedKey != metricKey,
        notDeployed = status.availability == PerformanceStore.Availability.NotDeployed,
        offline = status.isOffline,
        failed = status.teamLoadFailed,
        gymName = teamState.gym?.gymName,
        system = system,
        lock = lock,
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        TopBar(title = "Team Board", onBack = onBack, backLabel = "PRs")
        PullRefresh(
            refreshing = refreshing,
            onRefresh = {
                scope.launch {
                    refreshing = true
                    reload(force = true)
                    refreshing = false
                }
            },
            modifier = Modifier.fillMaxSize(),
        ) {
            TeamBoardContent(
                state = state,
                actions = PerformanceCallbacks(
                    onPickMetric = { showPicker = true },
                    onSelectMetric = { key ->
                        customMetric = null
                        metricKey = key
                    },
                    onSelectGroup = { id -> groupId = id },
                    onOpenRow = { row -> onOpen(row.athlete.id, metric.key) },
                    onOpenAthlete = { athlete -> onOpen(athlete.id, metric.key) },
                ),
            )
        }
    }

    if (showPicker) {
        BottomSheet(onDismiss = { showPicker = false }) {
            MetricPicker(
                selectedKey = metricKey,
                onPick = { picked ->
                    customMetric = picked
                    metricKey = picked.key
                    showPicker = false
                },
            )
        }
    }
}

/**
 * Runs the shared reload with silent set to false.
 */
private suspend fun initialReload(
	access: State<ReloadTarget>,
	loadedKey: MutableState<String?>,
	metricKey: MutableState<String?>,
) = reload(
	access = access,
	loadedKey = loadedKey,
	metricKey = metricKey,
	silent = false,
)

/**
 * Runs a silent reload, then clears the refreshing flag that the caller set; the flag is cleared
 * only when the reload returns normally.
 */
internal suspend fun refreshReload(
	access: State<ReloadTarget>,
	loadedKey: MutableState<String?>,
	metricKey: MutableState<String?>,
	refreshing: MutableState<Boolean>,
) {
	reload(
		access = access,
		loadedKey = loadedKey,
		metricKey = metricKey,
		silent = true,
	)
	refreshing.value = false
}

/**
 * Casts the installed handler to a suspending function of Long and, when one is present, calls it
 * with 15_000L.
 */
private suspend fun pollPendingCallbacks() {
	// Only polls when a poll handler has been installed.
	@Suppress("UNCHECKED_CAST")
	(PendingCallbacks.pendingHandler as (suspend (Long) -> Unit)?)?.invoke(15_000L)
}

/** What a team reload needs to know of the team: whether the user coaches it, and who is in it. */
private typealias ReloadTarget = TeamStore.TeamState

/**
 * Loads the team, then the selected metric's results; the metric counts as loaded only if still
 * selected. A silent reload is the pull-to-refresh one, and goes past the stores' throttles.
 */
private suspend fun reload(
	access: State<ReloadTarget>,
	loadedKey: MutableState<String?>,
	metricKey: MutableState<String?>,
	silent: Boolean,
) {
	// A user who cannot coach gets a cleared loadedKey and no load.
	if (!access.value.canCoach) {
		loadedKey.value = null
		return
	}
	// With no metric key selected, it returns without loading and leaves loadedKey untouched.
	val requestedKey = metricKey.value ?: return
	// silent is passed on as the force flag to both the team refresh and the results load.
	TeamStore.refresh(silent)
	TeamResultsStore.load(TeamStore.state.value.athletes.map { it.id }, requestedKey, silent)
	// This reads metricKey.value again after the suspending loads, so a metric changed meanwhile
	// is not marked as loaded.
	if (requestedKey == metricKey.value) {
		loadedKey.value = requestedKey
	}
}
