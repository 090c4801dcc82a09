@file:JvmName("SocialComposablesFile")
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.composableAs
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.TVCallout
import com.ralnodor.app.feature.social.data.TVChallenge
import com.ralnodor.app.ui.components.weightliftingInteractive
import theme.LocalWeightliftingColors
import theme.WslSpacing
import theme.WslType
import theme.withWeight
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.draw.scale
import com.ralnodor.app.feature.social.data.BoardFamily
import com.ralnodor.app.feature.social.data.BoardRow
import com.ralnodor.app.feature.social.data.BoardTab
import com.ralnodor.app.feature.social.data.Challenge
import com.ralnodor.app.feature.social.data.NotificationPrefs
import com.ralnodor.app.feature.social.data.PerfFormatter
import com.ralnodor.app.feature.social.data.SocialReport
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.UnitSystem
import com.ralnodor.app.feature.social.data.WorkoutPayload
import com.ralnodor.app.ui.components.PrimaryButton
import theme.LocalAppColors
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

/** A small tappable tile: an icon of [iconSize] dp over a bold label; dimmed and inert when not enabled. */
@Composable
fun ActionTile(label: String, icon: ImageVector, iconSize: Float, enabled: Boolean, onClick: () -> Unit) {
    val colors = LocalWeightliftingColors.current
    val tint = if (enabled) colors.ink else colors.inkMuted.copy(alpha = 0.4f)
    Column(
        modifier = Modifier
            .weightliftingInteractive(onClick = onClick, enabled = enabled)
            .padding(horizontal = WslSpacing.two, vertical = WslSpacing.one),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(iconSize.dp))
        Text(label, color = tint, style = WslType.caption.withWeight(FontWeight.Bold))
    }
}

/** Lays [entries] out one under another, each drawn by [row]. */
@Composable
fun <T> SectionList(entries: List<T>, row: @Composable (T) -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        entries.forEach { row(it) }
    }
}

/** A list divider; a flush one runs the full width instead of starting at the row inset. */
@Composable
fun ListDivider(flush: Boolean = false) {
    if (!flush) {
        Divider()
    } else {
        Box(Modifier.fillMaxWidth().height(1.dp).background(LocalWeightliftingColors.current.line))
    }
}

/**
 * The social screens' shared pieces under the names the decompiled callers use, with the composer
 * passed by hand (changed bits, then the defaults bits where the caller passes them).
 */
object SocialComposables {
    /** The TV board's clock provider, or null when the board is static, provided around the board's content. */
    @JvmField
    val LocalTextColor: androidx.compose.runtime.ProvidableCompositionLocal<Function0<*>?> = androidx.compose.runtime.compositionLocalOf { null }

    /** Strokes the rectangle at ([x], [y]) of [w] by [h] units, every length times [scale]. */
    @JvmStatic
    fun strokeRectOffset(d: DrawScope, colour: Color, scale: Float, x: Float, y: Float, w: Float, h: Float, stroke: Float) {
        d.drawRect(colour, Offset(x * scale, y * scale), Size(w * scale, h * scale), style = Stroke(width = stroke * scale))
    }

    /** Where [label] stands in [items]; -1 when it is not there. */
    @JvmStatic
    fun indexOfBlock(label: String, items: List<*>): Int = items.indexOf(label)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun actionTile(label: String, icon: ImageVector, iconSize: Float, enabled: Boolean, onClick: Function0<*>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { ActionTile(label, icon, iconSize, enabled, onClick as () -> Unit) }

    @JvmStatic
    fun WorkoutHeader(workout: PublishedWorkout, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVWorkoutHeader(workout, scaler) }

    /** The board's message for a section with nothing to show. */
    @JvmStatic
    fun SectionHeader(text: String, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVMessage(text, scaler) }

    @JvmStatic
    fun ChallengeCard(challenge: TVChallenge, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVChallengeCard(challenge, scaler) }

    @JvmStatic
    fun CalloutCard(callout: TVCallout, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVCalloutCard(callout, scaler) }

    /** A callout's status line, as its card shows it. */
    @JvmStatic
    fun calloutStatus(callout: TVCallout, scaler: FontScaler, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { TVCalloutStatus(callout, scaler) }

    /** A card row: the same row as ListRow, with the defaults bits 1 modifier, 2 onClick, 4 padding. */
    @JvmStatic
    fun TvCard(modifier: Modifier?, onClick: Function0<*>?, padding: Float, content: Function3<RowScope, Composer, Int, Any?>, composer: Composer?, changed: Int, defaults: Int) =
        SocialComponents.ListRow(modifier, onClick, padding, content, composer, changed, defaults)

    /**
     * The TV layout sheet: the layouts to pick from ([layout] null marks the default one), then
     * Done, which closes the sheet through [onReset] and stays off while [busy].
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun layoutPicker(layout: com.ralnodor.app.feature.social.data.TVLayout?, busy: Boolean, onChoose: Function1<*, *>, onReset: Function0<*>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) {
            Column {
                TVLayoutOptions(layout ?: com.ralnodor.app.feature.social.data.TVLayout.DEFAULT, onChoose as (com.ralnodor.app.feature.social.data.TVLayout) -> Unit)
                com.ralnodor.app.ui.components.PrimaryButton(text = "Done", onClick = { onReset() }, enabled = !busy)
            }
        }

    /** A board section's title with [subtitle] under it when it holds any text. */
    @Composable
    @JvmStatic
    fun SectionHeader(title: String, subtitle: String, scaler: FontScaler) {
        val colors = LocalWeightliftingColors.current
        Column(verticalArrangement = Arrangement.spacedBy(WslSpacing.one)) {
            Text(title, color = colors.ink, style = scaler.createTextStyle(1.2f, FontWeight.Bold, 1.1f))
            if (subtitle.isNotBlank()) Text(subtitle, color = colors.inkMuted, style = scaler.createTextStyle(0.8f, FontWeight.Normal, 1.25f))
        }
    }

    /** A block's scores on the board: its title and [subtitle], then each whiteboard row's name and score. */
    @Composable
    @JvmStatic
    fun scoreSection(title: String, subtitle: String, rows: ArrayList<*>, scaler: FontScaler) {
        val colors = LocalWeightliftingColors.current
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(WslSpacing.one)) {
            SectionHeader(title, subtitle, scaler)
            val scored = rows.filterIsInstance<com.ralnodor.app.feature.social.data.WhiteboardRow>()
            if (scored.isEmpty()) TVMessage("No scores yet.", scaler)
            scored.forEach { row ->
                androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth()) {
                    Text(row.name, color = colors.ink, modifier = Modifier.weight(1f), style = scaler.createTextStyle(0.9f, if (row.isMe) FontWeight.Bold else FontWeight.Medium, 1.2f))
                    Text(row.score.displayText, color = colors.ink, style = scaler.createTextStyle(0.9f, FontWeight.Bold, 1.2f))
                }
            }
        }
    }

    /**
     * The board's workouts: each one's header, then the block scores [groups] holds under its id;
     * [compact] leaves the scores off. A page's loose movements ([One] entries) are drawn as
     * exercise rows instead.
     */
    @Composable
    @JvmStatic
    fun workoutList(workouts: ArrayList<*>, groups: java.util.LinkedHashMap<*, *>, compact: Boolean, scaler: FontScaler) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(WslSpacing.two)) {
            workouts.forEach { entry ->
                if (entry is One) {
                    exerciseRow(entry.item, "", compact, scaler)
                    return@forEach
                }
                val workout = (entry as? com.ralnodor.app.feature.social.data.TVWorkout)?.workout ?: entry as? PublishedWorkout ?: return@forEach
                TVWorkoutHeader(workout, scaler)
                if (!compact) {
                    (groups[workout.id] as? List<*>)?.filterIsInstance<TVBlockRows>()?.forEach { block ->
                        scoreSection(block.title, block.block?.name.orEmpty(), block.rows, scaler)
                    }
                }
            }
        }
    }

    /** An exercise line of a posted workout: [label] (its place, such as "A1"), sets by reps, the name and the load; [compact] drops the notes. */
    @Composable
    @JvmStatic
    fun exerciseRow(item: com.ralnodor.app.feature.social.data.WorkoutPayload.ItemPayload, label: String, compact: Boolean, scaler: FontScaler) {
        val colors = LocalWeightliftingColors.current
        val load = item.weight?.let { w -> " @ ${if (w == Math.floor(w)) w.toLong().toString() else w.toString()} ${item.weightUnit}" }
            ?: item.weightPercent?.let { " @ ${it.toInt()}%" }.orEmpty()
        Column(Modifier.fillMaxWidth()) {
            androidx.compose.foundation.layout.Row(horizontalArrangement = Arrangement.spacedBy(WslSpacing.two)) {
                if (label.isNotEmpty()) Text(label, color = colors.accent, style = scaler.createTextStyle(0.9f, FontWeight.Bold, 1.2f))
                Text("${item.sets} × ${item.repsText} ${item.exerciseName}$load", color = colors.ink, style = scaler.createTextStyle(0.9f, FontWeight.Medium, 1.2f))
            }
            if (!compact && item.notes.isNotBlank()) Text(item.notes, color = colors.inkMuted, style = scaler.createTextStyle(0.7f, FontWeight.Normal, 1.25f))
        }
    }

    /** The TV layout editor for [layout] with Done under it, which runs [onDone]. */
    @Composable
    @JvmStatic
    fun layoutEditor(layout: com.ralnodor.app.feature.social.data.TVLayout, showSocials: Boolean, onChange: (com.ralnodor.app.feature.social.data.TVLayout) -> Unit, onDone: () -> Unit) {
        Column(Modifier.fillMaxWidth()) {
            LayoutEditor(layout, showSocials, onChange, Modifier.fillMaxWidth())
            com.ralnodor.app.ui.components.PrimaryButton(text = "Done", onClick = onDone, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
    }

    /** One board tile: [slot]'s content on the tile panel. */
    @Composable
    @JvmStatic
    fun tileItem(slot: ContentSlot, scaler: FontScaler) {
        val content = composableAs<@Composable () -> Unit>(slot.content)
        Box(Modifier.fillMaxWidth().background(LocalWeightliftingColors.current.panel).padding(WslSpacing.two)) {
            androidx.compose.runtime.key(slot.key) { content() }
        }
    }

    /**
     * The board's tiles in rows of [columns]' count, on [background] when one is given (the
     * defaults bit 16 leaves it off); a tap anywhere runs [onTap].
     */
    @Composable
    @JvmStatic
    @JvmName("tiledLayout")
    fun tiledLayout(items: List<*>, scaler: FontScaler, columns: TableColumnLayout, onTap: () -> Unit, background: Color? = null) {
        val perRow = columns.minWidth.coerceAtLeast(1)
        Column(
            Modifier.fillMaxWidth().background(background ?: Color.Transparent).weightliftingInteractive(onClick = onTap),
            verticalArrangement = Arrangement.spacedBy(WslSpacing.two),
        ) {
            items.filterIsInstance<ContentSlot>().chunked(perRow).forEach { row ->
                androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(WslSpacing.two)) {
                    row.forEach { slot -> Box(Modifier.weight(1f)) { tileItem(slot, scaler) } }
                    repeat(perRow - row.size) { Box(Modifier.weight(1f)) {} }
                }
            }
        }
    }

    /**
     * The TV board of [board] at [contentScale] (1 when not given); its Layout button is handed to
     * [onControl], which runs it with the controls' own timing, and a screen chosen in the controls is held.
     */
    @Composable
    @JvmStatic
    fun tvBoardContent(board: TVBoardState, showControls: Boolean, onClose: () -> Unit, modifier: Modifier = Modifier, onOpenLayout: () -> Unit, onControl: (() -> Unit) -> Unit, contentScale: Float? = null) {
        // The screen held from the controls stays here, over the board's own hold.
        val hold = remember(board.hold) { mutableStateOf(board.hold) }
        Box(modifier.scale(contentScale ?: 1f)) {
            TVBoard(board.copy(hold = hold.value), showControls, onClose, { onControl(onOpenLayout) }, { hold.value = it })
        }
    }
}

/** The same pieces under their file-facade names. */
object SocialComposablesKt {
    /**
     * The loaded board of [state] for [tab]: one row per athlete in board order, its place and name
     * (the member's own row in bold) and the value in [units] for the tab's metric.
     */
    @JvmStatic
    fun ScoreBoard(state: LeaderboardState, tab: BoardTab, units: UnitSystem, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) {
            val colors = LocalAppColors.current
            Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                state.board?.rows?.filterIsInstance<BoardRow>()?.forEachIndexed { index, row ->
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            "${index + 1}. ${row.name}",
                            color = colors.textPrimary,
                            fontWeight = if (row.isMe) FontWeight.Bold else null,
                            modifier = Modifier.weight(1f),
                        )
                        Text(PerfFormatter.formatValueWithUnit(row.value, tab.metric, units), color = colors.textPrimary)
                    }
                }
            }
        }

    /** A bar in [color] (a packed Color) across [rate] (0 to 1) of the width [modifier] gives it. */
    @JvmStatic
    fun ColorBar(color: Long, rate: Float, modifier: Modifier, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) {
            Box(modifier.fillMaxWidth(rate.coerceIn(0f, 1f)).background(Color(color.toULong())))
        }

    @JvmStatic
    fun listDivider(changed: Int, defaults: Int, composer: Composer?, flush: Boolean) =
        drawComposable(composer!!, changed) { ListDivider(if (defaults and 1 != 0) false else flush) }

    /**
     * The Everyone space's sheet from [model]: being in it ([SpaceSettingsModel.inSpace], switched
     * through [onToggle]) and showing results on its board ([SpaceSettingsModel.canLeave], through
     * [onSelect]); Done runs [onConfirm]. [onDismiss] belongs to the sheet around it.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun audiencePanel(model: SpaceSettingsModel, onDismiss: Function0<*>, onSelect: Function1<*, *>, onToggle: Function1<*, *>, onConfirm: Function0<*>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) {
            GroupSettingsContent(
                model.isEveryone, model.inSpace, onToggle as (Boolean) -> Unit,
                model.canLeave, onSelect as (Boolean) -> Unit, { onConfirm() },
            )
        }

    @JvmStatic
    fun Divider(changed: Int, defaults: Int, composer: Composer?, flush: Boolean) = listDivider(changed, defaults, composer, flush)

    /**
     * A list of [options] to pick one from, each a radio row on while it is [selected]; a tap
     * hands the option to [onSelect]. Called with the composer by hand, flags and composer first.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PickerSection(changed: Int, composer: Composer?, selected: String?, options: List<*>, onSelect: Function1<*, *>) =
        drawComposable(composer!!, changed) {
            val colors = LocalAppColors.current
            Column(Modifier.fillMaxWidth()) {
                options.forEach { option ->
                    Row(
                        Modifier.fillMaxWidth().clickable { (onSelect as (Any?) -> Unit)(option) }.padding(vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        androidx.compose.material3.RadioButton(selected = option.toString() == selected, onClick = null)
                        Text(option.toString(), color = colors.textPrimary)
                    }
                }
            }
        }

    /**
     * The [selected] option as a field that opens the drop-down list of [options]; picking one
     * closes the list and hands it to [onSelect]. Called with the composer by hand.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PickerDropdown(changed: Int, composer: Composer?, selected: String?, options: List<*>, onSelect: Function1<*, *>) =
        drawComposable(composer!!, changed) {
            val colors = LocalAppColors.current
            val expanded = remember { mutableStateOf(false) }
            Box {
                TextButton(onClick = { expanded.value = true }) { Text(selected ?: "Choose", color = colors.textPrimary) }
                ChoiceDialog.Show(
                    expanded.value,
                    { expanded.value = false },
                    options.map { option -> MenuChoice(option.toString()) { (onSelect as (Any?) -> Unit)(option) } },
                )
            }
        }

    /**
     * One choice of a list of choices: a radio button, on while [selected], before [title] over
     * [detail]; a tap runs [onClick] while [enabled].
     */
    @JvmStatic
    fun SelectionRow(title: String, detail: String, selected: Boolean, enabled: Boolean, onClick: Function0<*>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) {
            val colors = LocalAppColors.current
            Row(
                Modifier.fillMaxWidth().clickable(enabled = enabled) { onClick.invoke() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                androidx.compose.material3.RadioButton(selected = selected, onClick = null)
                Column(Modifier.weight(1f)) {
                    Text(title, color = colors.textPrimary)
                    Text(detail, color = colors.textSecondary)
                }
            }
        }

    @JvmStatic
    fun cardRow(modifier: Modifier?, onClick: Function0<*>?, padding: Float, content: Function3<RowScope, Composer, Int, Any?>, composer: Composer?, changed: Int, defaults: Int) =
        SocialComponents.ListRow(modifier, onClick, padding, content, composer, changed, defaults)

    @JvmStatic
    fun EmptyStateCard(modifier: Modifier?, onClick: Function0<*>?, padding: Float, content: Function3<RowScope, Composer, Int, Any?>, composer: Composer?, changed: Int, defaults: Int) =
        SocialComponents.ListRow(modifier, onClick, padding, content, composer, changed, defaults)

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun SectionList(entries: List<*>, row: Function3<Any?, Composer, Int, Any?>, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed) { SectionList(entries, composableAs<@Composable (Any?) -> Unit>(row)) }

    /** Asks the member to join [groupName]'s chat; Join runs [callbacks]' onJoin and stays off while [busy]. */
    @Composable
    @JvmStatic
    fun JoinChatPrompt(groupName: String, busy: Boolean, callbacks: SocialScreenCallbacks) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text("Join the $groupName chat", color = colors.textPrimary)
            Text("Messages, call-outs and challenges with the group.", color = colors.textSecondary)
            PrimaryButton(text = "Join", onClick = callbacks.onJoin, enabled = !busy)
        }
    }

    /**
     * A person of a group's list: avatar and name and, with [showMeta], whether they are staff,
     * paused or blocked. A tap hands the person to [onSelect]; where [canEdit] a long press hands
     * them to [onLongPress]; Open, when there is an [onOpen], hands them to it.
     */
    @Composable
    @JvmStatic
    @OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
    @Suppress("UNCHECKED_CAST")
    fun PersonActionsSheet(
        person: com.ralnodor.app.feature.social.data.SocialPerson,
        canEdit: Boolean,
        showMeta: Boolean,
        onSelect: Function1<*, *>,
        onLongPress: Function1<*, *>,
        onOpen: Function1<*, *>?,
    ) {
        val colors = LocalAppColors.current
        Row(
            Modifier.fillMaxWidth()
                .combinedClickable(
                    onClick = { (onSelect as (Any?) -> Unit)(person) },
                    onLongClick = if (canEdit) ({ (onLongPress as (Any?) -> Unit)(person) }) else null,
                )
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            PersonAvatar(person.name, 40.dp, person.isMe)
            Column(Modifier.weight(1f)) {
                Text(if (person.isMe) "${person.name} (you)" else person.name, color = colors.textPrimary)
                if (showMeta) {
                    val meta = listOfNotNull(
                        "Staff".takeIf { person.isStaff },
                        "Paused".takeIf { person.paused },
                        "Blocked".takeIf { person.blocked },
                    ).joinToString(" · ")
                    if (meta.isNotEmpty()) Text(meta, color = colors.textSecondary, style = WslType.caption)
                }
            }
            if (onOpen != null) {
                TextButton(onClick = { (onOpen as (Any?) -> Unit)(person) }) { Text("Open", color = colors.textPrimary) }
            }
        }
    }

    /** A board family's row: its name, category and how many athletes its biggest tab has; [selected] shows it chosen. */
    @Composable
    @JvmStatic
    fun PersonSummaryRow(family: BoardFamily, selected: Boolean, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(family.name, color = if (selected) colors.textPrimary else colors.textSecondary, style = WslType.body.withWeight(if (selected) FontWeight.Bold else FontWeight.Normal))
                Text(family.category, color = colors.textSecondary, style = WslType.caption)
            }
            Text("${family.maxTabCount}", color = colors.textSecondary, style = WslType.caption)
        }
    }

    /**
     * One chat message: the author's name over the first of a run from someone else, the body in
     * its bubble (the first commit's [BubbleDrawBlock], mirrored on the others' side, with a tail on
     * the last of a run), its card under it (its answers off while the message is in [unsent], an
     * answer on its way) and, under the last of a run, its time. [held] marks the message whose menu
     * is open, and a long press holds it.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    @JvmStatic
    fun MessageContent(placed: PlacedMessage, held: Boolean, unsent: Set<String>, callbacks: SocialScreenCallbacks) {
        val colors = LocalAppColors.current
        val message = placed.message
        val mine = ChatSideMapping.`$SwitchMap$com$ralnodor$app$feature$social$ui$ChatSide`[placed.side.ordinal] == 1
        val align = when (placed.side) {
            ChatSide.Me -> Alignment.End
            ChatSide.Them -> Alignment.Start
            ChatSide.Center -> Alignment.CenterHorizontally
        }
        val bubble = BubbleDrawBlock(LocalDensity.current, !mine, placed.last && placed.side != ChatSide.Center,
            (if (held) colors.surfaceVariant else colors.surface).value.toLong())
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp), horizontalAlignment = align) {
            if (placed.first && placed.side == ChatSide.Them) Text(message.authorName, color = colors.textSecondary, style = WslType.caption)
            Text(
                if (message.removed) "This message was removed." else message.body,
                color = if (placed.side == ChatSide.Center || message.removed) colors.textSecondary else colors.textPrimary,
                modifier = Modifier
                    .drawBehind(bubble)
                    .combinedClickable(onClick = {}, onLongClick = { if (!message.removed) callbacks.onHold(message.id, !held) })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            )
            if (!message.removed) message.card?.let { ChatCardContent(it, message.id in unsent, callbacks) }
            if (placed.last) placed.time?.let { Text(it, color = colors.textSecondary, style = WslType.caption) }
        }
    }

    /**
     * The chat's messages in [listState]: each placed message of [placed] ([MessageContent], held
     * while its id is [heldId], offering a retry while it is in [unsent]), then the messages of
     * [pending] still being sent, a failed one with its retry through [callbacks].
     */
    @JvmStatic
    fun ScheduleList(
        placed: List<*>,
        pending: List<*>,
        unsent: Set<*>,
        heldId: String?,
        listState: androidx.compose.foundation.lazy.LazyListState,
        callbacks: SocialScreenCallbacks,
        composer: Composer?,
        changed: Int,
    ) = drawComposable(composer!!, changed) {
        val colors = LocalAppColors.current
        val ids = unsent.filterIsInstance<String>().toSet()
        androidx.compose.foundation.lazy.LazyColumn(Modifier.fillMaxWidth(), state = listState) {
            placed.filterIsInstance<PlacedMessage>().forEach { message ->
                item(key = message.message.id) { MessageContent(message, message.message.id == heldId, ids, callbacks) }
            }
            pending.filterIsInstance<PendingMessage>().forEach { message ->
                item(key = message.clientId) {
                    Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 2.dp), horizontalAlignment = Alignment.End) {
                        Text(message.body, color = colors.textPrimary)
                        if (message.failed != null) {
                            TextButton(onClick = { callbacks.onRetry(message.clientId) }) {
                                Text("Not sent. Tap to retry.", color = colors.error)
                            }
                        }
                    }
                }
            }
        }
    }

    /** A chat report: who, what they said, why and how often it was reported; Keep or Remove go to [onAct], Pause to [onPause]. */
    @Composable
    @JvmStatic
    fun ReportCard(report: SocialReport, busy: Boolean, onAct: (SocialReport, String) -> Unit, onPause: (SocialReport) -> Unit) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(if (report.groupName.isEmpty()) report.name else "${report.name} · ${report.groupName}", color = colors.textPrimary)
            if (report.said.isNotEmpty()) Text(report.said, color = colors.textSecondary)
            if (report.reasons.isNotEmpty()) Text(report.reasons.joinToString(", "), color = colors.textSecondary, style = WslType.caption)
            Text(if (report.reporters == 1) "Reported once" else "Reported ${report.reporters} times", color = colors.textSecondary, style = WslType.caption)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                TextButton(onClick = { onAct(report, "dismiss") }, enabled = !busy) { Text("Keep", color = colors.textPrimary) }
                TextButton(onClick = { onAct(report, "remove") }, enabled = !busy) { Text("Remove", color = colors.destructive) }
                if (report.member != null) {
                    TextButton(onClick = { onPause(report) }, enabled = !busy) { Text(if (report.paused) "Unpause" else "Pause", color = colors.textPrimary) }
                }
            }
        }
    }

    /** [groupName]'s challenges, running ones first, each opening through [onOpen]; Start runs [onStart] and stays off while [blocked]. */
    @Composable
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ChallengeList(groupName: String, challenges: List<*>, blocked: Boolean, onStart: () -> Unit, onOpen: Function1<*, *>, today: LocalDate) {
        val colors = LocalAppColors.current
        val open = onOpen as (Challenge) -> Unit
        val list = challenges.filterIsInstance<Challenge>().sortedByDescending { it.isActive }
        Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Challenges · $groupName", color = colors.textPrimary, style = WslType.body.withWeight(FontWeight.Bold))
            if (list.isEmpty()) Text("No challenges yet.", color = colors.textSecondary)
            list.forEach { challenge ->
                val ends = runCatching { LocalDate.parse(challenge.endsOn.take(10)) }.getOrNull()
                val when_ = when {
                    !challenge.isActive -> "Ended"
                    ends == null -> challenge.kind.label
                    ends == today -> "Ends today"
                    else -> "Ends ${challenge.endsOn.take(10)}"
                }
                Column(Modifier.fillMaxWidth().clickable { open(challenge) }.padding(vertical = 8.dp)) {
                    Text(challenge.title, color = colors.textPrimary)
                    Text("$when_ · ${challenge.members} in", color = colors.textSecondary, style = WslType.caption)
                }
            }
            PrimaryButton(text = "Start a Challenge", onClick = onStart, enabled = !blocked)
        }
    }

    /** The gym's open chat reports, each as a [ReportCard]; Back runs [onBack]. */
    @Composable
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ReportsList(reports: List<*>, gymName: String, busy: Boolean, onBack: () -> Unit, onAct: Function2<*, *, *>, onPause: Function1<*, *>) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth()) {
            com.ralnodor.app.ui.components.TopBar(title = "Reports", onBack = onBack)
            Text(gymName, color = colors.textSecondary, modifier = Modifier.padding(horizontal = 16.dp))
            val list = reports.filterIsInstance<SocialReport>()
            if (list.isEmpty()) com.ralnodor.app.ui.components.EmptyState("No reports", "Nothing in the chat has been reported.")
            Column(Modifier.padding(horizontal = 16.dp)) {
                list.forEach { ReportCard(it, busy, onAct as (SocialReport, String) -> Unit, onPause as (SocialReport) -> Unit) }
            }
        }
    }

    /** The loaded board's rows, best first, each value in [system]'s units. */
    @Composable
    @JvmStatic
    fun Ladder(board: LoadedBoard, system: UnitSystem, modifier: Modifier) {
        val colors = LocalAppColors.current
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            board.rows.filterIsInstance<BoardRow>().forEachIndexed { index, row ->
                Row(Modifier.fillMaxWidth()) {
                    Text("${index + 1}. ${row.name}", color = colors.textPrimary, modifier = Modifier.weight(1f), style = WslType.body.withWeight(if (row.isMe) FontWeight.Bold else FontWeight.Normal))
                    Text(PerfFormatter.formatValueWithUnit(row.value, board.tab.metric, system), color = colors.textPrimary)
                }
            }
        }
    }

    /** One switch per notification preference; the one whose column is [saving] waits for its save, and a flip goes to [onChange]. */
    @Composable
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun GroupNotificationsSection(prefs: NotificationPrefs, saving: String, onChange: Function2<*, *, *>) {
        val colors = LocalAppColors.current
        val change = onChange as (String, Boolean) -> Unit
        Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            NotificationPrefs.rows.forEach { row ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(row.label, color = colors.textPrimary)
                        Text(row.detail, color = colors.textSecondary, style = WslType.caption)
                    }
                    Switch(checked = prefs.value(row.column), onCheckedChange = { change(row.column, it) }, enabled = saving != row.column)
                }
            }
        }
    }

    /** The chat's message field: [draft] edited through [callbacks]' onDraft, sent by onSend; [hint] shows while it is empty. */
    @Composable
    @JvmStatic
    fun TextInputField(draft: String, hint: String, callbacks: SocialScreenCallbacks, modifier: Modifier) {
        Row(modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(value = draft, onValueChange = callbacks.onDraft, placeholder = { Text(hint) }, modifier = Modifier.weight(1f))
            TextButton(onClick = callbacks.onSend, enabled = draft.isNotBlank()) { Text("Send") }
        }
    }

    /** Picks one of [families] for the board, [selectedId] marked; a pick goes to [onPick], closing to [onDismiss]. */
    @Composable
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun PickTestDialog(families: List<*>, selectedId: String, onDismiss: () -> Unit, onPick: Function1<*, *>) {
        val pick = onPick as (BoardFamily) -> Unit
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
            title = { Text("Choose a test") },
            text = {
                Column {
                    families.filterIsInstance<BoardFamily>().forEach { family ->
                        PersonSummaryRow(family, family.id == selectedId) { pick(family); onDismiss() }
                    }
                }
            },
        )
    }

    /** A date field showing [date]; a tap opens the date picker and a chosen day goes to [onChange]. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun DatePickerField(date: LocalDate, onChange: Function1<*, *>) {
        val colors = LocalAppColors.current
        val open = remember { mutableStateOf(false) }
        Text(
            date.toString(),
            color = colors.textPrimary,
            modifier = Modifier.fillMaxWidth().clickable { open.value = true }.padding(vertical = 12.dp),
        )
        if (open.value) {
            val state = rememberDatePickerState(initialSelectedDateMillis = date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
            DatePickerDialog(
                onDismissRequest = { open.value = false },
                confirmButton = {
                    TextButton(onClick = {
                        state.selectedDateMillis?.let { (onChange as (LocalDate) -> Unit)(Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate()) }
                        open.value = false
                    }) { Text("OK") }
                },
            ) { DatePicker(state) }
        }
    }

    /** A message menu's choice: its label (red when destructive); a tap runs the choice, then [onDismiss]. */
    @Composable
    @JvmStatic
    fun MenuChoiceItem(choice: MenuChoice, onDismiss: () -> Unit) {
        val colors = LocalAppColors.current
        Row(
            Modifier.fillMaxWidth().clickable { choice.onChoose(); onDismiss() }.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val tint = if (choice.destructive) colors.destructive else colors.textPrimary
            choice.icon?.let { Icon(it, contentDescription = null, tint = tint, modifier = Modifier.size(20.dp)) }
            Text(choice.label, color = tint)
        }
    }

    /** A held message with its menu under it; each choice closes the menu through [onDismiss]. */
    @Composable
    @JvmStatic
    fun ClickableCard(held: HeldMessage, onDismiss: () -> Unit) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth().background(colors.surface)) {
            Text(held.message.body, color = colors.textPrimary, modifier = Modifier.padding(16.dp))
            held.choices.forEach { MenuChoiceItem(it, onDismiss) }
        }
    }

    /** Draws [content] for each of [items], one under another with a gap between. */
    @Composable
    @JvmStatic
    fun ForEachRowWithSpacing(items: List<*>, content: ComposableLambda) {
        val row = composableAs<@Composable (Any?) -> Unit>(content)
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items.forEach { row(it) }
        }
    }

    /** A posted workout with the day it is for; a tap opens it through [onOpen]. */
    @Composable
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun WorkoutRow(entry: Pair<*, *>, onOpen: Function1<*, *>) {
        val colors = LocalAppColors.current
        val title = (entry.first as? PublishedWorkout)?.title ?: entry.first.toString()
        Column(Modifier.fillMaxWidth().clickable { (onOpen as (Any?) -> Unit)(entry) }.padding(vertical = 10.dp)) {
            Text(title, color = colors.textPrimary)
            Text(entry.second.toString(), color = colors.textSecondary, style = WslType.caption)
        }
    }
}
