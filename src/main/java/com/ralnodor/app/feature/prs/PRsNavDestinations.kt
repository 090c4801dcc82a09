/*
 * Registers the PR feature's navigation destinations and maps each typed route to its screen. Back
 * presses go to navigateUp, and forward taps push further typed routes. prsDestinations builds the
 * destinations through the navigation DSL. PRsNavDestinations offers nearly the same content as a
 * function object selected by an index. Home and log-performance entries first run
 * PRsCalendar.activate. The signed-in athlete in the session store's state decides whether metric
 * taps and logging lead anywhere.
 */
package com.ralnodor.app.feature.prs

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import com.ralnodor.app.feature.prs.data.PrsSessionStore as PerformanceAccount
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.ui.DailyBreakdown
import com.ralnodor.app.feature.prs.ui.MetricDetailScreen
import com.ralnodor.app.feature.prs.ui.PerformanceSettingsScaffold
import com.ralnodor.app.feature.prs.ui.PrsScreen
import com.ralnodor.app.feature.prs.ui.PrsOpenActions as PrsScreenState
import com.ralnodor.app.feature.prs.ui.TeamBoardScreen
import com.ralnodor.app.feature.prs.ui.sessions.SessionDeleteConfirm
import com.ralnodor.app.feature.prs.ui.sessions.SessionDetailScreen
import com.ralnodor.app.feature.prs.ui.sessions.SessionListScreen
import com.ralnodor.app.nav.LogPerformance
import com.ralnodor.app.nav.MetricDetail
import com.ralnodor.app.nav.PRsHome
import theme.LocalAppColors

/**
 * Each destination decodes its arguments with toRoute on the back-stack entry, so the type given
 * to composable must match the type passed to toRoute.
 */
internal fun NavGraphBuilder.prsDestinations(navController: NavController, screenState: PrsScreenState) {
    composable<PRsHome> {
        // LaunchedEffect keyed on Unit runs activation once each time this destination enters
        // composition, not on every recomposition.
        LaunchedEffect(Unit) { PRsCalendar.activate() }
        PrsScreen(screenState)
    }
    composable<MetricDetail> {
        val args = it.toRoute<MetricDetail>()
        // MetricDetail carries no athlete, so the screen gets a null athleteId, unlike the
        // PRMetric destination below.
        MetricDetailScreen(
            athleteId = null,
            key = args.key,
            onBack = { navController.navigateUp() },
        )
    }
    composable<PRMetric> {
        val args = it.toRoute<PRMetric>()
        MetricDetailScreen(
            athleteId = args.athleteId,
            key = args.key,
            onBack = { navController.navigateUp() },
            backLabel = args.backLabel,
        )
    }
    composable<PRTeamBoard> {
        val args = it.toRoute<PRTeamBoard>()
        // Opening a metric from the board pushes PRMetric with "Team Board" as its back label,
        // which the PRMetric destination hands to its screen as backLabel.
        TeamBoardScreen(
            initialMetricKey = args.metricKey,
            onBack = { navController.navigateUp() },
            onOpen = { athlete, key ->
                navController.navigate(PRMetric(athlete, key, "Team Board"))
            },
        )
    }
    composable<PRSessions> {
        // launchSingleTop keeps a repeated tap on a session from stacking a second copy of that
        // route when it is already on top.
        SessionListScreen(
            onBack = { navController.navigateUp() },
            onOpenSession = { s ->
                navController.navigate(PRSession(id = s.id)) { launchSingleTop = true }
            },
        )
    }
    composable<PRSession> {
        val args = it.toRoute<PRSession>()
        // Reading the store state through collectAsState recomposes this destination when myId
        // changes, so the callback built below uses the latest id.
        val myId = PerformanceAccount.state.collectAsState().value.myId
        SessionDetailScreen(
            args.id,
            false,
            null,
            null,
            onOpenMetric = { key ->
                if (myId != null) {
                    // The metric opens under the user's own athlete id with "Summary" as its back
                    // label; without a signed-in id the tap does nothing.
                    navController.navigate(PRMetric(myId, key, "Summary"))
                }
            },
            onBack = { navController.navigateUp() },
        )
    }
    composable<PRScores> {
        PerformanceSettingsScaffold(
            onBack = { navController.navigateUp() },
        )
    }
    composable<LogPerformance> {
        val args = it.toRoute<LogPerformance>()
        LaunchedEffect(Unit) { PRsCalendar.activate() }
        val session = PerformanceAccount.state.collectAsState().value.myAthlete
        // A negative prefill means there is no initial value.
        val prefill = args.prefill.takeIf { it >= 0.0 }
        // The catalog lookup wins, and only a miss falls back to the athlete's stored entries. For
        // example, a key unknown to the catalog with two stored entries takes the metric of the
        // last entry, and with no entries or no session the result is null.
        val metric = PerformanceCatalogRepository.lookup(args.metricKey)
            ?: session?.let { active ->
                PerformanceStore.entriesFor(active.athleteId, args.metricKey).lastOrNull()?.metric
            }
        // The breakdown needs both a session and a metric, but prefill may still be null here.
        if (session != null && metric != null) {
            Box(
                modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background).statusBarsPadding(),
            ) {
                DailyBreakdown(
                    session,
                    metric,
                    null,
                    prefill,
                    null,
                    null,
                    null,
                    onBack = { navController.navigateUp() },
                )
            }
        } else {
            // Nothing to record without a live session and a known metric.
            LaunchedEffect(session, metric) { navController.navigateUp() }
        }
    }
}

/**
 * The PR routes' destination content, chosen by [index]: 0 log performance, 1 metric detail,
 * 2 metric, 3 team board, 4 sessions, 5 session, 6 scores, 7 home. [host] is the PR screens'
 * [PrsScreenState] for index 7 and the nav controller for every other index.
 */
class PRsNavDestinations(val host: Any, val index: Int) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The Compose composer and change flags are forwarded to drawComposable with Content as the
     * body, and the animation scope is not used.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) =
        drawComposable(composer, changed) { Content(entry) }

    @Composable
    private fun Content(entry: NavBackStackEntry) {
        // Index 7 is checked before any cast, because host is the screen state there, and the
        // early return keeps the NavController cast below from running on it.
        if (index == 7) {
            LaunchedEffect(Unit) { PRsCalendar.activate() }
            PrsScreen(host as PrsScreenState)
            return
        }
        // For every index other than 7, host must be a NavController, or this cast throws
        // ClassCastException.
        val navController = host as NavController
        // Index 0 and any value outside 1 to 7 fall to the else branch, which renders the
        // log-performance content.
        when (index) {
            1 -> MetricDetailScreen(athleteId = null, key = entry.toRoute<MetricDetail>().key, onBack = { navController.navigateUp() })
            2 -> {
                val args = entry.toRoute<PRMetric>()
                MetricDetailScreen(athleteId = args.athleteId, key = args.key, onBack = { navController.navigateUp() }, backLabel = args.backLabel)
            }
            3 -> TeamBoardScreen(
                initialMetricKey = entry.toRoute<PRTeamBoard>().metricKey,
                onBack = { navController.navigateUp() },
                onOpen = { athlete, key -> navController.navigate(PRMetric(athlete, key, "Team Board")) },
            )
            4 -> SessionListScreen(
                onBack = { navController.navigateUp() },
                onOpenSession = { s -> navController.navigate(PRSession(id = s.id)) { launchSingleTop = true } },
            )
            5 -> {
                val myId = PerformanceAccount.state.collectAsState().value.myId
                val id = entry.toRoute<PRSession>().id
                // remember keeps the dialog flag across recompositions of this entry. The flag
                // starts false and is set by the delete callback passed in fourth position.
                val confirmDelete = remember { mutableStateOf(false) }
                SessionDetailScreen(
                    id, false, null, { confirmDelete.value = true },
                    onOpenMetric = { key -> if (myId != null) navController.navigate(PRMetric(myId, key, "Summary")) },
                    onBack = { navController.navigateUp() },
                )
                // The confirm dialog is drawn after the detail screen while the flag is true.
                // Dismissing clears the flag, and a finished delete leaves the screen through
                // navigateUp.
                if (confirmDelete.value) {
                    SessionDeleteConfirm(id, onDismiss = { confirmDelete.value = false }, onDeleted = { navController.navigateUp() })
                }
            }
            6 -> PerformanceSettingsScaffold(onBack = { navController.navigateUp() })
            else -> {
                val args = entry.toRoute<LogPerformance>()
                LaunchedEffect(Unit) { PRsCalendar.activate() }
                val session = PerformanceAccount.state.collectAsState().value.myAthlete
                // A prefill of -1.0 becomes null, while 0.0 is kept as a real starting value.
                val prefill = args.prefill.takeIf { it >= 0.0 }
                val metric = PerformanceCatalogRepository.lookup(args.metricKey)
                    ?: session?.let { active -> PerformanceStore.entriesFor(active.athleteId, args.metricKey).lastOrNull()?.metric }
                if (session != null && metric != null) {
                    Box(modifier = Modifier.fillMaxSize().background(LocalAppColors.current.background).statusBarsPadding()) {
                        DailyBreakdown(session, metric, null, prefill, null, null, null, onBack = { navController.navigateUp() })
                    }
                } else {
                    // Keyed on session and metric, this leaves the screen when it enters
                    // composition with missing state, and it runs again only if one of those keys
                    // changes.
                    LaunchedEffect(session, metric) { navController.navigateUp() }
                }
            }
        }
    }
}
