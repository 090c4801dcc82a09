/*
 * One two-argument callback covers three screen actions, reading its untyped fields and arguments
 * by mode. Notification toggles apply locally before syncing in a coroutine, opening a workout
 * prefers an existing local copy over navigation, and the editor path does nothing unless
 * SocialHooks.openEditor is set.
 */
package com.ralnodor.app.feature.social

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.p_2
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.NotificationPrefs
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.ui.GroupPageModel
import com.ralnodor.app.nav.TabNavigator
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Mode 0 toggles a notification column, mode 1 opens a group workout, other modes open the workout editor.
class SocialActionHandler2(
    val source: Any?,
    val target: Any?,
    val payload: Any?,
    val mode: Int,
) : (Any?, Any?) -> Unit {

    /**
     * Editor shortcut: maps scope to source, the nav controller to target and the backend to
     * payload, with mode 2.
     */
    constructor(navController: NavHostController, backend: GymContext, scope: CoroutineScope) :
        this(scope, navController, backend, 2)

    override fun invoke(p1: Any?, p2: Any?) {
        when (mode) {
            0 -> {
                val column = p1 as String
                val enabled = p2 as Boolean
                val prefsState = target as MutableState<NotificationPrefs?>
                val prefs = prefsState.value
                if (prefs != null) {
                    // The new prefs are shown at once, but it is the unchanged prefs object that
                    // updateNotificationPref receives, along with prefsState and messageState.
                    prefsState.value = prefs.with(column, enabled)
                    val messageState = payload as MutableState<String?>
                    messageState.value = ""
                    (source as CoroutineScope).launch {
                        updateNotificationPref(column, enabled, prefs, prefsState as MutableState<NotificationPrefs>, messageState)
                    }
                }
            }
            1 -> {
                val workout = p1 as PublishedWorkout
                val day = p2 as LocalDate
                // When copyFor returns a copy, that copy's own id is opened in the workout tab
                // rather than the published workout id.
                val copy = (source as GroupPageModel).copyFor(workout)
                if (copy != null) {
                    TabNavigator.openWorkout(copy.id)
                } else {
                    // Dates travel as epoch days, e.g. 1970-01-10 becomes 9; payload supplies the
                    // route's second field.
                    val route = GroupWorkoutRoute(workout.id, payload as String, day.toEpochDay())
                    p_2.m(target as NavHostController, route, null, 6)
                }
            }
            else -> {
                val workout = p1 as PublishedWorkout
                val day = p2 as LocalDate
                val openEditor = SocialHooks.openEditor
                // With no registered hook the tap is silently dropped.
                if (openEditor != null) {
                    val backend = payload as GymContext
                    openEditor(
                        target as NavHostController,
                        backend.gymName,
                        workout.id,
                        day.toEpochDay(),
                        EditorCallback(source as CoroutineScope, backend, 0),
                    )
                }
            }
        }
    }
}
