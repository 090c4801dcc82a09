package com.ralnodor.app.feature.social.ui

import android.content.pm.ActivityInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.program.plans.findActivity
import com.ralnodor.app.feature.social.GroupTVRoute
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.GroupsStore
import com.ralnodor.app.feature.social.data.tvScreenOptions
import com.ralnodor.app.feature.social.data.TVBoardAnswer
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVPart
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.ui.components.LoadingState
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import theme.LocalAppColors
import kotlinx.coroutines.delay

/**
 * The group's TV board shown on this device ("everyone" is the whole gym's): today's workouts,
 * then the running challenges and call-outs, read again every five seconds (a failed read keeps
 * the board and says so). Text scales with the screen, as on a TV. As the first commit's board
 * screen holds it: in landscape with the system bars hidden, kept awake, its clock read again every
 * ten seconds, its controls hidden three seconds after the last touch, and left once the viewer is
 * no longer a member or the group is gone.
 */
@Composable
fun GroupTVScreen(entry: NavBackStackEntry, nav: NavHostController, onBack: () -> Unit) {
    GroupTVScreen(nav, entry.toRoute<GroupTVRoute>().groupId, onBack)
}

/** The TV board of the group [groupKey] ("everyone" for the gym), going back through navigateUp. */
@Composable
fun GroupTVScreen(nav: NavHostController, groupKey: String) {
    GroupTVScreen(nav, groupKey) { nav.navigateUp() }
}

@Composable
private fun GroupTVScreen(nav: NavHostController, groupKey: String, onBack: () -> Unit) {
    val group = groupKey.takeIf { it != "everyone" }
    val ctx = GymContextStore.current.collectAsStateWithLifecycle().value
    // The first commit's poll (tvBoardRefreshBoard): the last answer and whether the last read failed.
    val polled = remember { mutableStateOf(PolledBoard(null, false)) }
    LaunchedEffect(ctx?.gymId, groupKey) {
        val gymId = ctx?.gymId ?: return@LaunchedEffect
        tvBoardRefreshBoard(gymId, groupKey, true, polled)
    }
    val board = polled.value.answer
    val failed = remember { derivedStateOf { polled.value.failed } }
    val hold = remember { mutableStateOf<TVScreenName?>(null) }
    // Landscape with the bars hidden while the board shows (OrientationLockEffect undoes both).
    val activity = LocalContext.current.findActivity()
    if (activity != null) DisposableEffect(activity) {
        val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
        val previous = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        OrientationLockEffect(controller, previous, activity)
    }
    // Kept awake: the "tv-board" reason, removed when the board goes (SocialUiLambda kind 6).
    DisposableEffect(Unit) { SocialUiLambda(6)(this) as DisposableEffectResult }
    val now = remember { mutableStateOf(LocalDateTime.now()) }
    LaunchedEffect(Unit) { tvBoardNowClock(now) }
    // The controls show on a touch and hide three seconds after it, unless the board is being arranged.
    val controlsVisible = remember { mutableStateOf(true) }
    val shownOnTouch = remember { mutableStateOf(true) }
    val touches = remember { mutableIntStateOf(0) }
    // The Layout button arranges the board (the first commit's LayoutEditor) on this screen.
    val arranging = remember { mutableStateOf(false) }
    val layout = remember { mutableStateOf(TVLayout.DEFAULT) }
    LaunchedEffect(touches.intValue, arranging.value) { tvBoardScreenControlsTimer(controlsVisible, arranging) }
    // Left when the viewer's membership or the group is gone, once the gym's groups are loaded.
    LaunchedEffect(ctx) { tvBoardScreenEnsureGroups(ctx) }
    LaunchedEffect(ctx) { tvBoardScreenContextCheck(ctx, onBack) }
    val store = GroupsStore.state.collectAsStateWithLifecycle().value
    val groups = store.data?.takeIf { store.gymId == ctx?.gymId }
    val selectedGroup = groups?.groups?.firstOrNull { it.id.equals(groupKey, ignoreCase = true) }
    LaunchedEffect(groups, selectedGroup) { tvBoardScreenGroupCheck(groups, groupKey, selectedGroup, onBack) }
    if (board == null && !failed.value) {
        LoadingState()
        return
    }
    Box(Modifier.fillMaxSize().pointerInput(Unit) { tvBoardTouchScope(controlsVisible, shownOnTouch, touches) }) {
        TVBoard(
            TVBoardState(
                board?.gymName ?: ctx?.gymName.orEmpty(),
                board?.groupName ?: if (group == null) "Everyone" else "",
                now.value,
                board?.workouts,
                failed.value,
                board?.locked == true,
                board?.challenges,
                layout.value,
                hold.value,
            ),
            controlsVisible.value,
            onBack,
            onOpenLayout = { arranging.value = !arranging.value },
            onScreenChange = { hold.value = it },
        )
        if (arranging.value) {
            LayoutEditor(layout.value, board?.challenges != null, { layout.value = it },
                Modifier.align(Alignment.BottomCenter).background(LocalAppColors.current.surface).padding(16.dp))
        }
    }
}

/**
 * A TV board: the gym and group and the time over the first commit's board body
 * ([WorkoutSectionsContent]): today's workouts page by page (the warm-up, then each block with its
 * movements and lettered supersets), then the whiteboards, challenges and call-outs the layout
 * shows, taking turns unless [hold][TVBoardState.hold] keeps it on one screen. Its controls
 * (Layout, Close and the screens) fade out without [showControls]; a board that failed to load says
 * it is trying again and a locked one that it is paused, under the controls.
 */
@Composable
fun TVBoard(
    board: TVBoardState,
    showControls: Boolean,
    onClose: () -> Unit,
    onOpenLayout: () -> Unit,
    onScreenChange: (TVScreenName?) -> Unit,
) {
    val colors = LocalAppColors.current
    BoxWithConstraints(Modifier.fillMaxSize().background(PreviewBackground)) {
        val scaler = FontScaler(maxWidth.value, maxHeight.value)
        Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            TVMessage(listOf(board.gymName, board.groupName).filter { it.isNotEmpty() }.joinToString(" · "), scaler)
            TVMessage(board.now.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)), scaler)
            if (board.locked || (board.failed && board.workouts == null && board.challenges == null)) {
                if (showControls) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        ScreenSelector(board.hold, onScreenChange, colors.surface)
                        TextButton(onClick = onOpenLayout) { Text("Layout", color = PreviewTileText) }
                        TextButton(onClick = onClose) { Text("Close", color = PreviewTileText) }
                    }
                }
                // The first commit's headlines: reconnecting after a failed read, else paused.
                PausedMessageContent(scaler, if (board.failed) 1 else 0).invoke(currentComposer, 0)
            } else {
                if (board.failed) PausedMessageContent(scaler, 1).invoke(currentComposer, 0)
                Box(Modifier.weight(1f)) {
                    WorkoutSectionsContent(
                        TvScreenState(board.layout, board.workouts, board.challenges, false, false, board.hold),
                        null, showControls, colors, onOpenLayout, onClose,
                    ) { index -> onScreenChange(tvScreenOptions[index].screen) }
                }
            }
        }
    }
}
