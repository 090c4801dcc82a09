package com.ralnodor.app.nav

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.ralnodor.app.RouteRegistrar

/**
 * One tab's navigation host: the app's graph (RouteRegistrar with a graph-builder index) starting
 * at [startDestination], kept clear of the bottom bar, [bottomBarHeight] pixels tall.
 */
@Composable
fun AppNavHost(navController: NavHostController, startDestination: Any, bottomBarHeight: Int) {
    val bottom = with(LocalDensity.current) { bottomBarHeight.toDp() }
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.padding(bottom = bottom),
    ) {
        RouteRegistrar(navController, 11).invoke(this)
    }
}
