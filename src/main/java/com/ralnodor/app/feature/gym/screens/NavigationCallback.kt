/*
 * Runs one navigation action chosen by kind against the shared NavHostController: popping the back
 * stack, starting a coroutine on AppContainer.mainScope, or navigating to Settings.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.AppContainer
import com.ralnodor.app.nav.Settings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NavigationCallback(
    val navController: NavHostController,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 pops first and then launches a coroutine that does not receive the
                // controller.
                navController.popBackStack()
                AppContainer.mainScope.launch(
                    block = `AccountSettingsKt$AccountSettingsScreen$11$1$1`(null)
                        as (suspend CoroutineScope.() -> Unit),
                )
            }
            1 -> {
                AppContainer.mainScope.launch(
                    block = `AccountSettingsKt$AccountSettingsScreen$12$1$1`(navController, null)
                        as (suspend CoroutineScope.() -> Unit),
                )
            }
            // Only kind 8 goes to Settings; kinds 2 to 7 and any other value just pop.
            8 -> navController.navigate(Settings)
            else -> navController.popBackStack()
        }
    }
}
