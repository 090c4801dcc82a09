package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.LeaderboardApi
import com.ralnodor.app.feature.social.data.LeaderboardBuilder
import com.ralnodor.app.feature.social.ui.LeaderboardState
import com.ralnodor.app.feature.social.ui.LoadedBoard
import java.util.concurrent.CancellationException

/**
 * The metrics with results on the board (the gym's, or the selected group's), grouped into the
 * screen's sections. A failure leaves the sections as they were and marks the load failed. No gym,
 * no load.
 */
internal suspend fun loadLeaderboardTests(effectiveGym: String?, state: MutableState<LeaderboardState>) {
    val gym = effectiveGym ?: return
    state.value = state.value.copy(loadingTests = true, loadFailed = false)
    try {
        val families = LeaderboardBuilder.buildSections(LeaderboardApi.tests(gym, state.value.groupId))
        state.value = state.value.copy(families = families, loadingTests = false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        state.value = state.value.copy(loadingTests = false, loadFailed = true)
    }
}

/**
 * The rows of the selected tab. Each load takes the next [serial]; rows that come back after a
 * newer load has started are dropped, so the board always shows the latest pick.
 */
internal suspend fun loadLeaderboard(effectiveGym: String?, state: MutableState<LeaderboardState>, serial: MutableIntState) {
    val gym = effectiveGym ?: return
    val groupId = state.value.groupId
    val tab = state.value.selectedTab()
    if (tab == null) {
        state.value = state.value.copy(board = null)
        return
    }
    val run = serial.intValue + 1
    serial.intValue = run
    state.value = state.value.copy(loadingBoard = true, loadFailed = false)
    try {
        val rows = LeaderboardApi.board(gym, groupId, tab.metric.key)
        if (serial.intValue != run) return
        state.value = state.value.copy(board = LoadedBoard(run, groupId, tab, rows), loadingBoard = false)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        if (serial.intValue == run) state.value = state.value.copy(loadingBoard = false, loadFailed = true)
    }
}
