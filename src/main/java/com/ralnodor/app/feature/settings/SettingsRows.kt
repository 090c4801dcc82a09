package com.ralnodor.app.feature.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.ralnodor.app.data.prefs.Appearance
import com.ralnodor.app.ui.components.AppComponents
import extraicons.ExtraIcons
import icons.ActionIcons
import icons.ExerciseIcon
import sectionicons.LiftingToolsIcon

/**
 * The settings screen's row groups, each drawn by the composable lambda that holds its body:
 * the app icon row, the gym and account rows, and the Rx weight choice; and the header action,
 * appearance, exercises, tools, more and usage-data rows.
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

/** Done in the header closes settings. */
@Composable
fun SettingsHeaderAction(callbacks: SettingsCallbacks) {
    AppComponents.TextAction(text = "Done", onClick = callbacks.onDone)
}

/**
 * System, Light or Dark; while the gym's colours are in play, also the switch that keeps the
 * app's own colours ([brandedColors]).
 */
@Composable
fun AppearanceRows(state: SettingsState, callbacks: SettingsCallbacks, gymColors: Boolean, brandedColors: State<Boolean>) {
    AppComponents.optionSelector(
        Appearance.entries,
        state.appearance,
        callbacks.onAppearance,
        { it.label },
        Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
    )
    if (gymColors) {
        iconListItem(Icons.Filled.Palette, "Use Kettlepot Colours", trailing = {
            AppComponents.appSwitch(brandedColors.value, { SettingsCallback2(6).invoke(it) })
        })
    }
}

/**
 * The custom exercises, folded under one row that [onExpandedChange] opens and closes; each opened
 * row offers its delete. Then Recently Deleted.
 */
@Composable
fun ExerciseRows(
    state: SettingsState,
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    colors: AppColors,
    callbacks: SettingsCallbacks,
) {
    val exercises = state.customExercises
    iconListItem(
        ExerciseIcon,
        "Custom Exercises",
        if (exercises.isEmpty()) "None yet" else "${exercises.size}",
        if (exercises.isEmpty()) null else ({ onExpandedChange(!expanded) }),
        trailing = if (exercises.isEmpty()) null else ({
            Text(if (expanded) "Hide" else "Show", color = colors.muted)
        }),
    )
    if (expanded) {
        for (exercise in exercises) {
            hiddenExerciseRow(exercise)
            settingsItem("Delete", { callbacks.onDeleteExercise(exercise) })
        }
    }
    SettingsContentRenderer(2, callbacks, colors).Content(null)
}

/** Lifting Tools with how they are unlocked, then Manage Subscription or the unlock link. */
@Composable
fun ToolsRows(access: ToolsStatus, state: SettingsState, callbacks: SettingsCallbacks, colors: AppColors) {
    iconListItem(LiftingToolsIcon.icon(), "Lifting Tools", trailing = {
        SettingsContentRenderer(3, access, colors).Content(this)
    })
    // Manage Subscription takes priority; the unlock link shows only while the tools are locked.
    if (access.hasSubscription && state.canManageSubscription) {
        settingsItem("Manage Subscription", callbacks.onManageSubscription)
    } else if (!access.isUnlocked && state.canUnlockTools) {
        settingsItem("Unlock Lifting Tools", callbacks.onUnlockTools)
    }
}

/** Replay Tutorial, rating the app and the privacy policy. */
@Composable
fun MoreRows(callbacks: SettingsCallbacks, colors: AppColors) {
    iconListItem(ExtraIcons.tutorialIcon(), "Replay Tutorial", onClick = callbacks.onReplayTutorial)
    iconListItem(ActionIcons.starOutline, "Rate the App", onClick = callbacks.onRateApp)
    iconListItem(ExtraIcons.panTool, "Privacy Policy", onClick = callbacks.onPrivacyPolicy)
}

/** The usage-data switch. */
@Composable
fun UsageDataRow(state: SettingsState, callbacks: SettingsCallbacks) {
    iconListItem(Icons.Filled.Insights, "Share Usage Data", trailing = {
        SettingsRowsLambda(state, callbacks, 1).invoke(this, currentComposer, 0)
    })
}
