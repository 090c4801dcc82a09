/*
 * Supplies the composable content for each destination of the social navigation graph, with
 * routeIndex choosing among thirteen indexed branches plus a fallback. Every branch calls
 * GymHostingGate with theme cast to a no-argument function and a content object passed through
 * f_2.c with its own constant and the composer. Branches 4, 5, 9 and 12 first rebuild a typed
 * route from the back-stack entry's Bundle. The other branches hand the raw entry to
 * SocialRouteContent, or only the controller to HeroContentLambda.
 */
package com.ralnodor.app.feature.social

import android.os.Bundle
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.f_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.serialization.decodeArguments
import com.ralnodor.app.AppNavContent
import com.ralnodor.app.feature.prs.NavigationAction
import com.ralnodor.app.feature.program.hero.HeroContentLambda
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.WaiverSign
import com.ralnodor.app.nav.Waivers
import com.ralnodor.app.ui.components.GymHostingGate
import java.time.LocalDate
import kotlin.jvm.functions.Function4

/**
 * Destination content for the social navigation graph.
 *
 * @param theme Passed on to the hosting gate around each destination.
 * @param navController The controller used for navigation events.
 * @param routeIndex Selects which destination's content is shown.
 */
class SocialNavGraphBuilder(val theme: NavigationAction, val navController: NavHostController, val routeIndex: Int) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Runs once per composition of the destination. The changed parameter is not read, and the
     * composer is only forwarded.
     */
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Any routeIndex outside 0 to 12 reaches the else branch, which shows SocialRouteContent
        // variant 7.
        when (routeIndex) {
            0 -> {
                // The cast of theme succeeds only if the NavigationAction passed in is also a
                // no-argument function.
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-1892612318, SocialRouteContent(navController, entry, 0), composer),
                    composer, 48
                )
            }
            1 -> {
                // This branch needs no route arguments, so the back-stack entry is not passed on.
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(88549761, HeroContentLambda(navController, 3), composer),
                    composer, 48
                )
            }
            2 -> {
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(225215904, SocialRouteContent(navController, entry, 1), composer),
                    composer, 48
                )
            }
            3 -> {
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-2088589313, SocialRouteContent(navController, entry, 2), composer),
                    composer, 48
                )
            }
            4 -> {
                // A destination with no arguments yields null here, so an empty Bundle lets
                // decoding still run.
                val args = entry.arguments ?: Bundle()
                val routeMap = entry.destination.arguments
                // Maps each declared argument name to its NavType, which decodeArguments needs to
                // read typed values out of the Bundle.
                val params = routeMap.mapValues { it.value.type }
                // Rebuilds the Waivers route object from the entry's arguments so that
                // RouteScreenContent receives typed fields.
                val route = Waivers.serializer().decodeArguments(args, params)
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-107427234, RouteScreenContent(1, navController, route), composer),
                    composer, 48
                )
            }
            5 -> {
                val args = entry.arguments ?: Bundle()
                val routeMap = entry.destination.arguments
                val params = routeMap.mapValues { it.value.type }
                // Same decoding as branch 4, for the WaiverSign route.
                val route = WaiverSign.serializer().decodeArguments(args, params)
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(1873734845, RouteScreenContent(2, navController, route), composer),
                    composer, 48
                )
            }
            6 -> {
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-440070372, SocialRouteContent(navController, entry, 3), composer),
                    composer, 48
                )
            }
            7 -> {
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-1532896705, HeroContentLambda(navController, 2), composer),
                    composer, 48
                )
            }
            8 -> {
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-894682904, HeroContentLambda(navController, 4), composer),
                    composer, 48
                )
            }
            9 -> {
                val args = entry.arguments ?: Bundle()
                val routeMap = entry.destination.arguments
                val params = routeMap.mapValues { it.value.type }
                // GroupPage carries the day as an optional string, which is turned into a date
                // below.
                val route = GroupPage.serializer().decodeArguments(args, params)
                // A null day gives a null date. A string in ISO yyyy-MM-dd form parses to a
                // LocalDate, while any other form makes LocalDate.parse throw, and runCatching
                // turns that into null.
                val dayStr = route.day
                // An unparsable day falls back to null
                val parsedDate = dayStr?.let { rawStr ->
                    runCatching { LocalDate.parse(rawStr) }.getOrNull()
                }
                // AppNavContent receives both the decoded route and the parsed date, which may be
                // null.
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(1086479175,
                        AppNavContent(navController, route, parsedDate, 11), composer),
                    composer, 48
                )
            }
            10 -> {
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-1227326042, SocialRouteContent(navController, entry, 4), composer),
                    composer, 48
                )
            }
            11 -> {
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(753836037, SocialRouteContent(navController, entry, 5), composer),
                    composer, 48
                )
            }
            12 -> {
                val args = entry.arguments ?: Bundle()
                val routeMap = entry.destination.arguments
                val params = routeMap.mapValues { it.value.type }
                // GroupWorkoutRoute is decoded in the same way as the waiver routes.
                val route = GroupWorkoutRoute.serializer().decodeArguments(args, params)
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(-1559969180, RouteScreenContent(3, navController, route), composer),
                    composer, 48
                )
            }
            else -> {
                // The fallback still wraps its content in GymHostingGate, so unknown indices
                // render inside the same gate.
                GymHostingGate(
                    theme as () -> Unit,
                    f_2.c(421192899, SocialRouteContent(navController, entry, 7), composer),
                    composer, 48
                )
            }
        }
    }
}
