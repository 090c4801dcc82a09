@file:JvmName("ProgramBuilderScreens")
package com.ralnodor.app.feature.program.builder

import androidx.compose.runtime.Composable
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator

/**
 * The workout builder on the Program tab's own navigation and its current entry; nothing is drawn
 * while the Program tab has no controller.
 */
@Composable
fun WorkoutScreen() {
    val nav = TabNavigator.findTabController(AppTab.Program) ?: return
    val entry = nav.currentBackStackEntry ?: return
    WorkoutBuilderScreen(nav, entry)
}
