/*
 * Groups the handlers that the settings screen's controls call into one value passed down the UI.
 * Handlers that take an argument receive the chosen value, such as the selected Appearance, gym,
 * coach policy, exercise to delete, or the usage-data toggle's new state.
 */
package com.ralnodor.app.feature.settings

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.prefs.Appearance

public class SettingsCallbacks(
    val onDone: () -> Unit,
    val onAppearance: (Appearance) -> Unit,
    val onRxGender: (RxGender?) -> Unit,
    val onSignIn: () -> Unit,
    val onOpenGym: (SettingsGym) -> Unit,
    val onCoachPolicy: (CoachExercisePolicy) -> Unit,
    val onSignOut: () -> Unit,
    val onUnlockTools: () -> Unit,
    val onManageSubscription: () -> Unit,
    val onDeleteExercise: (ExerciseEntity) -> Unit,
    val onReplayTutorial: () -> Unit,
    val onRateApp: () -> Unit,
    val onPrivacyPolicy: () -> Unit,
    val onUsageData: (Boolean) -> Unit,
    val onRecentlyDeleted: () -> Unit,
    val onAppIcon: () -> Unit,
)
