package com.ralnodor.app.feature.program.picker

import androidx.navigation.NavController
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavOptionsBuilder
import com.ralnodor.app.nav.WorkoutBuilder

/**
 * Navigation options of the picker's moves. Every kind keeps a single copy of the destination on
 * top; kind 1, the return to the builder, also pops back to a builder already on the stack.
 */
internal class PickerNavOptions(private val nav: NavController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
        if (kind == 1 && nav.currentBackStack.value.any { it.destination.hasRoute<WorkoutBuilder>() }) {
            options.popUpTo<WorkoutBuilder> { inclusive = false }
        }
    }
}
