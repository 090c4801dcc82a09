package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.ralnodor.app.feature.social.data.Part
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.TVCallout
import com.ralnodor.app.feature.social.data.TVChallenge
import com.ralnodor.app.feature.social.data.TVChallenges
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.data.TVWorkout
import com.ralnodor.app.feature.social.data.WorkoutPayload
import com.ralnodor.app.feature.social.data.tvScreenOptions

/**
 * What the TV presentation shows: the layout [settings], today's [workouts] (null until known) and
 * [challenges], whether it is still loading or waiting for a workout, and the screen it is asked
 * to hold ([requestedScreen], null to take turns).
 */
data class TvScreenState(
    val settings: TVLayout,
    val workouts: List<TVWorkout>?,
    val challenges: TVChallenges?,
    val isLoading: Boolean,
    val isWaiting: Boolean,
    val requestedScreen: TVScreenName?,
)

/** One page of the presentation, drawn by [content] under its stable [key]. */
class PresentationPage(val key: String, val content: @Composable () -> Unit)

/** A block's part of a workout page: its [block] (null for the loose entries), its [title] and entries. */
data class BlockSection(
    val block: WorkoutPayload.BlockPayload?,
    val title: String,
    val entries: List<OrderedLabel>,
)

/** The text scaler of the presentation, provided around its pages. */
val LocalTvTextScaler = compositionLocalOf<FontScaler> { error("No TV text scaler provided") }

/** The presentation's slides, one per screen shown, handed to its slide timer ([BoardScreen]). */
val LocalTvSlides = compositionLocalOf<List<TVSlide>> { emptyList() }

/** Where [blockId] stands in [blocks], ignoring case; -1 for none or an unknown block. */
internal fun blockIndexOf(blockId: String?, blocks: List<WorkoutPayload.BlockPayload>): Int =
    if (blockId == null) -1 else blocks.indexOfFirst { it.id.equals(blockId, ignoreCase = true) }

/** The indices of [screens] that may show: only the [requested] one when it is there, else all. */
internal fun visiblePageIndices(screens: List<TVScreenName>, requested: TVScreenName?): List<Int> {
    val held = screens.indexOf(requested)
    return if (held >= 0) listOf(held) else screens.indices.toList()
}

/** A workout's title page, shown when several workouts share the screen. */
@Composable
fun WorkoutPageLabel(workout: PublishedWorkout) {
    TVWorkoutHeader(workout, LocalTvTextScaler.current)
}

/** The warm-up page, as [WarmUpSectionRenderer] draws it: "Warm-up" over its movements in order. */
@Composable
fun WarmupPage(items: List<WorkoutPayload.ItemPayload>, supersetGroupLetters: Map<String, String>, showDetails: Boolean) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        WarmUpSectionRenderer(items, LinkedHashMap(supersetGroupLetters), showDetails)(LocalTvTextScaler.current, currentComposer, 0)
    }
}

/**
 * A block's page, as [WorkoutBlockSection] draws it: a header when blocks are labelled or a
 * warm-up came before (the block's title over its score kind; "More" for the loose movements
 * among labelled blocks, else "Workout"), then its movements and supersets, lettered A1, A2…
 */
@Composable
fun BlockPage(
    showBlockLabels: Boolean,
    warmupItems: List<WorkoutPayload.ItemPayload>,
    section: BlockSection,
    supersetGroupLetters: Map<String, String>,
    showDetails: Boolean,
) {
    val scaler = LocalTvTextScaler.current
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (showBlockLabels || warmupItems.isNotEmpty()) {
            val block = section.block
            SocialComposables.SectionHeader(
                if (block != null) section.title else if (showBlockLabels) "More" else "Workout",
                block?.kind?.title.orEmpty(),
                scaler,
            )
        }
        section.entries.forEach { entry ->
            when (entry) {
                is One -> SocialComposables.exerciseRow(entry.item, "", showDetails, scaler)
                // A superset's movements are lettered by its group and numbered in order: A1, A2…
                is Superset -> entry.items.forEachIndexed { index, item ->
                    SocialComposables.exerciseRow(item, "${supersetGroupLetters[entry.groupId].orEmpty()}${index + 1}", showDetails, scaler)
                }
            }
        }
    }
}

/**
 * A scored block's whiteboard, as [BlockSectionRenderer] draws it: the block's title (after the
 * workout's when several workouts share the board) over its kind, then the scores [workout] holds
 * for the block.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun WhiteboardPage(row: Part, workouts: List<TVWorkout>, workout: TVWorkout) {
    // The renderer only counts the entries it is given: with several workouts the title leads.
    BlockSectionRenderer(row, workouts as List<Part>, workout)(LocalTvTextScaler.current, currentComposer, 0)
}

@Composable
fun ChallengePage(challenge: TVChallenge) {
    TVChallengeCard(challenge, LocalTvTextScaler.current)
}

@Composable
fun CalloutPage(callout: TVCallout) {
    TVCalloutCard(callout, LocalTvTextScaler.current)
}

@Composable
fun LoadingContent(scaler: FontScaler) {
    TVMessage("Loading the board…", scaler)
}

@Composable
fun WaitingContent(scaler: FontScaler) {
    TVMessage("Waiting for today's workout.", scaler)
}

@Composable
fun NoWorkoutsContent(colors: AppColors, scaler: FontScaler) {
    Column(Modifier.fillMaxWidth().background(colors.surface).padding(24.dp)) {
        TVMessage("Nothing posted for today.", scaler)
    }
}

/** Workouts are there but the layout hides every screen they could show on. */
@Composable
fun NoScreensContent(workouts: List<TVWorkout>, scaler: FontScaler) {
    TVMessage(
        if (workouts.size == 1) "Today's workout is posted, but this layout shows none of it."
        else "${workouts.size} workouts are posted, but this layout shows none of them.",
        scaler,
    )
}

@Composable
fun SingleWorkoutHeader(workout: TVWorkout, scaler: FontScaler) {
    TVWorkoutHeader(workout.workout, scaler)
}


/** The presentation's timer: how far the shown slide is through its time, as a bar. */
@Composable
fun WorkoutScreen(
    uiState: TvScreenState,
    isLandscape: Boolean,
    scrollProgress: () -> Float,
    scaler: FontScaler,
    selectedPageIndex: MutableIntState,
) {
    LinearProgressIndicator(progress = scrollProgress, modifier = Modifier.fillMaxWidth().padding(vertical = (scaler.baseWidth / 4).dp))
}

/**
 * The board's slide timer, as the first commit's content for the slides runs it: keyed on the
 * slides and those the held screen lets show, [pagerScrollOffset] runs through each slide's time
 * and [selectedPageIndex] moves on to the next ([TVBoardSlideEffect]).
 */
@Composable
fun BoardScreen(uiState: TvScreenState, pagerScrollOffset: Animatable<Float, AnimationVector1D>, selectedPageIndex: MutableIntState) {
    val slides = LocalTvSlides.current
    val slideIndices = slideIndicesFor(slides, uiState.requestedScreen)
    LaunchedEffect(slides, slideIndices) { TVBoardSlideEffect(slideIndices, pagerScrollOffset, selectedPageIndex)(this) }
}

/**
 * The presentation: the single workout's header, then either the [placeholder] or the timer
 * ([workoutContent]) and the slide timer ([boardContent]) over the pages of the screen
 * [resolvePageIndex] picks from [screens] (one slide each), on black when [isBlack].
 */
@Composable
fun WorkoutPresentationPager(
    scaler: FontScaler,
    screens: List<TVScreenName>,
    pages: List<PresentationPage>,
    header: (@Composable () -> Unit)?,
    isEmpty: Boolean,
    isBlack: Boolean,
    boardPages: List<PresentationPage>,
    placeholder: (@Composable () -> Unit)?,
    workoutContent: @Composable () -> Unit,
    boardContent: @Composable () -> Unit,
    resolvePageIndex: (List<TVScreenName>) -> Int,
) {
    // One slide per screen: a screen's pages stand in one column.
    val slides = screens.map { TVSlide(it, 0) }
    CompositionLocalProvider(LocalTvTextScaler provides scaler, LocalTvSlides provides slides) {
        Column(
            Modifier.fillMaxSize()
                .background(if (isBlack) Color.Black else PreviewBackground)
                .verticalScroll(rememberScrollState())
                .padding((scaler.baseWidth * 1.5f).dp),
            verticalArrangement = Arrangement.spacedBy((scaler.baseWidth).dp),
        ) {
            header?.invoke()
            if (placeholder != null) {
                placeholder()
                return@Column
            }
            // The timer and the slide timer run whichever screen shows.
            workoutContent()
            boardContent()
            when (screens.getOrNull(resolvePageIndex(screens))) {
                TVScreenName.Workout -> {
                    if (isEmpty) TVMessage("Nothing posted for today.", scaler)
                    pages.forEach { page -> key(page.key) { page.content() } }
                }
                TVScreenName.Board -> {
                    boardPages.forEach { page -> key(page.key) { page.content() } }
                }
                null -> Unit
            }
        }
    }
}

/**
 * The TV's controls: Layout ([onPrimaryAction]), Close ([onSecondaryAction]) and the screen
 * choices, the one the state holds marked; a choice hands its index to [onItemSelected]. Hidden
 * controls take no taps.
 */
@Composable
fun PlayerControls(
    controlsVisible: Boolean,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onItemSelected: (Int) -> Unit,
    uiState: TvScreenState,
    colors: AppColors,
) {
    TextButton(onClick = onPrimaryAction, enabled = controlsVisible) { Text("Layout", color = PreviewTileText) }
    TextButton(onClick = onSecondaryAction, enabled = controlsVisible) { Text("Close", color = PreviewTileText) }
    tvScreenOptions.forEachIndexed { index, option ->
        val held = option.screen == uiState.requestedScreen
        TextButton(onClick = { onItemSelected(index) }, enabled = controlsVisible) {
            Text(
                option.label,
                color = if (held) colors.primary else PreviewTileText,
                fontWeight = if (held) FontWeight.Bold else FontWeight.Normal,
            )
        }
    }
}
