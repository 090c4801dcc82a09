/*
 * Adds the gym list's items to a lazy list in a fixed order: the desk check-in result, the status
 * message, the member search results, the scan section and the visits report. Each section reads
 * its state once while the list content is built, so a change to these states rebuilds the list
 * with sections appearing or vanishing. The search results share the message, pending, desk
 * check-in, query and selection states with the other sections.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

// Sections of the gym list: desk check-in result, status message, search results,
// scan section and the visits report.
@Suppress("UNCHECKED_CAST")
fun LazyListScope.gymListContent(
    deskCheckInState: MutableState<DeskCheckIn?>,
    palette: AppColors,
    messageState: MutableState<String>,
    queryState: MutableState<String>,
    members: List<*>,
    scope: CoroutineScope,
    gymId: String,
    pendingState: MutableState<*>,
    selectionState: MutableState<*>,
    onScan: () -> Unit,
    scanState: MutableState<*>,
    visitsReportState: MutableState<VisitsReport?>,
) {
    val deskCheckIn = deskCheckInState.value
    if (deskCheckIn != null) {
        item { CheckInItemContent(deskCheckIn, palette) }
    }
    if (messageState.value.isNotEmpty()) {
        item { CheckInMessage(palette, messageState) }
    }
    // A query of only spaces counts as blank, so no results item is added.
    if (!queryState.value.isBlank()) {
        item { CheckInListContent(members as List<Pair<String, String>>, palette, scope, gymId, pendingState as MutableState<String?>, messageState as MutableState<String?>, deskCheckInState as MutableState<Any?>, queryState as MutableState<Any?>, selectionState as MutableState<Any?>) }
    }
    item { ScanSection(selectionState, palette, onScan, scanState) }
    val visitsReport = visitsReportState.value
    if (visitsReport != null) {
        item { VisitsSectionContent(visitsReport, palette, 1)(this, currentComposer, 0) }
        item { VisitsSectionContent(visitsReport, palette, 2)(this, currentComposer, 0) }
    }
}
