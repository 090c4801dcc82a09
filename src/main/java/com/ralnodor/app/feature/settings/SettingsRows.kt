package com.ralnodor.app.feature.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.theme.AppColors

/**
 * The settings screen's row groups, each drawn by the composable lambda that holds its body:
 * the app icon row, the gym and account rows, and the Rx weight choice.
 */

/** The app icon choice; opens the app icon screen. */
@Composable
fun AppIconRow(callbacks: SettingsCallbacks, currentIcon: State<String>) {
    AppIconOptionRow(currentIcon.value, callbacks.onAppIcon)
}

/** The gym rows with the coach policy menu and sign-out when signed in, else the account prompt. */
@Composable
fun AccountRows(state: SettingsState, callbacks: SettingsCallbacks, colors: AppColors) {
    SettingsPanelLambda(state, callbacks, colors).invoke(null, currentComposer, 0)
}

/** Men, Women or no preference for the suggested Rx weights. */
@Composable
fun RxWeightRows(state: SettingsState, callbacks: SettingsCallbacks) {
    SettingsRowsLambda(state, callbacks, 0).invoke(null, currentComposer, 0)
}
