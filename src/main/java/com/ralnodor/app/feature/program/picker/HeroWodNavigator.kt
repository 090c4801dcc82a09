package com.ralnodor.app.feature.program.picker

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.nav.HeroWODDetail

/**
 * Kind 0 opens the detail of a hero WOD; any other kind configures a navigation
 * to pop up to the graph's start destination as a single-top entry.
 */
class HeroWodNavigator(private val navController: NavHostController, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // With kind 0 the value must be a HeroWOD; any other type throws
                // ClassCastException.
                val wod = value as HeroWOD
                Haptics.click()
                navController.navigate(HeroWODDetail(wod.slug))
            }
            else -> {
                // Every nonzero kind expects a NavOptionsBuilder and only configures it, without
                // navigating.
                val builder = value as NavOptionsBuilder
                // Popping to the start destination and launching single-top keep repeated taps
                // from stacking duplicate entries.
                builder.popUpTo(navController.graph.findStartDestination().id)
                builder.launchSingleTop = true
            }
        }
    }
}
