/*
 * Renders the tutorial's demo stage, a non-interactive replay of the app's screens driven by a
 * TutorialDirector and fed by a TutorialDemoData. TutorialStage stacks its layers in draw order,
 * so later layers cover earlier ones: the crossfading demo screen, the rest-timer overlay, the
 * hint scrim and card, a touch-swallowing box, and the cursor on top. Each layer reads director
 * state such as screen, targetId, hint, tap and press. It asks TutorialLocator for the bounds of
 * the elements it masks, highlights or anchors over. Those bounds are shifted by the stage's own
 * root position, measured with onGloballyPositioned, so every offset is local to the stage box.
 */
@file:JvmName("TutorialStageKt")
package com.ralnodor.app.feature.tutorial

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.ralnodor.app.AppScreens
import com.ralnodor.app.AppSettings
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.PickerMode
import com.ralnodor.app.data.model.WorkoutCategory
import com.ralnodor.app.data.model.defaultReps
import com.ralnodor.app.data.model.elapsedMillis
import com.ralnodor.app.data.model.finisherItems
import com.ralnodor.app.data.model.formatDuration
import com.ralnodor.app.data.model.hasDuration
import com.ralnodor.app.data.model.isTimeBased
import com.ralnodor.app.data.model.mainItems
import com.ralnodor.app.data.model.plannedReps
import com.ralnodor.app.data.model.plannedWeight
import com.ralnodor.app.feature.calendar.CalendarCallbacks as CalendarActions
import com.ralnodor.app.feature.calendar.CalendarScreen
import com.ralnodor.app.feature.calendar.SourceChoice
import com.ralnodor.app.feature.calendar.buildCalendarState
import com.ralnodor.app.NoOpProgramBuilderListener
import com.ralnodor.app.feature.program.builder.WorkoutBuilderContent as WorkoutBuilder
import com.ralnodor.app.feature.program.builder.BuilderExtras as WorkoutBuilderState
import com.ralnodor.app.feature.program.picker.dayLabel
import com.ralnodor.app.feature.program.picker.filterExercises
import com.ralnodor.app.feature.workout.ExerciseRunner
import com.ralnodor.app.feature.workout.RestTimerBar
import com.ralnodor.app.feature.workout.RunnerActions
import com.ralnodor.app.feature.workout.RunnerUiState
import com.ralnodor.app.feature.workout.SessionActions
import com.ralnodor.app.feature.workout.SessionScreen
import com.ralnodor.app.feature.workout.SessionUiState
import com.ralnodor.app.feature.calendar.WorkoutActions as DayMenuActions
import java.time.LocalDate
import java.time.YearMonth
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import registry.ScreenRegistry
import theme.LocalAppColors

// Covers the regions reported for the current screen so they can't be seen behind the stage.
@Composable
@JvmName("BackMask")
fun BackMask(targets: TutorialLocator, targetId: String, origin: Offset) {
    // Starts empty, so nothing is masked on the first frame until the effect below fills it.
    val rectsState = remember { mutableStateOf(emptyList<Rect>()) }
    val rects by rectsState
    // Keyed on the id: the rects follow the screen's layout (trackMaskRects polls them) until the
    // id changes.
    LaunchedEffect(targetId) {
        trackMaskRects(targets, targetId, rectsState)
    }
    val density = LocalDensity.current
    val maskColor = LocalAppColors.current.background
    for (rect in rects) {
        // Each rect is moved by subtracting origin and sized from pixels to dp with the current
        // density. For example, a rect at left 300px inside a layer at root x 20px lands at 280px.
        Box(
            Modifier
                .offset { IntOffset((rect.left - origin.x).roundToInt(), (rect.top - origin.y).roundToInt()) }
                .size(with(density) { rect.width.toDp() }, with(density) { rect.height.toDp() })
                .background(maskColor, RectangleShape)
        )
    }
}

/**
 * Draws a 34dp accent dot centred on position. It shrinks to 72% on a bouncy spring while pressed
 * and springs back on release; alpha lets the cursor fade it with the rest of the overlay.
 */
@Composable
private fun PressIndicator(pressed: Boolean, position: Offset, alpha: Float) {
    val colors = LocalAppColors.current
    val scale by animateFloatAsState(
        if (pressed) 0.72f else 1f,
        spring(dampingRatio = 0.6f, stiffness = 1500f),
        label = "press",
    )
    // Half of the 34dp size, subtracted from both coordinates so that position ends up at the
    // dot's centre rather than its top-left corner.
    val radiusPx = with(LocalDensity.current) { 17.dp.toPx() }
    Box(
        Modifier
            .offset { IntOffset((position.x - radiusPx).roundToInt(), (position.y - radiusPx).roundToInt()) }
            .size(34.dp)
            .scale(scale)
            .drawBehind { drawCircle(colors.accent, alpha = alpha) }
    )
}

/**
 * Highlights the element named by director.activeTarget with a pulsing ring, a ripple on each tap and
 * a press dot. All three move together on springs when the target changes.
 */
@Composable
@JvmName("CursorOverlay")
fun CursorLayer(
    director: TutorialDirector,
    store: TutorialDemoData,
    targets: TutorialLocator,
    origin: Offset,
) {
    val target = rememberStageTarget(targets, director.activeTarget.value, store)
    // rect is null while there is no target id or the lookup found nothing, and that null drives
    // the fade-out below.
    val rect = target?.visible?.translate(-origin)
    val density = LocalDensity.current
    // Keeps the last known bounds so the cursor can fade out in place.
    var lastRect by remember { mutableStateOf<Rect?>(null) }
    // Only non-null rects are recorded, so when the target goes away the ring stays put while its
    // alpha animates to zero.
    if (rect != null) {
        lastRect = rect
    }
    // Until a target has been found at least once there is nothing to draw, so the layer returns
    // before creating its animations.
    val shown = lastRect ?: return
    val cursorAlpha by animateFloatAsState(if (rect != null) 1f else 0f, tween(200), label = "cursor")
    val spec = spring<Float>(dampingRatio = 0.85f, stiffness = 400f)
    // The four edges animate independently with the same spring, so the ring glides and resizes
    // from one target to the next instead of jumping.
    val left by animateFloatAsState(shown.left, spec, label = "left")
    val top by animateFloatAsState(shown.top, spec, label = "top")
    val width by animateFloatAsState(shown.width, spec, label = "width")
    val height by animateFloatAsState(shown.height, spec, label = "height")
    // Once the layer has faded out with no target it stops drawing. A new rect makes it draw again
    // while alpha animates back to 1.
    if (cursorAlpha <= 0.01f && rect == null) return
    // The ring sits 6dp outside the target on every side, so its offset subtracts padPx and its
    // size adds twice padPx.
    val padPx = with(density) { 6.dp.toPx() }
    Box(Modifier.fillMaxSize()) {
        PulseRing(
            cursorAlpha,
            Modifier
                .offset { IntOffset((left - padPx).roundToInt(), (top - padPx).roundToInt()) }
                .size(
                    with(density) { (width + padPx * 2).toDp() },
                    with(density) { (height + padPx * 2).toDp() },
                ),
        )
        // Centre of the animated rect; it is the ripple origin and the base for the press point.
        val center = Offset(width / 2 + left, height / 2 + top)
        // The ripple is drawn only while the director has a tap target, and each change of
        // tapCount restarts it.
        if (director.lastTapped.value != null) {
            TapRipple(director.tapCount.intValue, center)
        }
        // The press point sits right of and below the centre by 30% of the size, capped at 40dp
        // and 18dp. For example, a 100px-wide target at density 2 gives min(30px, 80px) = 30px to
        // the right.
        val pressPoint = Offset(
            min(width * 0.3f, with(density) { 40.dp.toPx() }) + center.x,
            min(height * 0.3f, with(density) { 18.dp.toPx() }) + center.y,
        )
        PressIndicator(director.tapping.value, pressPoint, cursorAlpha)
    }
}

/**
 * Shows the demo rest timer in two places: a RestTimerBar laid over the runner's timer slot, and a
 * countdown bubble in the bottom-right corner while a timer runs.
 */
@Composable
private fun BoxScope.RestTimerLayer(
    director: TutorialDirector,
    store: TutorialDemoData,
    screens: AppScreens,
    targets: TutorialLocator,
    origin: Offset,
) {
    val timerId = store.lastSaved.value
    // Keeps the last non-null timer id, so the bar can still be drawn with the last item's values
    // after the store clears its timer.
    var lastTimerId by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(timerId) {
        if (timerId != null) lastTimerId = timerId
    }
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    // Ticks every 250ms while a timer exists. The effect restarts on each id change, which cancels
    // the loop for the old id, and a null id never ticks.
    LaunchedEffect(timerId) {
        while (timerId != null) {
            now = System.currentTimeMillis()
            delay(250)
        }
    }
    val shownId = timerId ?: lastTimerId
    // The rest length comes from the item that the shown timer id resolves to. It falls back to 60
    // seconds when there is no id, no matching item or no rest value.
    val restSeconds = shownId?.removePrefix("restTimer-")?.substringBeforeLast('-')?.let { store.findItem(it) }?.restSeconds?.value ?: 60
    // Rounds the remaining milliseconds up and clamps the result to the rest length. For example,
    // 12,300ms left gives ceil(12.3) = 13, and a past end time gives a negative value clamped to
    // 0.
    val remaining = ceil((store.elapsedMillis.value - now) / 1000.0).toInt().coerceIn(0, restSeconds)
    // The target is looked up only on a runner screen; on any other screen the id passed is null,
    // the target is cleared and no bar is drawn.
    val target = rememberStageTarget(targets, if (director.tutorialStep.value is RunnerScreen) shownId else null, store)
    // The bar needs both an id and its resolved target. The check below allows 1px of slack so
    // that rounding in the visible bounds doesn't hide the bar.
    if (shownId != null && target != null) {
        // Only anchored once the target is fully on screen.
        if (target.visible.height >= target.bounds.height - 1f) {
            val density = LocalDensity.current
            // Uses the full bounds rather than the visible ones, moved into stage-local
            // coordinates, so the bar covers exactly the slot it overlays.
            val rect = target.bounds.translate(-origin)
            Box(
                Modifier
                    .offset { IntOffset(rect.left.roundToInt(), rect.top.roundToInt()) }
                    .size(with(density) { rect.width.toDp() }, with(density) { rect.height.toDp() })
            ) {
                // Passes whether a timer is currently running. When only lastTimerId remains, the
                // bar is drawn with that flag false and the clamped remaining value.
                RestTimerBar(restSeconds, timerId != null, remaining, Modifier.fillMaxSize(), {})
            }
        }
    }
    // Scales from the bottom-right corner, so the bubble grows out of and shrinks into the corner
    // it is aligned to.
    val origin11 = TransformOrigin(1f, 1f)
    AnimatedVisibility(
        visible = timerId != null,
        modifier = Modifier.align(Alignment.BottomEnd).padding(end = 20.dp, bottom = 86.dp),
        enter = scaleIn(initialScale = 0.4f, transformOrigin = origin11) + fadeIn(),
        exit = scaleOut(targetScale = 0.4f, transformOrigin = origin11) + fadeOut(),
    ) {
        // Countdown in whole seconds, using the same clamped value as the bar.
        Text(remaining.toString())
    }
}

/**
 * Renders one demo screen from the store's workouts through the app's real screens, with every
 * action left as a no-op. It then masks the regions TutorialLocator reports for that screen's tag.
 */
@Composable
fun ScreenLayer(
    screen: TutorialScreen,
    store: TutorialDemoData,
    screens: AppScreens?,
    targets: TutorialLocator,
) {
    // Root position of this layer, updated on each layout and handed to BackMask so the mask rects
    // can be made local.
    var origin by remember { mutableStateOf(Offset.Zero) }
    // The tag serves both as the semantics test tag and as the id BackMask passes to
    // TutorialLocator.
    val tag = screenTag(screen)
    Box(
        Modifier
            .fillMaxSize()
            .semantics(mergeDescendants = false) { testTag = tag }
            .onGloballyPositioned { origin = it.positionInRoot() }
    ) {
        // When no screens are registered, only the mask is drawn.
        if (screens != null) {
            when (screen) {
                CategoryScreen -> {
                    val draft = store.buildDraft()
                    val settings = AppSettings.current().collectAsState()
                    val draftCount = draft?.items?.size ?: 0
                    val today = LocalDate.now()
                    // Combines scheduled workouts with the active one and keeps the non-empty ones
                    // dated today or later, comparing dates as epoch days. It sorts them earliest
                    // first, takes at most three and pairs each with its day label.
                    val upcoming = (store.pastWorkouts + listOfNotNull(store.buildCompleted()))
                        .filter { it.items.isNotEmpty() && it.workout.date >= today.toEpochDay() }
                        .sortedBy { it.workout.date }
                        .take(3)
                        .map { it to dayLabel(LocalDate.ofEpochDay(it.workout.date)) }
                    screens.PickerScreen(
                        draft,
                        draftCount > 0,
                        "Search all exercises...",
                        { CategoryHeader() },
                        { CategoryGrid(draft, draftCount, upcoming, settings) },
                    )
                }
                BodyPartScreen -> {
                    val category = WorkoutCategory.Upper
                    val draft = store.buildDraft()
                    screens.PickerScreen(
                        draft,
                        true,
                        "Search all exercises...",
                        { BodyPartHeader() },
                        { BodyPartGrid(category, draft) },
                    )
                }
                ExerciseListScreen -> {
                    val part = BodyPart.Chest
                    val draft = store.buildDraft()
                    val exercises = store.exercises
                    // Recomputed only when the exercises list instance changes.
                    val filtered = remember(exercises) {
                        // Maps each name to its position for ordering; with duplicate names the
                        // later index wins, because associate keeps the last pair.
                        val order = exercises.withIndex().associate { it.value.name to it.index }
                        filterExercises(exercises, part, PickerMode.Main, "", order)
                    }
                    screens.PickerScreen(
                        draft,
                        true,
                        "Search exercises...",
                        { ExerciseListHeader(part, draft) },
                        { ExerciseListContent(filtered, draft) },
                    )
                }
                BuilderScreen -> {
                    // Prefers the draft and falls back to the active workout; with neither, the
                    // builder is not drawn.
                    val workout = store.buildDraft() ?: store.buildCompleted()
                    if (workout != null) {
                        WorkoutBuilder(
                            workout,
                            WorkoutBuilderState(false, emptyList(), false, "Nobody yet", true, "Save Workout"),
                            NoOpProgramBuilderListener,
                            Modifier,
                            null,
                        )
                    }
                }
                // Builds a month view around today from the scheduled and active workouts. It also
                // passes whether the screen is at least 700dp wide.
                CalendarScreen -> {
                    val today = LocalDate.now()
                    CalendarScreen(
                        buildCalendarState(
                            store.pastWorkouts + listOfNotNull(store.buildCompleted()),
                            emptyList(),
                            emptyMap(),
                            SourceChoice.All,
                            null,
                            false,
                            YearMonth.from(today),
                            today,
                            today,
                            false,
                            0,
                        ),
                        CalendarActions(
                            {}, {}, {}, {}, {}, {}, {}, {}, {},
                            DayMenuActions({}, {}, {}, {}, {}, null, {}),
                            {}, {}, {},
                        ),
                        false,
                        LocalConfiguration.current.screenWidthDp >= 700,
                    )
                }
                SessionScreen -> {
                    // active may be null, in which case the session list is empty.
                    val active = store.buildCompleted()
                    SessionScreen(
                        SessionUiState(LocalDate.now(), listOfNotNull(active), active, null),
                        SessionActions(),
                    )
                }
                is RunnerScreen -> {
                    val itemId = screen.itemId
                    val active = store.buildCompleted()
                    if (active != null) {
                        // Runner items are the main items followed by the finisher items, so index
                        // and total count across both lists.
                        val items = mainItems(active) + finisherItems(active)
                        // An item id that is not found gives -1, and getOrNull(-1) returns null,
                        // so nothing is drawn for it.
                        val index = items.indexOfFirst { it.item.id == itemId }
                        val entry = items.getOrNull(index)
                        if (entry != null) {
                            val total = items.size
                            val item = entry.item
                            // At least one set row is shown, even for an item with zero or
                            // negative sets.
                            val sets = maxOf(item.sets, 1)
                            val workout = active.workout
                            val title = workout.title
                            val hasPrevious = index > 0
                            val last = total - 1
                            val hasNext = index < last
                            val isLast = index == last
                            // elapsed stays null when elapsedMillis gives null; otherwise it is
                            // formatted as a duration.
                            val elapsed = elapsedMillis(workout, System.currentTimeMillis())
                                ?.let { formatDuration(it.toLong()) }
                            // Whole weights are shown without a decimal, so 20.0 becomes "20".
                            // Other weights get one decimal in US format, so 22.46 becomes "22.5".
                            // Infinite or NaN values show "0", and a missing weight shows blank.
                            val weights = (0 until sets).map { set ->
                                plannedWeight(item, set)?.toDouble()?.let { value ->
                                    if (value.isInfinite() || value.isNaN()) {
                                        "0"
                                    } else if (value == floor(value) && abs(value) < 1e15) {
                                        // The 1e15 bound keeps toLong exact for whole values;
                                        // larger whole values go through the one-decimal format
                                        // instead.
                                        value.toLong().toString()
                                    } else {
                                        String.format(Locale.US, "%.1f", value)
                                    }
                                } ?: ""
                            }
                            // Reps use the planned value, then the default when it is positive,
                            // else blank. For example, a default of 0 shows "" rather than "0".
                            val reps = (0 until sets).map { set ->
                                plannedReps(item, set)?.toString()
                                    ?: defaultReps(item, set)?.takeIf { it > 0 }?.toString()
                                    ?: ""
                            }
                            val runnerState = RunnerUiState(
                                entry, title, index, total, hasPrevious, hasNext, isLast, elapsed,
                                weights, reps, List(sets) { "" }, List(sets) { "" }, List(sets) { "-" },
                                false, true, null, "", null, null,
                            )
                            // The timer action is offered only for time-based items that have a
                            // duration. The info action is offered only when the entry has an
                            // exercise id, and null hides either one.
                            val onStartTimer = if (isTimeBased(item) && hasDuration(item)) ({}) else null
                            val onExerciseInfo = if (entry.exercise?.id != null) ({}) else null
                            ExerciseRunner(
                                runnerState,
                                RunnerActions(
                                    {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, { _, _ -> }, {}, {}, {}, {}, {}, {},
                                    onStartTimer, onExerciseInfo, null,
                                    {}, {}, {},
                                ),
                            )
                        }
                    }
                }
            }
        }
        // Drawn last inside the layer, so the mask sits over the screen content.
        BackMask(targets, tag, origin)
    }
}

/**
 * Dims the stage with a scrim and slides the hint card up from below while a hint is set.
 */
@Composable
fun HintLayer(hint: TutorialStep?, store: TutorialDemoData, screens: AppScreens?) {
    val colors = LocalAppColors.current
    AnimatedVisibility(
        visible = hint != null,
        enter = fadeIn(tween(200)),
        exit = fadeOut(tween(200)),
    ) {
        Box(Modifier.fillMaxSize().background(colors.scrim))
    }
    // The slide offset is the card's full height, so the card enters from just below its resting
    // place and leaves the same way.
    AnimatedVisibility(
        visible = hint != null,
        enter = slideInVertically(spring(dampingRatio = 0.9f, stiffness = 400f)) { it },
        exit = slideOutVertically(tween(250)) { it },
    ) {
        hint?.let { HintCard(it, colors, screens, store) }
    }
}

/**
 * Draws one expanding ring per tap. Remembering the Animatable under tapCount gives a fresh
 * animation each time the count changes.
 */
@Composable
@JvmName("TapRipple")
fun TapRipple(tapCount: Int, center: Offset) {
    val colors = LocalAppColors.current
    val progress = remember(tapCount) { Animatable(0f) }
    LaunchedEffect(tapCount) {
        // Snaps to 0 first so the ripple restarts from nothing. Over 420ms the radius grows to
        // 24dp while alpha falls to 0; halfway through it is 12dp at alpha 0.5.
        progress.snapTo(0f)
        progress.animateTo(1f, tween(420))
    }
    Canvas(Modifier.fillMaxSize()) {
        drawCircle(
            colors.accent,
            radius = 24.dp.toPx() * progress.value,
            center = center,
            alpha = 1f - progress.value,
        )
    }
}

/**
 * Strokes a 2dp accent outline whose alpha swings between 60% and 100% of the given alpha, 900ms
 * each way.
 */
@Composable
fun PulseRing(alpha: Float, modifier: Modifier) {
    val colors = LocalAppColors.current
    val pulse by rememberInfiniteTransition(label = "ring").animateFloat(
        0.6f,
        1f,
        infiniteRepeatable(tween(900), RepeatMode.Reverse),
        label = "pulse",
    )
    Canvas(modifier) {
        drawRoundRect(colors.accent, alpha = alpha * pulse, style = Stroke(width = 2.dp.toPx()))
    }
}

/**
 * Entry point for the stage. It attaches the director to the targets so the director can resolve
 * elements, and detaches it when the stage leaves composition or the targets change.
 */
@Composable
fun TutorialStage(director: TutorialDirector, store: TutorialDemoData, modifier: Modifier) {
    val view = LocalView.current
    // New targets are built only when the view or director changes, and that also re-runs the
    // attach effect below.
    val targets = remember(view, director) { TutorialLocator(view, director) }
    val currentStore by rememberUpdatedState(store)
    DisposableEffect(director, targets) {
        // The director gets a lambda rather than the store itself, so it always reads the latest
        // store without being re-attached.
        director.attach(targets) { currentStore }
        onDispose { director.detach(targets) }
    }
    // Measured after the system-bar padding, so it is the content's top-left in root coordinates,
    // which the overlays subtract from target bounds.
    var origin by remember { mutableStateOf(Offset.Zero) }
    val screens = ScreenRegistry.screens
    val background = LocalAppColors.current.background
    Box(
        modifier
            .background(background, RectangleShape)
            .clip(RectangleShape)
            .windowInsetsPadding(WindowInsets.systemBars)
            .semantics { isTraversalGroup = true }
            .semantics(properties = TutorialCallback(10) as SemanticsPropertyReceiver.() -> Unit)
            .onGloballyPositioned { origin = it.positionInRoot() }
    ) {
        // Each change of the director's screen crossfades the old and new layer over 220ms.
        Crossfade(targetState = director.tutorialStep.value, animationSpec = tween(220), label = "screen") { screen ->
            ScreenLayer(screen, store, screens, targets)
        }
        // The rest timer layer is drawn only when screens are registered.
        if (screens != null) {
            RestTimerLayer(director, store, screens, targets, origin)
        }
        HintLayer(director.highlight.value, store, screens)
        // Swallows touches so the demo screens underneath stay non-interactive.
        Box(
            Modifier
                .fillMaxSize()
                .pointerInput(Unit) {
                    // The Unit key never restarts this block, so the loop runs for as long as the
                    // box is composed, consuming every change of every event.
                    awaitPointerEventScope {
                        while (true) {
                            awaitPointerEvent().changes.forEach { it.consume() }
                        }
                    }
                }
        )
        // Drawn last so the cursor appears above the scrim and the hint card.
        CursorLayer(director, store, targets, origin)
    }
}

/**
 * Resolves a target id to a StageTarget and follows it as it moves (trackStageTarget polls it).
 * The lookup reads the latest store through rememberUpdatedState, and a null id clears the result.
 */
@Composable
private fun rememberStageTarget(targets: TutorialLocator, targetId: String?, store: TutorialDemoData): TutorialTarget? {
    val target = remember { mutableStateOf<TutorialTarget?>(null) }
    val currentStore = rememberUpdatedState(store)
    LaunchedEffect(targetId) {
        trackStageTarget(targetId, targets, target, currentStore)
    }
    // Until the effect runs, the previous result is returned, so right after an id change the old
    // target is still returned for a frame.
    return target.value
}

/**
 * Builds one tag per screen. Runner tags include the item id, so item "a1" gives
 * "tutorial-screen-runner-a1" and each item's runner has its own mask set.
 */
fun screenTag(screen: TutorialScreen): String {
    val name = when (screen) {
        CategoryScreen -> "category"
        BodyPartScreen -> "bodyPart"
        ExerciseListScreen -> "exerciseList"
        BuilderScreen -> "builder"
        CalendarScreen -> "calendar"
        SessionScreen -> "session"
        is RunnerScreen -> "runner-${screen.itemId}"
    }
    return "tutorial-screen-$name"
}
