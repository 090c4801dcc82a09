package com.ralnodor.app

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import app.data2.AppHooks
import app.data2.WorkoutFull
import app.gym.model.GymProfileDraft
import com.ralnodor.app.backend.AccessState
import com.ralnodor.app.backend.AccessStateFlows
import com.ralnodor.app.backend.publishGymContext
import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.RxWeights
import com.ralnodor.app.data.trash.RecentlyDeletedAccount
import com.ralnodor.app.feature.calendar.CalendarState2
import com.ralnodor.app.feature.gym.AssignedWorkoutSync
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.WorkoutAudienceResolver
import com.ralnodor.app.feature.settings.SettingsHooks
import com.ralnodor.app.feature.settings.ToolsStatus
import com.ralnodor.app.feature.social.SocialHooks
import com.ralnodor.app.feature.tools.ToolsActionFunction
import com.ralnodor.app.feature.tools.access.ToolsAccess
import com.ralnodor.app.feature.social.SocialNavigation
import com.ralnodor.app.feature.social.data.GroupsApi
import com.ralnodor.app.feature.social.editSentWorkout
import com.ralnodor.app.data.payload.WorkoutPayloadImporter
import com.ralnodor.app.nav.TabNavigator
import core.Services
import java.util.Locale
import kotlinx.coroutines.launch
import registry.ScreenRegistry

/**
 * Joins the features to each other: the hooks one feature calls and another fills in, and the
 * collections that copy gym and PR state into the settings and calendar stores. MainActivity calls
 * [install] on every create; only the first call does anything.
 */
object AppWiring {
    @Volatile
    private var installed = false

    fun install() {
        if (installed) return
        installed = true

        // The navigation hooks the calendar and settings screens call with their controller and an
        // id: a PR session tapped in the calendar, a workout sent to the gym, a gym's settings.
        CalendarState2.hostA = NavAction(1)
        CalendarState2.hostB = NavAction(0)
        SettingsHooks.appRef = NavAction(2)
        // Settings shows the tools' access as the access state has it, the replay-tutorial row, and
        // opens the store's subscriptions page from its link.
        @Suppress("UNCHECKED_CAST")
        SettingsHooks.toolsAccess = IndexedAction(2) as () -> ToolsStatus
        @Suppress("UNCHECKED_CAST")
        SettingsHooks.restore = IndexedAction(3) as () -> Unit
        @Suppress("UNCHECKED_CAST")
        SettingsHooks.contextHandler = CaseDispatchFunction(3) as (android.content.Context) -> Unit
        // Unlocking opens the Lifting Tools paywall on the current tab, whose purchase goes through
        // the billing client; the subscription link opens the store's page for this app; the tools
        // can be had once the store offers a plan.
        @Suppress("UNCHECKED_CAST")
        SettingsHooks.purchase = ToolsActionFunction(2) as () -> Unit
        SettingsHooks.manageSubscription = { CaseDispatchFunction(3).invoke(AppContainer.context) }
        SettingsHooks.toolsAvailable = { ToolsAccess.products.value.isNotEmpty() }
        // A committed program draft counts towards the review prompt.
        AppHooks.saveHook = ::recordReviewMoment
        // A finished PR session asks for a review as a PR does (never on the first launch).
        AppHooks.onSessionStopped = { askAfterPr("session") }
        // The share card's headline is the signed-in member's name from their gym profile; without
        // one the share falls back to the gym context's display name.
        AppHooks.userIdProvider = { GymAccount.currentState().profileFullName }
        // An RX weights choice made in settings goes onto the gym profile too; a profile that
        // already holds the choice is left alone. "Not set" leaves the profile's value.
        RxWeights.genderListener = { gender ->
            val p = GymAccount.currentState().profile
            if (gender != null && p != null && p.rxGender != gender) {
                GymAccount.saveProfile(GymProfileDraft(p.userId, p.firstName, p.lastName, p.email, p.phone, p.age, gender))
            }
        }
        // The tutorial stage draws the real picker under its hints.
        ScreenRegistry.screens = PickerScreens
        // Saved block scores of a gym's assigned workouts go back to that gym.
        AppHooks.audienceResolver = WorkoutAudienceResolver
        // A restored batch reloads the PR stores its rows belong to.
        RecentlyDeletedAccount.onRestore = ::handleDeletedAccountBatch
        // Opening the calendar activates the PR store behind its sessions.
        @Suppress("UNCHECKED_CAST")
        CalendarState2.refreshHook = (suspend { activateCalendar() }) as (Any?) -> Any?
        // Settings' sign-out writes pending PR changes first, then purges and signs the gym out.
        SettingsHooks.signOut = {
            flushPrsBeforeSignOut()
            signOutGymAndPurge()
        }
        AppContainer.signOutAction = { SettingsHooks.signOut() }
        // A posted workout logged from a group is copied onto the calendar on that day under its
        // own id, which is how the group finds the member's copy.
        SocialHooks.logWorkout = { ctx, workout, day ->
            WorkoutPayloadImporter.importWorkout(GroupsApi.fullPayload(workout.id), true, workout.createdByName, AppContainer.db, day, ctx.gymName, workout.id)
        }
        // A coach's sent workout opens in the builder for editing, unless another draft is open.
        SocialHooks.editWorkout = { ctx, workout, day -> editSentWorkout(ctx, workout, day) }
        // A member's copy of a group's workout opens in the Workout tab.
        SocialNavigation.openWorkout = { _, workoutId, _, _ -> TabNavigator.openWorkout(workoutId) }
        // The workout screen syncs a gym's assigned workouts through the gym's link store.
        Services.gym = AssignedWorkouts

        val scope = AppContainer.mainScope
        scope.launch { collectGymSettings() }
        scope.launch { collectGymFlags() }
        scope.launch { collectPrsSessions() }
        // Settings' tools row follows the access state the tools side publishes.
        scope.launch { AccessStateFlows.accessState.collect { SettingsHooks.toolsUnlocked.value = (it as AccessState).isUnlocked } }
        // The signed-in user's gym context, which the screens read through GymContextStore.
        scope.launch { publishGymContext() }
        // Seeds the exercise catalog the pickers list.
        scope.launch { runAppGraphColdStart() }
    }
}

/** The gym's assigned-workout links, as the workout screen asks them. */
private object AssignedWorkouts : Services.Gym {
    override suspend fun syncAssigned(workoutId: String) = AssignedWorkoutSync.syncWorkout(workoutId)

    /** The coach's latest revision counts as seen, so the "updated" banner goes. */
    override fun markSeen(workoutId: String) {
        val key = workoutId.uppercase(Locale.ROOT)
        val link = AssignedWorkoutSync.links[key] ?: return
        if (link.seenRevision == link.appliedRevision) return
        AssignedWorkoutSync.links[key] = link.copy(seenRevision = link.appliedRevision)
        AssignedWorkoutSync.save()
    }

    override fun groupFor(workout: WorkoutEntity): Any? =
        WorkoutAudienceResolver.resolveWorkoutId(workout)?.let(WorkoutAudienceResolver::findGroupForWorkout)

    override suspend fun acknowledgeUpdate(workoutId: String) {
        markSeen(workoutId)
        syncAssigned(workoutId)
    }
}

/** The app's picker screen for the tutorial stage, handed on to [PickerSheet]. */
private object PickerScreens : AppScreens {
    @Composable
    override fun PickerScreen(
        workout: WorkoutFull?,
        showsDraft: Boolean,
        searchPlaceholder: String,
        header: @Composable () -> Unit,
        content: @Composable () -> Unit,
    ) {
        val composer = currentComposer
        // The scaffold draws its content with a BoxScope receiver: a plain three-argument block
        // (a composable lambda's arity reads as two) hands on to the content.
        @Suppress("UNCHECKED_CAST")
        val boxContent = { _: BoxScope, c: Composer, changed: Int -> (content as (Composer, Int) -> Unit)(c, changed) }
        PickerSheet.INSTANCE.show(
            workout, showsDraft, searchPlaceholder,
            rememberComposableLambda(0x5c1e0001, true, header, composer),
            rememberComposableLambda(0x5c1e0002, true, boxContent, composer),
            composer, 0,
        )
    }
}
