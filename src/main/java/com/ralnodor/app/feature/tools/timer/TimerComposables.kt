/*
 * Builds the gym timer setup screen in Compose. A route reads the saved config and the recent
 * presets, then renders a scrolling column with the mode tabs, a preview clock, the pickers for
 * the chosen mode, a get-ready picker, the recent presets and a start button. The config lives as
 * a JSON string in rememberSaveable. Every control builds a modified copy of the config and hands
 * it to actions.b, which in TimerRoute re-encodes it into that string, so the next recomposition
 * decodes and shows the new config. Extension functions at the end wrap the sub-components in
 * drawComposable with an explicit composer and change flags.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.feature.gym.checkin.CheckInDispatcher
import com.ralnodor.app.feature.tools.ui.ContentColumn as ToolsColumn
import com.ralnodor.app.feature.gym.ui.AutoSizeText
import com.ralnodor.app.feature.tools.ui.WheelPicker
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers.label as labelStyle
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers.numeric as wheelStyle
import com.ralnodor.app.ui.components.ChipRow
import com.ralnodor.app.ui.components.TopBar
import com.ralnodor.app.ui.components.pressable
import icons.RecentIcon
import io.ktor.client.plugins.api.c_2
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import shapes.pillShape
import theme.AppShapes
import theme.AppSpacing
import theme.AppType
import theme.LocalAppColors
import theme.withWeight

/**
 * Preference key whose value is read as a JSON array of GymTimerConfig. A missing, empty or
 * undecodable value yields an empty recents list, which also hides the preset row.
 */
private const val GYM_TIMER_RECENTS_KEY = "gymTimerRecents"

// ── shell ─────────────────────────────────────────────────────────────────

/** Route entry: keeps the edited config across recreation and reads the recent presets from prefs. */
@Composable
fun TimerRoute(
    config: GymTimerConfig?,
    wod: TimerWod?,
    onClose: () -> Unit,
) {
    // If reading AppContainer.prefs throws, appPrefs becomes null rather than failing the screen.
    // Recents then fall back to empty, and the null is still passed on to CheckInDispatcher.
    val appPrefs = runCatching { AppContainer.prefs }.getOrNull()
    // The initializer runs only on first composition or on restore from saved state, so a later
    // change to the config parameter is not picked up. A null config is stored as an empty string.
    val encodedConfig = rememberSaveable {
        mutableStateOf(config?.let { Backend.json.encodeToString(GymTimerConfig.serializer(), it) } ?: "")
    }
    // Decoded on every recomposition from the saved string. Whenever decode returns null, a
    // default-constructed GymTimerConfig is used.
    val current = GymTimerConfig.decode(encodedConfig.value) ?: GymTimerConfig()
    // Re-read from prefs on each recomposition. takeIf skips decoding an empty string, and
    // runCatching turns malformed JSON into null, which falls through to emptyList.
    val recents: List<GymTimerConfig> = appPrefs?.prefs?.getString(GYM_TIMER_RECENTS_KEY, null)
        ?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { Backend.json.decodeFromString(ListSerializer(GymTimerConfig.serializer()), it) }.getOrNull() }
        ?: emptyList()
    // The three lambdas are passed positionally: close, then the config update that re-encodes
    // into the saved string, then the start.
    TimerContent(
        current,
        recents,
        wod,
        c_2(
            onClose,
            { updated -> encodedConfig.value = Backend.json.encodeToString(GymTimerConfig.serializer(), updated) },
            // Start: stores the config and the recents, starts the engine as the running timer, then closes.
            CheckInDispatcher(appPrefs, current, recents, wod, onClose, 7),
        ),
    )
}

/** The timer setup opened on [config], as built from [wod]; Java's timer route lambda calls it. */
@Composable
fun TimerScreen(config: GymTimerConfig, wod: TimerWod, onClose: () -> Unit) = TimerRoute(config, wod, onClose)

/**
 * Stateless body of the screen: everything shown comes from the parameters. actions.a is wired to
 * Close, actions.c to START, and actions.b receives every edited copy of the config from the
 * sub-components.
 */
@Composable
fun TimerContent(
    config: GymTimerConfig,
    recents: List<GymTimerConfig>,
    wod: TimerWod?,
    actions: c_2,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxSize().background(colors.background)) {
        // With a wod named "Fran" the title reads "Timer · Fran"; without a wod it is just
        // "Timer".
        TopBar(
            title = wod?.let { "Timer · ${it.name}" } ?: "Timer",
            trailing = {
                Text("Close", Modifier.pressable(onClick = actions.a), color = colors.textSecondary)
            },
        )

        // weight(1f) gives this column the height left under the top bar, and verticalScroll lets
        // the settings scroll when they are taller than that space.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            ToolsColumn(
                modifier = Modifier
                    .padding(horizontal = AppSpacing.gutter)
                    .padding(top = AppSpacing.small, bottom = AppSpacing.large),
                verticalArrangement = Arrangement.spacedBy(22.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ModeTabs(config, actions)
                HubTimeDisplay(config)
                ModeSettings(config, actions)
                PreStartPicker(config, actions)
                // The preset row is left out entirely when there are no recents, so no empty strip
                // is laid out.
                if (recents.isNotEmpty()) {
                    PresetList(config, recents, actions)
                }
                // clip comes before background so the accent fill takes the pill shape. pressable
                // comes before the vertical padding, so the padded area is part of the touch
                // target.
                Text(
                    "START",
                    Modifier
                        .fillMaxWidth()
                        .clip(pillShape())
                        .background(colors.accent)
                        .pressable(onClick = actions.c)
                        .padding(vertical = 14.dp),
                    color = colors.onSelection,
                    textAlign = TextAlign.Center,
                    style = AppType.overline.withWeight(FontWeight.Black),
                )
            }
        }
    }
}

// ── sub-components ────────────────────────────────────────────────────────

@Composable
internal fun ModeTabs(
    config: GymTimerConfig,
    actions: c_2,
) {
    // One equal-width tab is drawn for each TimerMode entry, in declaration order. A tab is
    // highlighted when its mode equals config.mode.
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().clip(pillShape()).background(colors.panel).padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (mode in TimerMode.entries) {
            val active = config.mode == mode
            Box(
                Modifier
                    .weight(1f)
                    .heightIn(min = 44.dp)
                    .clip(pillShape())
                    .background(if (active) colors.selection else Color.Transparent)
                    .pressable(onClick = { actions.b(config.copy(mode = mode)) })
                    .padding(horizontal = 2.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The mode title is uppercased with Locale.ROOT so the label does not change with
                // the device language's casing rules.
                AutoSizeText(
                    mode.title.uppercase(Locale.ROOT),
                    labelStyle(
                        AppType.caption.withWeight(FontWeight.Black).copy(
                            color = if (active) colors.onSelection else colors.textSecondary,
                            letterSpacing = 0.4.sp,
                        ),
                    ),
                    Color.Unspecified,
                    Modifier.padding(horizontal = 4.dp),
                    0.7f,
                )
            }
        }
    }
}

/** Preview clock showing the configured starting time for the selected mode. */
@Composable
private fun HubTimeDisplay(config: GymTimerConfig) {
    // Second value is the round counter shown next to the time
    val (seconds, rounds) = when (config.mode) {
        // Each mode maps to the starting seconds and a two-character round label. For example,
        // Amrap with amrapMinutes 12 gives 720 seconds and the clock shows "12:00" next to "00".
        TimerMode.ForTime -> 0 to "00"
        TimerMode.Amrap -> config.amrapMinutes * 60 to "00"
        TimerMode.Emom -> config.emomIntervalSeconds to "01"
        TimerMode.Intervals -> config.workSeconds to "01"
        // Countdown uses two spaces as its round label, so the round slot stays two characters
        // wide but blank.
        TimerMode.Countdown -> config.countdownSeconds to "  "
    }
    // The minutes part is capped at 99 to keep two digits. For example, 6000 seconds gives 100
    // minutes, shown as "99:00". Locale.US keeps the digits ASCII whatever the device locale.
    ClockFace(
        rounds,
        String.format(Locale.US, "%02d:%02d", minOf(99, seconds / 60), seconds % 60),
        ClockTheme.red,
        ClockLamp.Work,
        config.summary,
    )
}

/**
 * Horizontally scrolling chips, one per recent config, each showing its summary.
 */
@Composable
fun PresetList(
    config: GymTimerConfig,
    recents: List<GymTimerConfig>,
    actions: c_2,
) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(AppSpacing.small),
    ) {
        for (preset in recents) {
            // Highlighting uses == against the current config, so a preset lights up only when it
            // compares equal to the config on screen.
            val active = preset == config
            val tint = if (active) colors.onSelection else colors.textSecondary
            Row(
                Modifier
                    .clip(pillShape())
                    .background(if (active) colors.selection else colors.panel)
                    .pressable(onClick = { actions.b(preset) })
                    .heightIn(min = 40.dp)
                    .padding(horizontal = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description because the summary text beside it carries
                // the meaning.
                Icon(RecentIcon, contentDescription = null, modifier = Modifier.size(14.dp), tint = tint)
                Text(
                    preset.summary,
                    color = tint,
                    maxLines = 1,
                    style = AppType.bodySmall.withWeight(FontWeight.Bold),
                )
            }
        }
    }
}

/**
 * Get-ready section: a chip row offering 0, 3, 5 and 10 seconds of preparation, followed by an
 * explanatory caption.
 */
@Composable
internal fun PreStartPicker(
    config: GymTimerConfig,
    actions: c_2,
) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            "GET READY",
            color = colors.textTertiary,
            style = labelStyle(AppType.overline.withWeight(FontWeight.Black).copy(letterSpacing = 1.4.sp)),
        )
        // The chip for 0 is labelled "Off" and the others read as seconds, for example "5s".
        // Choosing one copies the config with only prepSeconds changed.
        ChipRow(
            listOf(0, 3, 5, 10),
            config.prepSeconds,
            { actions.b(config.copy(prepSeconds = it)) },
            { if (it == 0) "Off" else "${it}s" },
        )
        Text(
            "Counts down before the clock starts, with a beep on 3, 2 and 1 and a long one on go.",
            color = colors.textTertiary,
            style = AppType.caption,
        )
    }
}

/** Labelled wheel picker for one numeric setting. */
@Composable
fun LabeledPicker(
    label: String,
    options: List<Int>,
    selected: Int,
    format: (Int) -> String,
    modifier: Modifier,
    onSelect: (Int) -> Unit,
) {
    // The label is uppercased with Locale.ROOT, as in the mode tabs, so the header casing does not
    // depend on the device locale.
    val colors = LocalAppColors.current
    Column(
        modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            label.uppercase(Locale.ROOT),
            color = colors.textTertiary,
            style = labelStyle(AppType.overline.withWeight(FontWeight.Black).copy(letterSpacing = 1.4.sp)),
        )
        // Keyed on label and option count so the wheel is rebuilt when either changes
        key(label, options.size) {
            // Options, the selected value, the callback and the formatter are passed to
            // WheelPicker positionally, in that order.
            WheelPicker(
                options,
                selected,
                onSelect,
                format,
                wheelStyle(AppType.headline.withWeight(FontWeight.ExtraBold)),
            )
        }
    }
}

@Composable
internal fun ModeSettings(
    config: GymTimerConfig,
    actions: c_2,
) {
    // Shows one to three wheel pickers for the current mode in a single row, each weighted equally
    // so they share the card width. Each picker's callback copies the config with just its own
    // field changed.
    val colors = LocalAppColors.current
    // Formats seconds as minutes and seconds, for example 90 becomes "1:30" and 600 becomes
    // "10:00". It uses String.format with the default locale.
    val secondsLabel: (Int) -> String = { "%d:%02d".format(it / 60, it % 60) }
    // Each mode draws its choices from this one shared list, narrowed below by range.
    val durations = GymTimerConfig.durationChoices
    Box(
        Modifier
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(colors.panel)
            .animateContentSize(),
    ) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 6.dp, vertical = 10.dp)) {
            when (config.mode) {
                // The cap runs from 0 to 99 minutes, and 0 is shown as "None".
                TimerMode.ForTime -> LabeledPicker(
                    "Time cap",
                    (0..99).toList(),
                    config.capMinutes,
                    { if (it == 0) "None" else "$it min" },
                    Modifier.weight(1f),
                ) { actions.b(config.copy(capMinutes = it)) }
                // AMRAP length starts at 1 minute, so a zero-length AMRAP cannot be chosen.
                TimerMode.Amrap -> LabeledPicker(
                    "Length",
                    (1..99).toList(),
                    config.amrapMinutes,
                    { "$it min" },
                    Modifier.weight(1f),
                ) { actions.b(config.copy(amrapMinutes = it)) }
                // EMOM interval choices are restricted to shared durations between 15 and 600
                // seconds inclusive, with 1 to 99 rounds.
                TimerMode.Emom -> {
                    LabeledPicker(
                        "Every",
                        durations.filter { it in 15..600 },
                        config.emomIntervalSeconds,
                        secondsLabel,
                        Modifier.weight(1f),
                    ) { actions.b(config.copy(emomIntervalSeconds = it)) }
                    LabeledPicker(
                        "Rounds",
                        (1..99).toList(),
                        config.emomRounds,
                        { it.toString() },
                        Modifier.weight(1f),
                    ) { actions.b(config.copy(emomRounds = it)) }
                }
                // Work uses shared durations up to 600 seconds. Rest uses the same list with 0
                // prepended, and 0 is shown as "None".
                TimerMode.Intervals -> {
                    LabeledPicker(
                        "Work",
                        durations.filter { it <= 600 },
                        config.workSeconds,
                        secondsLabel,
                        Modifier.weight(1f),
                    ) { actions.b(config.copy(workSeconds = it)) }
                    LabeledPicker(
                        "Rest",
                        listOf(0) + durations.filter { it <= 600 },
                        config.restSeconds,
                        { if (it == 0) "None" else secondsLabel(it) },
                        Modifier.weight(1f),
                    ) { actions.b(config.copy(restSeconds = it)) }
                    LabeledPicker(
                        "Rounds",
                        (1..99).toList(),
                        config.intervalRounds,
                        { it.toString() },
                        Modifier.weight(1f),
                    ) { actions.b(config.copy(intervalRounds = it)) }
                }
                // Countdown length uses only shared durations of at least 10 seconds.
                TimerMode.Countdown -> LabeledPicker(
                    "Length",
                    durations.filter { it >= 10 },
                    config.countdownSeconds,
                    secondsLabel,
                    Modifier.weight(1f),
                ) { actions.b(config.copy(countdownSeconds = it)) }
            }
        }
        // The Tabata shortcut is drawn after the Row inside the Box, so it sits over the card's
        // bottom-right corner. A single copy sets work to 20, rest to 10 and rounds to 8, leaving
        // every other field unchanged.
        if (config.mode == TimerMode.Intervals) {
            Text(
                "Tabata",
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(10.dp)
                    .clip(pillShape())
                    .background(colors.accent.copy(alpha = 0.14f))
                    .pressable(onClick = {
                        actions.b(config.copy(workSeconds = 20, restSeconds = 10, intervalRounds = 8))
                    })
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                color = colors.accent,
                style = AppType.overline.withWeight(FontWeight.Black),
            )
        }
    }
}

// ── hand-called forms ─────────────────────────────────────────────────────
// The setup's sections under the names compiled callers use, with the composer handed in: the
// clock preview, the recent presets, and the three sections that take the config and its actions
// (the mode tabs, whose mode the blurb under them describes; the mode's own durations; and the
// get-ready countdown with its beeps).

/** [HubTimeDisplay], called with the composer by hand. */
fun TimerComposables.modeHeader(config: GymTimerConfig, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { HubTimeDisplay(config) }

/** [PresetList], called with the composer by hand. */
@Suppress("UNCHECKED_CAST")
fun TimerComposables.presetRow(config: GymTimerConfig, presets: List<*>, actions: c_2, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { PresetList(config, presets as List<GymTimerConfig>, actions) }

/** [ModeTabs], called with the composer by hand. */
fun TimerComposables.timeSettings(config: GymTimerConfig, actions: c_2, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { ModeTabs(config, actions) }

/** [ModeSettings] (the countdown's and the other modes' durations), called with the composer by hand. */
fun TimerComposables.countdownSettings(config: GymTimerConfig, actions: c_2, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { ModeSettings(config, actions) }

/** [PreStartPicker] (the get-ready countdown and its beeps), called with the composer by hand. */
fun TimerComposables.soundSettings(config: GymTimerConfig, actions: c_2, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { PreStartPicker(config, actions) }
