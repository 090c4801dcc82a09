/*
 * Compose screens for gym check-ins: a scanner screen that cleans up a scanned code and submits
 * it, a check-ins list with active-member search and an undo confirmation, and a card with the
 * member's monthly visit count. Each composable keeps its UI state in remembered MutableState
 * holders and passes them to suspend helpers, which write results and error text back into them.
 * The screens then recompose from those writes. The load helper fetches today's visits first and
 * asks for the 30-day report only after that call succeeds.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.Choice
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import app.support.AppHelpers
import icons.ActionIcons
import kotlinx.coroutines.launch
import theme.AppShapes
import theme.AppType
import theme.LocalAppColors
import theme.withWeight
import java.time.Instant

/** Check-in screen: records a visit from a scanned member code. */
@Composable
fun CheckInScreen(nav: NavController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    val input = remember { mutableStateOf("") }
    val processing = remember { mutableStateOf(false) }
    val error = remember { mutableStateOf("") }
    val message = remember { mutableStateOf<DoorCheckIn?>(null) }

    fun checkIn(scanned: String) {
        // Keep only the last path segment of a scanned link.
        val code = scanned.trim().substringAfterLast('/').uppercase().filter { it.isLetterOrDigit() }
        // A code made only of punctuation, such as "/-", filters down to empty and is dropped. The
        // processing flag stops a second submit while one is already running, for example on a
        // double scan. Example trace: " gym/ab-12 " becomes "AB12".
        if (code.isEmpty() || processing.value) return
        // The flag is set before the coroutine starts, so a tap in the same frame already sees it.
        // Clearing the old error here keeps a stale message from showing next to the new attempt.
        processing.value = true
        error.value = ""
        // submitCheckIn gets the state holders themselves rather than their values, so it can
        // write the result, the error and the flag back to the screen.
        scope.launch { submitCheckIn(code, message, error, processing) }
    }

    GymUiComponents.Screen(
        title = "Check In",
        onBack = { nav.popBackStack() }
    ) { padding ->
        CheckInScannerContent(padding, message, colors, nav, context, processing, error, scope, input, ::checkIn)
    }
}

/** Check-ins list for a gym, with member search and undo of a check-in. */
@Composable
fun CheckInsScreen(nav: NavController, gymId: String) {
    val gymState by GymAccount.state.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val colors = LocalAppColors.current
    val billing = remember { mutableStateOf<DeskCheckIn?>(null) }
    val search = remember { mutableStateOf("") }
    val todayVisits = remember { mutableStateOf<List<TodayVisit>?>(null) }
    val report = remember { mutableStateOf<VisitsReport?>(null) }
    val listError = remember { mutableStateOf<String?>(null) }
    val loadError = remember { mutableStateOf("") }
    val selection = remember { mutableStateOf<String?>(null) }
    val undoTarget = remember { mutableStateOf<TodayVisit?>(null) }
    // Both effects are keyed on gymId, so they restart when the screen is reused for another gym.
    LaunchedEffect(gymId) { refreshAndLoadCheckIns(gymId, todayVisits, report, loadError) }
    // The member search reads the gym's roster, loaded here as the members screens load it.
    LaunchedEffect(gymId) { GymAccount.refreshRoster(gymId) }
    // Until the roster for this gym arrives, the map has no entry, so the search simply finds
    // nothing.
    val members = gymState.rostersByGym[gymId].orEmpty()
    val memberList = members
        .filter { entry -> entry.status == GymMemberStatus.Active }
        .map { entry -> entry.userId to entry.displayName }
    // Splitting on single spaces leaves empty pieces where the user typed double spaces, and the
    // blank filter drops them. For example, "an  le" gives ["an", "le"]. That matches "Leanne",
    // because every term must appear somewhere in the name, in any order. Only the first 8 matches
    // are kept.
    val terms = search.value.lowercase().split(" ").filter { !it.isBlank() }
    val matches =
        if (terms.isEmpty()) emptyList()
        else memberList.filter { member -> terms.all { part -> member.second.lowercase().contains(part) } }.take(8)

    GymUiComponents.Screen(
        title = "Check-ins",
        onBack = { nav.popBackStack() }
    ) { padding ->
        currentVisits(padding, colors, nav, gymId, matches, scope, billing, search, todayVisits, report, loadError, listError, selection, undoTarget)
    }
    val target = undoTarget.value
    if (target != null) {
        GymUiComponents.ChoiceDialog(
            title = "Undo " + target.name + "'s check-in?",
            message = "Checked in at " + formatTime(target.visitedAt) + ".",
            options = listOf(
                Choice("Undo", true, {
                    // The target is cleared before the undo starts, so the dialog closes at once
                    // and cannot fire the same undo twice.
                    undoTarget.value = null
                    scope.launch { undoVisit(target, gymId, todayVisits, billing, listError) }
                })
            ),
            onDismiss = { undoTarget.value = null }
        )
    }
}

/** Full-width check-in card shown when the gym has check-in enabled. */
@Composable
fun GymCheckInCard(gymId: String, onCheckIn: () -> Unit) {
    // The remember call is keyed on gymId, so switching gyms resets the status to null. The card
    // stays hidden until the new gym's status loads, instead of showing the old gym's counts.
    val status = remember(gymId) { mutableStateOf<CheckInStatus?>(null) }
    LaunchedEffect(gymId) { loadGymStatus(gymId, status) }
    val value = status.value
    // Nothing is drawn while the status is loading, or when check-in is turned off for the gym.
    if (value == null || !value.enabled) return
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier.fillMaxWidth().clip(AppShapes.card).background(colors.card).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            val count = value.visitsThisMonth
            // Only exactly one visit takes the singular form, so 0 gives "0 visits this month".
            val count1 = if (count == 1) "1 visit this month" else "$count visits this month"
            Text(count1, color = colors.text, style = withWeight(AppType.body, FontWeight.SemiBold))
            // When parseInstant yields null for lastVisitAt, the card shows the scanning hint
            // instead of a date.
            val lastVisit = parseInstant(value.lastVisitAt)?.let { "Last visit " + relativeDayLabel(it, Instant.now()) } ?: "Scan the code by the door"
            Text(lastVisit, color = colors.textMuted, style = AppType.caption)
        }
        AppComponents.PrimaryButton(
            title = "Check In",
            onClick = onCheckIn,
            modifier = Modifier.fillMaxWidth(),
            iconFile = ActionIcons.checkIn()
        )
    }
}

/**
 * The two calls are nested, so the report is only requested after today's visits load. The error
 * text is cleared only when both calls succeed. If the report fails, the visits stay set and the
 * error is shown beside them.
 */
internal suspend fun load(
    gymId: String,
    visitsState: MutableState<List<TodayVisit>?>,
    reportState: MutableState<VisitsReport?>,
    errorState: MutableState<String>
) {
    try {
        visitsState.value = CheckInServer.today(gymId)
        try {
            reportState.value = CheckInServer.report(gymId, 30)
            errorState.value = ""
        } catch (e: Exception) {
            handleLoadError(e, errorState)
        }
    } catch (e: Exception) {
        handleLoadError(e, errorState)
    }
}

private fun handleLoadError(e: Exception, errorState: MutableState<String>) {
    // When AppHelpers.isCancellationChain reports a cancellation, it is rethrown so the coroutine
    // really stops. Otherwise leaving the screen would show up as a load error.
    if (AppHelpers.isCancellationChain(e)) throw e
    // A CheckInFailure with a null message also falls back to the generic user message.
    errorState.value = (e as? CheckInFailure)?.message ?: AppHelpers.userMessageFor(e)
}
