package com.ralnodor.app.feature.settings

import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.prefs.Appearance

/** Immutable snapshot of everything the Settings screen renders. */
data class SettingsState(
    val appearance: Appearance,
    val rxGender: RxGender?,
    val signedIn: Boolean,
    val gyms: List<SettingsGym>,
    val coachPolicy: CoachExercisePolicy,
    val accountBusy: Boolean,
    val tools: ToolsStatus,
    val canUnlockTools: Boolean,
    val canManageSubscription: Boolean,
    val customExercises: List<ExerciseEntity>,
    val showsReplayTutorial: Boolean,
    val sharesUsageData: Boolean,
    val versionText: String,
)
