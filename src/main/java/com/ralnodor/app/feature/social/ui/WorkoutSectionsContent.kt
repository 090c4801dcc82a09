/*
 * Builds the full-screen TV presentation of one or more workouts. It sizes text from the available
 * space and turns each workout's payload into ordered pages: an optional workout label, a warmup
 * page, and one page per block plus a page for unblocked entries. Separately it builds board pages
 * from whiteboard sections, challenges and callouts. The screen list, both page lists and a
 * placeholder chosen from the loading and empty states go to WorkoutPresentationPager, while a
 * fading row of player controls is drawn over the bottom-left corner. One remembered selected page
 * index is shared by the workout screen, the board screen and the index resolver, and one
 * Animatable scroll offset is shared with the board screen.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.ralnodor.app.feature.social.data.TVPart
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.data.TVWorkoutStyle
import com.ralnodor.app.feature.social.data.secondaryParts
import com.ralnodor.app.feature.social.data.WorkoutUtils
import kotlin.math.min
import app.theme.j_2

/**
 * The three callbacks and actionHandler go straight to PlayerControls, and actionHandler also goes
 * to the no-workouts placeholder; a non-null threshold overrides the pager scroll offset as the
 * scroll progress.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun WorkoutSectionsContent(
    uiState: TvScreenState,
    threshold: Float?,
    controlsVisible: Boolean,
    actionHandler: j_2,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
    onItemSelected: (Int) -> Unit
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Both sides are compared in dp, so a square screen counts as portrait.
        val isLandscape = maxWidth > maxHeight
        // Base text size follows the screen width, capped by the height in landscape.
        val baseTextSize = if (isLandscape) {
            // Example: a 960×540 dp landscape screen gives min(12, 15) = 12, inside 10..28; in
            // portrait a 400 dp width gives 5, which is raised to the floor of 14.
            min(maxWidth.value * 0.0125f, maxHeight.value / 36f).coerceIn(10f, 28f)
        } else {
            (maxWidth.value * 0.0125f).coerceIn(14f, 28f)
        }
        // The system font scale from LocalDensity is combined with the base size, so user font
        // settings still enlarge the text.
        val textScaler = FontScaler(baseTextSize, LocalDensity.current.fontScale)
        // The selected page survives recomposition and is handed to both screens and read by
        // currentPageIndex, so all of them agree on one index.
        val selectedPageIndex = remember { mutableIntStateOf(0) }
        // Starts at 0; it is passed to the board screen and backs scrollProgress whenever
        // threshold is null.
        val pagerScrollOffset = remember { Animatable(0f) }

        // Keeps the selected page while it is still available, else falls back to the first one.
        fun currentPageIndex(screens: List<TVScreenName>): Int {
            val available = visiblePageIndices(screens, uiState.requestedScreen)
            return if (selectedPageIndex.intValue in available) {
                selectedPageIndex.intValue
            } else {
                // With no available index, 0 is returned even though it is not in the list.
                available.firstOrNull() ?: 0
            }
        }

        val settings = uiState.settings
        val showDetails = settings.figures
        val workouts = uiState.workouts
        // Label pages appear only when more than one workout is selected; a null list counts as
        // none.
        val labelWorkoutSections = workouts.orEmpty().size > 1
        // Pages are rebuilt only when the workout list or the figures setting changes, and each
        // page lambda captures the values computed in this pass.
        val pages = remember(workouts, showDetails) {
            buildList {
                val selectedWorkouts = workouts.orEmpty()
                selectedWorkouts.forEach { selectedUserWorkout ->
                    val selectedWorkout = selectedUserWorkout.workout
                    val payload = selectedWorkout.payload
                    // The section match is exact and case-sensitive, so any other spelling falls
                    // into the main items below.
                    val warmupItems = payload.items
                        .filter { it.section == "warmup" }
                        .sortedBy { it.order }
                    val mainItems = payload.items
                        .filter { it.section != "warmup" }
                    // Blocks are sorted once here so that blockIndexOf results, the fallback
                    // numbering and the page order all follow block order.
                    val blocks = payload.blocks.orEmpty()
                        .sortedBy { it.order }
                    val supersetGroups = payload.supersetGroups
                    // Ids are lowercased so the membership check below is case-insensitive,
                    // matching the ignoreCase comparison used when collecting group items.
                    val groupedUserWorkoutIds = supersetGroups.map { it.id.lowercase() }.toSet()
                    // Entries are sorted by the block index of their label, then by order, so a
                    // superset is placed among standalone items using the group's order rather
                    // than its items'.
                    val entries = buildList<OrderedLabel> {
                        // Items with no group, or whose group id matches no superset group, become
                        // standalone entries; an item whose group exists is shown only inside its
                        // Superset.
                        mainItems
                            .filter { item ->
                                item.groupId == null || item.groupId
                                    .lowercase() !in groupedUserWorkoutIds
                            }
                            .forEach { workoutItem ->
                                add(
                                    One(
                                        workoutItem,
                                        workoutItem.order,
                                        blocks.getOrNull(
                                            blockIndexOf(workoutItem.blockId, blocks)
                                        )?.id
                                    )
                                )
                            }
                        // Each group collects its items in their own order; when blockIndexOf
                        // gives an index outside blocks, getOrNull makes the block id null.
                        supersetGroups.forEach { group ->
                            val groupItems = mainItems
                                .filter { it.groupId.equals(group.id, ignoreCase = true) }
                                .sortedBy { it.order }
                            // A group with no matching main items is dropped, so it gets neither
                            // an entry nor a letter.
                            if (groupItems.isNotEmpty()) {
                                add(
                                    Superset(
                                        group.id,
                                        groupItems,
                                        group.order,
                                        blocks.getOrNull(
                                            blockIndexOf(group.blockId, blocks)
                                        )?.id
                                    )
                                )
                            }
                        }
                    }.sortedWith(
                        compareBy<OrderedLabel>(
                            { blockIndexOf(it.label(), blocks) },
                            { it.order }
                        )
                    )
                    // One section is made per block in block order, then a final section for
                    // entries whose label is null; sections left with no entries are removed
                    // afterwards.
                    val blockGroups = buildList<BlockSection> {
                        blocks.forEachIndexed { blockIndex, block ->
                            val blockEntries = entries
                                .filter { it.label() == block.id }
                            // Names are trimmed, and a blank name on the third sorted block
                            // becomes "Block 3", counted before empty sections are filtered out.
                            add(
                                BlockSection(
                                    block,
                                    block.name.trim().ifEmpty { "Block ${blockIndex + 1}" },
                                    blockEntries
                                )
                            )
                        }
                        // The unblocked section gets an empty title and a null block.
                        add(
                            BlockSection(
                                null,
                                "",
                                entries.filter { it.label() == null }
                            )
                        )
                    }.filter { it.entries.isNotEmpty() }
                    // If any surviving section belongs to a real block, every block page shows
                    // block labels; with only the unblocked section they are hidden.
                    val sharedSupersetBlockMode = blockGroups.any { it.block != null }
                    // Superset groups are lettered A, B, C… in order of first appearance.
                    val supersetGroupLetters = LinkedHashMap<String, String>()
                    blockGroups.forEach { group ->
                        group.entries.forEach { entry ->
                            if (entry is Superset) {
                                // Example: sections holding supersets g1, g2 and then g1 again
                                // give g1→A and g2→B; the map is shared by this workout's warmup
                                // and block pages and starts over for each workout.
                                supersetGroupLetters.getOrPut(entry.groupId) {
                                    ('A' + supersetGroupLetters.size).toString()
                                }
                            }
                        }
                    }
                    // Page order per workout is label, then warmup, then blocks.
                    if (labelWorkoutSections) {
                        add(
                            PresentationPage(
                                key = "workout-${selectedWorkout.id}",
                                content = { WorkoutPageLabel(selectedWorkout) }
                            )
                        )
                    }
                    if (warmupItems.isNotEmpty()) {
                        add(
                            PresentationPage(
                                key = "warmup-${selectedWorkout.id}",
                                content = {
                                    WarmupPage(
                                        items = warmupItems,
                                        supersetGroupLetters = supersetGroupLetters,
                                        showDetails = showDetails
                                    )
                                }
                            )
                        )
                    }
                    // Keys combine the workout id with the block id, or "loose" for the unblocked
                    // section, so pages from different workouts get different keys.
                    blockGroups.forEach { group ->
                        add(
                            PresentationPage(
                                key = "block-${selectedWorkout.id}-${group.block?.id ?: "loose"}",
                                content = {
                                    BlockPage(
                                        showBlockLabels = sharedSupersetBlockMode,
                                        warmupItems = warmupItems,
                                        section = group,
                                        supersetGroupLetters = supersetGroupLetters,
                                        showDetails = showDetails
                                    )
                                }
                            )
                        )
                    }
                }
            }
        }

        val tvChallenges = uiState.challenges
        // The visible parts depend on whether a challenge set exists.
        val visibleParts = settings.visibleParts(tvChallenges != null)
        val boardPages = remember(workouts, tvChallenges, visibleParts) {
            // With no workout list the board has no pages, even when challenges or callouts exist,
            // so the Board screen is not offered either.
            if (workouts == null) {
                emptyList()
            } else {
                // Parts are expanded in the order secondaryParts returns them; Workout adds
                // nothing here because it has its own screen.
                secondaryParts(settings.visibleParts(tvChallenges != null)).flatMap { part ->
                    when (part) {
                        TVPart.Workout -> emptyList()
                        // Only sections with both a block kind and a title become whiteboard
                        // pages; each one is paired with its workout for the page key and for
                        // WhiteboardPage.
                        TVPart.Whiteboard -> workouts
                            .flatMap { selectedUserWorkout ->
                                WorkoutUtils.buildSections(selectedUserWorkout.workout.payload)
                                    .filter { it.blockKind != null && it.title != null }
                                    .map { selectedUserWorkout to it }
                            }
                            .map { (selectedUserWorkout, row) ->
                                PresentationPage(
                                    key = "board-${selectedUserWorkout.workout.id}-${row.id}",
                                    content = { WhiteboardPage(row, workouts, selectedUserWorkout) }
                                )
                            }
                        // A null challenge set yields no challenge pages.
                        TVPart.Challenges -> (tvChallenges?.challenges ?: emptyList())
                            .map { challenge ->
                                PresentationPage(
                                    key = "challenge-${challenge.id}",
                                    content = { ChallengePage(challenge) }
                                )
                            }
                        // A null challenge set likewise yields no callout pages.
                        TVPart.Callouts -> (tvChallenges?.callouts ?: emptyList())
                            .map { callout ->
                                PresentationPage(
                                    key = "callout-${callout.id}",
                                    content = { CalloutPage(callout) }
                                )
                            }
                    }
                }
            }
        }

        // Workout comes before Board; both need a non-null workout list, and Board also needs at
        // least one board page.
        val screens = buildList {
            if (workouts != null && settings.visibleParts(tvChallenges != null).contains(TVPart.Workout)) {
                add(TVScreenName.Workout)
            }
            if (workouts != null && boardPages.isNotEmpty()) {
                add(TVScreenName.Board)
            }
        }

        // The first matching case wins: loading hides everything even when workouts exist, waiting
        // shows only before any workout list arrives, and an empty screen list shows
        // NoScreensContent; null lets the pager show the real pages.
        val placeholderContent: (@Composable () -> Unit)? = when {
            uiState.isLoading -> {
                { LoadingContent(textScaler) }
            }
            workouts == null && uiState.isWaiting -> {
                { WaitingContent(textScaler) }
            }
            workouts == null -> {
                { NoWorkoutsContent(actionHandler, textScaler) }
            }
            screens.isEmpty() -> {
                { NoScreensContent(workouts, textScaler) }
            }
            else -> null
        }

        // This is read on every call, so the pager sees the current animated offset, and a
        // non-null threshold replaces that offset entirely.
        val scrollProgress: () -> Float = { threshold ?: pagerScrollOffset.value }

        // singleOrNull gives a workout only when exactly one is selected, so the header is null
        // for none or several.
        val singleWorkout = workouts?.singleOrNull()
        val singleWorkoutContent: (@Composable () -> Unit)? = if (singleWorkout == null) {
            null
        } else {
            { SingleWorkoutHeader(singleWorkout, textScaler) }
        }
        // Both a null list and an empty list count as empty.
        val isEmpty = workouts.isNullOrEmpty()
        val isBlack = settings.workoutStyle == TVWorkoutStyle.Black
        val workoutContent: @Composable () -> Unit = {
            WorkoutScreen(uiState, isLandscape, scrollProgress, textScaler, selectedPageIndex)
        }
        val boardContent: @Composable () -> Unit = {
            BoardScreen(uiState, pagerScrollOffset, selectedPageIndex)
        }
        // The index is recomputed from whatever screen list the pager passes, so the selection
        // stays valid when screens change.
        val resolvePageIndex: (List<TVScreenName>) -> Int = { currentPageIndex(it) }

        WorkoutPresentationPager(
            textScaler,
            screens,
            pages,
            singleWorkoutContent,
            isEmpty,
            isBlack,
            boardPages,
            placeholderContent,
            workoutContent,
            boardContent,
            resolvePageIndex
        )

        // The controls fade over 500 ms rather than being removed, so they keep their layout space
        // while hidden.
        val controlsAlpha by animateFloatAsState(
            targetValue = if (controlsVisible) 1f else 0f,
            animationSpec = tween(durationMillis = 500),
            label = "controls"
        )
        // Because the row is drawn after the pager in the same box, the controls sit above it in
        // the bottom-left corner, padded by the scaler's baseWidth in dp.
        FlowRow(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding((textScaler.baseWidth * 1f).dp)
                .alpha(controlsAlpha),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The visibility flag is passed along as well as being used for the fade.
            PlayerControls(
                controlsVisible,
                onPrimaryAction,
                onSecondaryAction,
                onItemSelected,
                uiState,
                actionHandler
            )
        }
    }
}

/** Places the measured content at the layout origin. */
class PlaceAtOrigin(
    val placeable: Placeable,
    val variant: Int
) : (Placeable.PlacementScope) -> Unit {
    /**
     * The layout invokes this with its PlacementScope; place, unlike placeRelative, does not
     * mirror the position for right-to-left layouts.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        // Variant 0 and every other variant place at the same point, so variant does not change
        // the position.
        when (variant) {
            0 -> with(scope) { placeable.place(0, 0) }
            else -> with(scope) { placeable.place(0, 0) }
        }
    }
}
