package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import com.ralnodor.app.backend.GymContextStore
import com.ralnodor.app.feature.social.GroupTVRoute
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.data.TVBoardAnswer
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVPart
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.ui.components.LoadingState
import java.time.LocalDate
import java.time.LocalDateTime
import theme.LocalAppColors
import kotlinx.coroutines.delay

/**
 * The group's TV board shown on this device ("everyone" is the whole gym's): today's workouts,
 * then the running challenges and call-outs, read again every five seconds (a failed read keeps
 * the board and says so). Text scales with the screen, as on a TV.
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
    if (board == null && !failed.value) {
        LoadingState()
        return
    }
    TVBoard(
        TVBoardState(
            board?.gymName ?: ctx?.gymName.orEmpty(),
            board?.groupName ?: if (group == null) "Everyone" else "",
            LocalDateTime.now(),
            board?.workouts,
            failed.value,
            board?.locked == true,
            board?.challenges,
            TVLayout.DEFAULT,
            hold.value,
        ),
        true,
        onBack,
        onOpenLayout = {},
        onScreenChange = { hold.value = it },
    )
}

/**
 * A TV board: the gym and group over today's workouts and, where the layout shows them, the
 * running challenges and call-outs. [hold][TVBoardState.hold] keeps it on one screen; with
 * [showControls] the screen selector and a close button show at the top.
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
        val parts = board.layout.visibleParts(board.challenges != null)
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            if (showControls) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    ScreenSelector(board.hold, onScreenChange, colors.surface)
                    TextButton(onClick = onOpenLayout) { Text("Layout", color = PreviewTileText) }
                    TextButton(onClick = onClose) { Text("Close", color = PreviewTileText) }
                }
            }
            TVMessage(listOf(board.gymName, board.groupName).filter { it.isNotEmpty() }.joinToString(" · "), scaler)
            val workouts = board.workouts
            when {
                board.failed -> TVMessage("Couldn't load the board. It tries again shortly.", scaler)
                board.locked -> TVMessage("This board isn't available right now.", scaler)
                else -> {
                    // Held on the board screen, the workouts step aside for the challenges.
                    if (board.hold != TVScreenName.Board) {
                        if (workouts.isNullOrEmpty()) TVMessage("Nothing posted for today.", scaler)
                        workouts?.forEach { TVWorkoutHeader(it.workout, scaler) }
                    }
                    if (board.hold != TVScreenName.Workout) {
                        if (TVPart.Challenges in parts) board.challenges?.challenges?.forEach { TVChallengeCard(it, scaler) }
                        if (TVPart.Callouts in parts) board.challenges?.callouts?.forEach { TVCalloutCard(it, scaler) }
                    }
                }
            }
        }
    }
}
