/*
 * Supplies one function object whose behaviour is fixed by the integer routeIndex given at
 * construction, so a single class serves as many separate callbacks that share the same
 * navController. Indices 0 to 10 cast their argument to one expected type and, for most of them,
 * hand the controller and a newly built route object to p_2.m with null and 6. Any other index
 * treats the argument as a graph builder and registers the app's destinations on it: first through
 * the gym, social and program registrars, then calendar, workout, PR, tools, settings and share
 * entries added here. The graph branch also builds an instance of this class with index 3, which
 * the PR screens use as their team-board callback. Every branch returns Unit, and an argument of
 * the wrong type fails at its cast with ClassCastException.
 */
package com.ralnodor.app

import androidx.compose.runtime.internal.a_2
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.T_2
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.h
import androidx.navigation.p_2
import androidx.navigation.NavDeepLink
import androidx.navigation.x
import androidx.navigation.e
import com.ralnodor.app.feature.calendar.CalendarNavAction
import com.ralnodor.app.feature.calendar.CalendarState2
import com.ralnodor.app.feature.calendar.RunnerScreen as ComposableRouteLambda
import com.ralnodor.app.feature.gym.billing.BillingComposables as CardTerminalGateway
import com.ralnodor.app.feature.gym.GymWaiverNav
import com.ralnodor.app.feature.program.addProgramGraph
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.feature.prs.PRMetric
import com.ralnodor.app.feature.prs.PRScores
import com.ralnodor.app.feature.prs.PRSession
import com.ralnodor.app.feature.prs.PRSessions
import com.ralnodor.app.feature.prs.PRTeamBoard
import com.ralnodor.app.feature.prs.PRMetricNavigator
import com.ralnodor.app.feature.prs.PrsInitAction
import com.ralnodor.app.feature.prs.PRsNavDestinations
import com.ralnodor.app.feature.prs.ui.PrsOpenActions
import com.ralnodor.app.feature.settings.AppIconSettings
import com.ralnodor.app.feature.settings.SettingsGym
import com.ralnodor.app.feature.settings.SettingsHooks
import com.ralnodor.app.feature.share.ShareRouteContent
import com.ralnodor.app.feature.social.install
import com.ralnodor.app.feature.social.SocialNavigationAction
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.waivers.WaiverSignature
import com.ralnodor.app.feature.tools.PercentPlates
import com.ralnodor.app.feature.tools.ToolsNavComposable
import com.ralnodor.app.feature.workout.WorkoutExerciseRoute
import com.ralnodor.app.feature.workout.WorkoutNavEntry
import com.ralnodor.app.nav.AllWorkouts
import com.ralnodor.app.nav.CalendarHome
import com.ralnodor.app.nav.ExerciseHistory
import com.ralnodor.app.nav.GroupMembers
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.GymTimerForWOD
import com.ralnodor.app.nav.GymTimerSetup
import com.ralnodor.app.nav.HeroWODDetail
import com.ralnodor.app.nav.LiftingTools
import com.ralnodor.app.nav.LogPerformance
import com.ralnodor.app.nav.MetricDetail
import com.ralnodor.app.nav.PRsHome
import com.ralnodor.app.nav.PercentCalculator
import com.ralnodor.app.nav.PlateCalculator
import com.ralnodor.app.nav.PlateCalculatorFor
import com.ralnodor.app.nav.RecentlyDeleted
import com.ralnodor.app.nav.Settings
import com.ralnodor.app.nav.ShareWorkout
import com.ralnodor.app.nav.SignedWaiver
import com.ralnodor.app.nav.WorkoutHome
import app.data2.WorkoutFull as FullWorkout

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** Navigation callbacks and the app's nav graph, chosen by [routeIndex]. */
class RouteRegistrar(
    val navController: NavHostController,
    val routeIndex: Int,
) : (Any?) -> Any? {
    /**
     * Selects behaviour by routeIndex alone, so the meaning of p1 depends on which index this
     * instance was built with; callers must pass the type the matching branch casts to.
     */
    override fun invoke(p1: Any?): Any? = when (routeIndex) {
        0 -> {
            // Only this branch expects a NavOptionsBuilder; it is configured in place rather than a route being
            // built from it.
            val builder = p1 as NavOptionsBuilder
            // The second argument comes from the controller through graph.startDestinationId, so the controller given
            // at construction decides what is passed along with the builder.
            builder.popUpTo(navController.graph.startDestinationId)
            // Runs after popUpTo returns, so launchSingleTop is set to true on the builder once the call
            // above has been made with it.
            builder.launchSingleTop = true
            Unit
        }
        1 -> {
            // Only the nested workout's id is passed on; the rest of the FullWorkout is not read
            // here.
            val full = p1 as FullWorkout
            // The hook is nullable and called with a safe call, so if CalendarState2.onOpenWorkout
            // was never assigned this index does nothing and still returns Unit.
            CalendarState2.hostB?.invoke(navController, full.workout.id)
            Unit
        }
        2 -> {
            val wod = p1 as HeroWOD
            // The click feedback is triggered before the route call, so it happens even if p_2.m
            // then throws.
            Haptics.click()
            // The detail route is keyed by the HeroWOD's slug, not by the object itself.
            p_2.m(navController, HeroWODDetail(wod.slug), null, 6)
            Unit
        }
        // Cast to String?, so a null slug is accepted and is passed into PRTeamBoard as it is;
        // this same index is reused as the team-board callback in the PR graph below.
        3 -> {
            val slug = p1 as String?
            p_2.m(navController, PRTeamBoard(slug), null, 6)
            Unit
        }
        4 -> {
            val sessionId = p1 as String
            // The id is given as the named sessionId argument of PRSession.
            p_2.m(navController, PRSession(id = sessionId), null, 6)
            Unit
        }
        5 -> {
            val gym = p1 as SettingsGym
            // Same nullable-hook pattern as index 1: an unset SettingsHooks.appRef makes this a
            // no-op, otherwise it receives the controller and the gym's id.
            SettingsHooks.appRef?.invoke(navController, gym.id)
            Unit
        }
        6 -> {
            val group = p1 as GymGroup
            // Only the group's id is passed on, as the named groupId of GroupMembers.
            p_2.m(navController, GroupMembers(groupId = group.id), null, 6)
            Unit
        }
        // Indices 7, 8 and 9 run identical code, each building a GroupPage from a raw gym id
        // string, so several callers can each hold their own instance.
        7 -> {
            val gymId = p1 as String
            p_2.m(navController, GroupPage(gymId), null, 6)
            Unit
        }
        8 -> {
            val gymId = p1 as String
            p_2.m(navController, GroupPage(gymId), null, 6)
            Unit
        }
        9 -> {
            val gymId = p1 as String
            p_2.m(navController, GroupPage(gymId), null, 6)
            Unit
        }
        10 -> {
            val signature = p1 as WaiverSignature
            // A signature without a PDF path produces no route, and the branch falls through to
            // Unit with nothing else done.
            val pdfPath = signature.pdfPath
            if (pdfPath != null) {
                val documentTitle = signature.documentTitle
                // The subtitle is built from the signing instant moved into the device's default
                // zone, so the same signature shows different clock times on devices in different
                // zones.
                p_2.m(
                    navController,
                    SignedWaiver(
                        path = pdfPath,
                        title = documentTitle,
                        subtitle = signature.signed.atZone(ZoneId.systemDefault()).let { z ->
                            "Signed " +
                                (SocialFeedUtils.formatDate(z, "MMM d, yyyy") +
                                    " at " +
                                    z.format(
                                        DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT),
                                    ))
                        } + " by " + signature.signedName,
                    ),
                    null,
                    6,
                )
            }
            // Reached both when a route was built and when pdfPath was null, so callers cannot
            // tell the two apart from the return value.
            Unit
        }
        else -> {
            // Every index outside 0 to 10, including negative ones, lands here and expects a NavGraphBuilder
            // graph builder.
            val builder = p1 as NavGraphBuilder
            val nc = navController
            // Feature registrars are called before any destination below is added, each receiving
            // the same builder and controller.
            GymWaiverNav.addGymRoutes(builder, nc)
            builder.install(nc)
            builder.addProgramGraph(nc)

            // Calendar routes
            val calendarHomeContent = a_2(ComposableRouteLambda(nc, 0), true, -1044441079)
            // Read once and reused, so every destination in this branch gets its ComposeNavigator from the same
            // provider.
            val provider: T_2 = builder.h
            // Each destination follows one pattern: the content lambda wrapped by a_2, paired with
            // a route class and an empty map, handed to h with the provider's ComposeNavigator, then added to
            // the builder with e.
            val calendarHomeDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, CalendarHome::class, emptyMap(), calendarHomeContent)
            // The list is empty, so the loop body never runs and no deep link is attached to this
            // destination; the same holds for every destination below.
            for (deepLink in emptyList<NavDeepLink>()) {
                calendarHomeDestination.b(deepLink)
            }
            // The destination only joins the graph at this call; building it alone leaves it
            // unregistered.
            builder.e(calendarHomeDestination)

            // ComposableRouteLambda picks its screen by the index given beside the controller: 0,
            // 1 and 2 for the calendar screens, 13, 14 and 15 for settings further down.
            val allWorkoutsContent = a_2(ComposableRouteLambda(nc, 1), true, 1033992754)
            val allWorkoutsDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, AllWorkouts::class, emptyMap(), allWorkoutsContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                allWorkoutsDestination.b(deepLink)
            }
            builder.e(allWorkoutsDestination)

            val exerciseHistoryContent = a_2(ComposableRouteLambda(nc, 2), true, -2138695343)
            val exerciseHistoryDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, ExerciseHistory::class, emptyMap(), exerciseHistoryContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                exerciseHistoryDestination.b(deepLink)
            }
            builder.e(exerciseHistoryDestination)

            // Workout routes
            val workoutHomeContent = a_2(WorkoutNavEntry(nc, 0), true, 628971262)
            // Workout screens use WorkoutNavEntry with indices 0 and 1 for the home and exercise
            // routes.
            val workoutHomeDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, WorkoutHome::class, emptyMap(), workoutHomeContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                workoutHomeDestination.b(deepLink)
            }
            builder.e(workoutHomeDestination)

            val workoutExerciseContent = a_2(WorkoutNavEntry(nc, 1), true, 1346719093)
            val workoutExerciseDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, WorkoutExerciseRoute::class, emptyMap(), workoutExerciseContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                workoutExerciseDestination.b(deepLink)
            }
            builder.e(workoutExerciseDestination)

            // PR routes
            val openActions = PrsOpenActions(
                PRMetricNavigator(nc, 0),
                RouteRegistrar(nc, 3),
                CalendarNavAction(nc, 26),
                CalendarNavAction(nc, 27),
                PrsInitAction(4),
                PrsInitAction(5),
                PrsInitAction(3),
            )
            // Only the PR home content receives openActions; the other PR destinations below get
            // the bare controller.
            val prsHomeContent = a_2(PRsNavDestinations(openActions, 7), true, 1903867570)
            val prsHomeDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PRsHome::class, emptyMap(), prsHomeContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                prsHomeDestination.b(deepLink)
            }
            builder.e(prsHomeDestination)

            // PRsNavDestinations indices run 1 to 6 in the order metric detail, metric, team
            // board, sessions, session and scores, with 0 used later for log performance and 7 for
            // home.
            val metricDetailContent = a_2(PRsNavDestinations(nc, 1), true, 492791721)
            val metricDetailDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, MetricDetail::class, emptyMap(), metricDetailContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                metricDetailDestination.b(deepLink)
            }
            builder.e(metricDetailDestination)

            val prMetricContent = a_2(PRsNavDestinations(nc, 2), true, 1569345130)
            val prMetricDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PRMetric::class, emptyMap(), prMetricContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                prMetricDestination.b(deepLink)
            }
            builder.e(prMetricDestination)

            val prTeamBoardContent = a_2(PRsNavDestinations(nc, 3), true, -1649068757)
            val prTeamBoardDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PRTeamBoard::class, emptyMap(), prTeamBoardContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                prTeamBoardDestination.b(deepLink)
            }
            builder.e(prTeamBoardDestination)

            val prSessionsContent = a_2(PRsNavDestinations(nc, 4), true, -572515348)
            val prSessionsDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PRSessions::class, emptyMap(), prSessionsContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                prSessionsDestination.b(deepLink)
            }
            builder.e(prSessionsDestination)

            val prSessionContent = a_2(PRsNavDestinations(nc, 5), true, 504038061)
            val prSessionDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PRSession::class, emptyMap(), prSessionContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                prSessionDestination.b(deepLink)
            }
            builder.e(prSessionDestination)

            val prScoresContent = a_2(PRsNavDestinations(nc, 6), true, 1580591470)
            val prScoresDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PRScores::class, emptyMap(), prScoresContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                prScoresDestination.b(deepLink)
            }
            builder.e(prScoresDestination)

            // Registered last among the PR routes even though it uses index 0; the order of e
            // calls, not the index, sets the order of addition.
            val logPerformanceContent = a_2(PRsNavDestinations(nc, 0), true, -1637822417)
            val logPerformanceDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, LogPerformance::class, emptyMap(), logPerformanceContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                logPerformanceDestination.b(deepLink)
            }
            builder.e(logPerformanceDestination)

            // Tools routes
            val toolsNavAction = SocialNavigationAction(nc, 13)
            val plateCalculatorContent = a_2(ToolsNavComposable(toolsNavAction, 0), true, 1000903164)
            val plateCalculatorDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PlateCalculator::class, emptyMap(), plateCalculatorContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                plateCalculatorDestination.b(deepLink)
            }
            builder.e(plateCalculatorDestination)

            // ToolsNavComposable indices 0 to 5 map to plate calculator, plate calculator for,
            // percent plates, timer setup, timer for WOD and lifting tools.
            val plateCalculatorForContent = a_2(ToolsNavComposable(toolsNavAction, 1), true, -1083413069)
            val plateCalculatorForDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PlateCalculatorFor::class, emptyMap(), plateCalculatorForContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                plateCalculatorForDestination.b(deepLink)
            }
            builder.e(plateCalculatorForDestination)

            // Unlike the other tools, this content gets the shared action and the controller
            // directly, with 3 as its first argument.
            val percentCalculatorContent = a_2(CardTerminalGateway(3, toolsNavAction, nc), true, 1927643060)
            val percentCalculatorDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PercentCalculator::class, emptyMap(), percentCalculatorContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                percentCalculatorDestination.b(deepLink)
            }
            builder.e(percentCalculatorDestination)

            val percentPlatesContent = a_2(ToolsNavComposable(toolsNavAction, 2), true, 643731893)
            val percentPlatesDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, PercentPlates::class, emptyMap(), percentPlatesContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                percentPlatesDestination.b(deepLink)
            }
            builder.e(percentPlatesDestination)

            val gymTimerSetupContent = a_2(ToolsNavComposable(toolsNavAction, 3), true, -640179274)
            val gymTimerSetupDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, GymTimerSetup::class, emptyMap(), gymTimerSetupContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                gymTimerSetupDestination.b(deepLink)
            }
            builder.e(gymTimerSetupDestination)

            // Same shared action as the timer setup screen above, with index 4.
            val gymTimerForWodContent = a_2(ToolsNavComposable(toolsNavAction, 4), true, -1924090441)
            val gymTimerForWodDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, GymTimerForWOD::class, emptyMap(), gymTimerForWodContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                gymTimerForWodDestination.b(deepLink)
            }
            builder.e(gymTimerForWodDestination)

            val liftingToolsContent = a_2(ToolsNavComposable(toolsNavAction, 5), true, 1086965688)
            val liftingToolsDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, LiftingTools::class, emptyMap(), liftingToolsContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                liftingToolsDestination.b(deepLink)
            }
            builder.e(liftingToolsDestination)

            // Settings routes
            val settingsContent = a_2(ComposableRouteLambda(nc, 13), true, 619361528)
            val settingsDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, Settings::class, emptyMap(), settingsContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                settingsDestination.b(deepLink)
            }
            builder.e(settingsDestination)

            val recentlyDeletedContent = a_2(ComposableRouteLambda(nc, 14), true, -1597171935)
            val recentlyDeletedDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, RecentlyDeleted::class, emptyMap(), recentlyDeletedContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                recentlyDeletedDestination.b(deepLink)
            }
            builder.e(recentlyDeletedDestination)

            val appIconSettingsContent = a_2(ComposableRouteLambda(nc, 15), true, -474892736)
            val appIconSettingsDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, AppIconSettings::class, emptyMap(), appIconSettingsContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                appIconSettingsDestination.b(deepLink)
            }
            builder.e(appIconSettingsDestination)

            // Share route
            val shareWorkoutContent = a_2(ShareRouteContent(nc), true, 649826944)
            val shareWorkoutDestination: x =
                h(provider.b(ComposeNavigator::class.java) as ComposeNavigator, ShareWorkout::class, emptyMap(), shareWorkoutContent)
            for (deepLink in emptyList<NavDeepLink>()) {
                shareWorkoutDestination.b(deepLink)
            }
            // Last destination added; nothing is registered after the share route.
            builder.e(shareWorkoutDestination)
            // The graph branch returns Unit like the callback branches, so the builder is changed
            // only through the calls above.
            Unit
        }
    }
}
