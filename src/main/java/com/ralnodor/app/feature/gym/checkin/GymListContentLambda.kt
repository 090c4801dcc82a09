/*
 * Works as a function object over a LazyListScope that holds the check-ins screen's states loosely
 * typed as star-projected MutableState references and the screen's plain values. It keeps no state
 * of its own: each invoke casts three of those states to their concrete types and calls
 * gymListContent on the scope it is given. That call reads the states' current values.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

/**
 * The check-ins list's content as CheckInContent builds it: hands its values on to
 * [gymListContent] in the same order.
 */
@Suppress("UNCHECKED_CAST")
class GymListContent(
    private val deskCheckInState: MutableState<*>,
    private val palette: AppColors,
    private val messageState: MutableState<*>,
    private val queryState: MutableState<String>,
    private val members: List<*>,
    private val scope: CoroutineScope,
    private val gymId: String,
    private val pendingState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val onScan: () -> Unit,
    private val scanState: MutableState<*>,
    private val visitsReportState: MutableState<*>,
) : (LazyListScope) -> Unit {
    /**
     * Arguments go by position, so their order must match gymListContent's parameters. The generic
     * casts are unchecked and always succeed at runtime, so a state holding the wrong type fails
     * only where its value is read.
     */
    override fun invoke(list: LazyListScope) = list.gymListContent(
        deskCheckInState as MutableState<DeskCheckIn?>,
        palette,
        messageState as MutableState<String>,
        queryState,
        members,
        scope,
        gymId,
        pendingState,
        selectionState,
        onScan,
        scanState,
        visitsReportState as MutableState<VisitsReport?>,
    )
}
