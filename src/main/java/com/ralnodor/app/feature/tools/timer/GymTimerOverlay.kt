/*
 * Draws the gym timer over the app in two forms, both driven by TimerSession. A full overlay shows
 * while a timer is active and expanded, and a mini timer docked to a screen corner shows while the
 * timer is collapsed. showAnimatedOverlay switches between them and passes the active engine to
 * drawMiniTimer. drawMiniTimer places MiniUnit from the window insets, a measured size and a drag
 * offset. The corner is shared through TimerStateHolder.timerState and stored under
 * gymTimer.miniCorner, so a drop updates both and the next recomposition re-anchors the unit.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.ralnodor.app.AppContainer
import theme.LocalAppColors

/**
 * Shows the full overlay while the timer is expanded and the mini timer while it is collapsed,
 * each with its own entrance/exit animation.
 */
@Composable
fun showAnimatedOverlay(
    overlay: @Composable () -> Unit,
    visible: Boolean,
) {
    // Read on every composition. A null engine means no timer is running, so both views animate
    // out.
    val engine = TimerSession.getActiveTimer()
    val selected = TimerSession.selectedTimer.value
    // Starts false, so the first time the target turns true the overlay animates in instead of
    // appearing at once.
    val overlayState = remember { MutableTransitionState(false) }
    // Reassigned on each recomposition; AnimatedVisibility animates toward whatever the target is
    // now, even partway through a transition.
    overlayState.targetState = engine != null && TimerSession.expanded.value && visible
    AnimatedVisibility(
        visibleState = overlayState,
        enter = fadeIn() + scaleIn(initialScale = 0.92f),
        exit = fadeOut() + scaleOut(targetScale = 0.92f),
    ) {
        // Keying on engine and selected timer drops the overlay's remembered state when either
        // changes.
        key(engine, selected) { overlay() }
    }
    // Hold the last engine so the mini timer can still render during its exit transition.
    val exitEngine = remember { arrayOfNulls<GymTimerEngine>(1) }
    // Only a non-null engine overwrites the slot, so it still holds the last engine after the
    // timer stops. It is a plain array rather than state, so writing to it never triggers a
    // recomposition.
    if (engine != null) {
        exitEngine[0] = engine
    }
    AnimatedVisibility(
        visible = engine != null && !TimerSession.expanded.value,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // While the unit fades out after the timer stops, engine is already null, so the
        // remembered engine is drawn instead.
        val shown = engine ?: exitEngine[0]
        if (shown != null) {
            drawMiniTimer(shown, Modifier)
        }
    }
}

/**
 * Mini gym timer — a compact overlay docked to one of the screen corners, kept clear of the
 * status bar, navigation bar and keyboard. Dragging it moves it to the nearest corner.
 */
@Composable
fun drawMiniTimer(engine: GymTimerEngine, modifier: Modifier) {
    val density = LocalDensity.current
    // If AppContainer.preferences() throws, prefs is null. The stored corner is then neither read
    // nor written, and only the in-memory state places the unit.
    val prefs = runCatching { AppContainer.preferences() }.getOrNull()
    // The in-memory corner wins. Only when it is null is the stored raw value matched, with
    // BottomLeading used when it is missing or matches no entry.
    val corner = TimerStateHolder.timerState.value as MiniCorner? ?: run {
        val storedValue = prefs?.prefs?.getString("gymTimer.miniCorner", null)
        MiniCorner.entries.firstOrNull { it.raw == storedValue } ?: MiniCorner.BottomLeading
    }

    // Zero until onSizeChanged reports the measured size, so the first placement treats the unit
    // as sizeless; the next pass corrects the right and bottom anchors.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    val scope = rememberCoroutineScope()

    // Insets are in pixels; the top corners sit below the status bar.
    val statusTop = WindowInsets.statusBars.getTop(density)
    val navigationBottom = WindowInsets.navigationBars.getBottom(density)
    val imeBottom = WindowInsets.ime.getBottom(density)

    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Pixel bounds of the area, used both for the right and bottom anchors and for the
        // midlines that pick a corner on drop.
        val areaWidth = constraints.maxWidth
        val areaHeight = constraints.maxHeight

        // Compute docked position based on corner.
        val margin = with(density) { 12.dp.roundToPx() }
        // For example, a width of 1080, a unit of 300 and a margin of 36 (12dp at density 3) give
        // rightX 744, leaving 36 px at the right edge.
        val rightX = areaWidth - containerSize.width - margin
        val topY = statusTop + margin
        // Clears whichever is taller, navigation bar or keyboard, so an open keyboard lifts a
        // bottom-docked unit. With height 2400, unit 120, nav 48, keyboard 0 and margin 36,
        // bottomY is 2196.
        val bottomY = areaHeight - containerSize.height - maxOf(navigationBottom, imeBottom) - margin
        val anchor = when (corner) {
            MiniCorner.TopLeading -> IntOffset(margin, topY)
            MiniCorner.TopTrailing -> IntOffset(rightX, topY)
            MiniCorner.BottomLeading -> IntOffset(margin, bottomY)
            MiniCorner.BottomTrailing -> IntOffset(rightX, bottomY)
        }
        // Drag displacement relative to the anchor. It is snapped back to zero after each drop, so
        // the unit rests exactly on its new anchor.
        val dragOffset = remember { Animatable(Offset.Zero, Offset.VectorConverter) }

        Box(
            modifier
                .offset {
                    // Read inside the offset lambda at placement time, so drag updates move the
                    // unit without recomposing its content.
                    IntOffset(
                        anchor.x + dragOffset.value.x.roundToInt(),
                        anchor.y + dragOffset.value.y.roundToInt(),
                    )
                }
                .onSizeChanged { containerSize = it }
                .pointerInput(corner, anchor) {
                    // Keys on corner and anchor restart detection when either changes, so
                    // onDragEnd always uses the current anchor.
                    detectDragGestures(
                        onDragEnd = {
                            val centerX = anchor.x + dragOffset.value.x + containerSize.width / 2f
                            val centerY = anchor.y + dragOffset.value.y + containerSize.height / 2f
                            val isLeft = centerX < areaWidth / 2f
                            val isUpper = centerY < areaHeight / 2f
                            val targetCorner = when {
                                // The unit's centre (anchor plus drag plus half its size) is
                                // compared with the area's midlines. In a 1080×2400 area, a centre
                                // at (400, 900) is left of 540 and above 1200, giving TopLeading.
                                isUpper && isLeft -> MiniCorner.TopLeading
                                isUpper -> MiniCorner.TopTrailing
                                isLeft -> MiniCorner.BottomLeading
                                else -> MiniCorner.BottomTrailing
                            }
                            prefs?.prefs?.edit()?.putString("gymTimer.miniCorner", targetCorner.raw)?.apply()
                            TimerStateHolder.timerState.value = targetCorner
                            scope.launch { dragOffset.snapTo(Offset.Zero) }
                        },
                        onDrag = { change, dragAmount ->
                            change.consume()
                            scope.launch { dragOffset.snapTo(dragOffset.value + dragAmount) }
                        },
                    )
                },
        ) {
            MiniUnit(engine)
        }
    }
}

@Composable
@JvmName("miniUnit")
fun MiniUnit(engine: GymTimerEngine) {
    // One glass surface paints both the unit's background and the +1 button.
    val glass = rememberGlassSurface()
    // Supplies the rounds and clock text, the phase colour and the paused flag used below.
    val readout = TimerDisplay(engine)
    // Kept as a state object so the same flag can go to TimerSemantics and also be read and
    // written through menuOpen.
    val menuState = remember { mutableStateOf(false) }
    var menuOpen by menuState
    var dimmed by remember { mutableStateOf(false) }
    // Blink the clock while it is paused.
    LaunchedEffect(readout.isPaused) {
        // Restarts whenever isPaused changes. Resetting to undimmed first means the clock never
        // stays faded after a resume. While paused, the flag flips every 500 ms, one blink per
        // second.
        dimmed = false
        while (readout.isPaused) {
            delay(500)
            dimmed = !dimmed
        }
    }
    val palette = LocalAppColors.current

    Box {
        Row(
            modifier = Modifier
                .drawBehind { glass.paint(this) }
                // The unit as one control: its click action opens the full clock, its other action the Reset menu.
                .semantics(properties = TimerSemantics(engine, readout, menuState as MutableState<Any?>))
                .pointerInput(Unit) {
                    // A long press anywhere on the unit opens the Reset menu.
                    detectTapGestures(onLongPress = { menuOpen = true })
                }
                .padding(7.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(
                modifier = Modifier
                    .background(Color(ClockTheme.panel.toULong()), RoundedCornerShape(10.dp))
                    .pointerInput(Unit) {
                        detectTapGestures(onLongPress = { menuOpen = true }) { }
                    }
                    .semantics(mergeDescendants = false) {
                        // Screen readers hear the rounds and clock as one label, and Done is added
                        // as the state only once the engine completes.
                        contentDescription = "${readout.formatRounds} ${readout.formatClock}"
                        if (engine.isComplete) {
                            stateDescription = "Done"
                        }
                        // The accessibility long-click opens the same menu and returns true to
                        // report that it was handled.
                        onLongClick {
                            menuOpen = true
                            true
                        }
                    }
                    .padding(horizontal = 10.dp, vertical = 7.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Theme colours are stored as longs and turned into packed Compose colours through
                // toULong.
                MiniTimerText(readout.formatRounds, Color(ClockTheme.label.toULong()), Modifier.height(26.dp))
                Box(Modifier.width(1.5.dp).height(28.dp).background(Color(ClockTheme.divider.toULong())))
                // Drawn in the current phase colour; while paused, every other half-second drops
                // it to 25% alpha.
                MiniTimerText(
                    readout.formatClock,
                    Color(readout.phaseColor.toULong()).copy(alpha = if (readout.isPaused && dimmed) 0.25f else 1.0f),
                    Modifier.height(26.dp),
                )
            }

            // The +1 button shows only for modes that count rounds by hand, during the work phase
            // of an unfinished timer.
            if (engine.config.mode.countsRoundsByHand && engine.isInWork && !engine.isComplete) {
                GlassButton(
                    glass,
                    "+1",
                    contentColor = Color(ClockTheme.label.toULong()),
                    containerColor = Color.Black,
                    contentDescription = "Add a round",
                    onClick = { engine.markRound() },
                )
            }
        }

        // Anchored to the outer Box, so it opens beside the unit. Choosing Reset closes the menu
        // before resetting the engine.
        DropdownMenu(
            expanded = menuOpen,
            onDismissRequest = { menuOpen = false },
            containerColor = palette.menuBackground,
        ) {
            DropdownMenuItem(
                text = { Text("Reset", color = palette.menuText) },
                onClick = {
                    menuOpen = false
                    engine.reset()
                },
            )
        }
    }
}

/** Shows or hides whatever [state] flags as visible. */
fun setVisible(state: androidx.compose.runtime.MutableState<Boolean>, visible: Boolean) {
    // Any composable that reads this state recomposes after the write.
    state.value = visible
}

/** [showAnimatedOverlay], called with the composer by hand: (changed, composer, overlay, visible). */
fun gymTimerOverlay(changed: Int, composer: androidx.compose.runtime.Composer, overlay: Function2<*, *, *>, visible: Boolean) =
    androidx.compose.runtime.drawComposable(composer, changed) {
        // Wraps the given function in DrawSlot to serve as overlay content; changed and composer
        // are passed to drawComposable.
        showAnimatedOverlay({ com.ralnodor.app.ui.components.DrawSlot(overlay) }, visible)
    }
