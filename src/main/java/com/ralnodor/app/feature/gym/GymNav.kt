/*
 * Gathers the gym feature's top-level side effects: account start and restore, Rx gender syncing,
 * debug-screen tracking, gym deep links, routing of tapped pushes, and background workout syncing.
 * Each effect is a small function that reads Compose State or the shared GymAccount and
 * AppContainer objects. The main path is routeTappedTarget: it clears the pending push, waits for
 * GymAccount.restore, then passes the tapped route and the current GymState to resolveTapTarget,
 * whose result picks the TabNavigator call. Several helpers launch work on AppContainer.mainScope
 * instead of suspending, so they return before that work finishes. collectWorkoutChanges keeps
 * suspending for as long as the workouts flow keeps emitting.
 */
package com.ralnodor.app.feature.gym

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import audience.isSentToGroup
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.RxWeights as GenderPreferences
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.Leaderboard
import com.ralnodor.app.nav.NavTargetFlows
import com.ralnodor.app.nav.TabNavigator
import ids.sameId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import util.AppHelpers

/**
 * Awaits start fully before restore begins, so the two calls never overlap.
 */
private suspend fun startAndRestoreAccount() {
    GymAccount.start()
    GymAccount.restore()
}

private fun syncRxGender(profileLacksRx: Boolean, localRx: State<String?>) {
    // A null or unparseable raw value returns here, before any preference is touched.
    val parsed = com.ralnodor.app.data.model.RxGenderParser.fromRaw(localRx.value) ?: return
    // The parsed gender is applied only when the profile has none, and the asked flag is set
    // before the choice is stored.
    if (!profileLacksRx) return
    AppContainer.prefs.setBoolean("rxGenderAsked", true)
    GenderPreferences.choose(parsed)
}

private suspend fun signOutIfGymChanged() {
    // Acts only while isSettingNewPassword is set, and then always clears the role and the three
    // access flags before the sign-out check.
    if (!GymAccount.currentState().isSettingNewPassword) return
    GymAccount.updateState { copy(
        role = null,
        isEntitledForGym = false,
        isCoachForGym = false,
        hasStreamAccess = false
    ) }
    val uid = GymAccount.currentUserId()
    // A null user id skips sign-out; otherwise sign-out happens when
    // AppHelpers.containsString(uid, currentGymId) is false.
    if (uid != null &&
        !AppHelpers.containsString(uid, GymAccount.currentGymId)) {
        GymAccount.signOut()
    }
}

private fun checkDebugScreen(debugScreen: State<String?>) {
    val screen = debugScreen.value ?: return
    // Branches are tried in order, so a substring test wins over later ones; for example,
    // "gym-branding-x" is tracked as "gym-owner-trial".
    when {
        "gym-branding" in screen -> { GymAccount.trackGymScreen("gym-owner-trial"); return }
        screen == "gym-owner-collections" || screen == "gym-owner-payments" -> { GymAccount.trackGymScreen("gym-owner-trial"); return }
        screen == "gym-member-schedule" -> { GymAccount.trackGymScreen("gym-member"); return }
        screen == "gym-coach-schedule" -> { GymAccount.trackGymScreen("gym-coach"); return }
        screen == "gym-coach-schedule-nopt" -> { GymAccount.trackGymScreen("gym-coach"); return }
        screen == "gym-coach-roster" -> { GymAccount.trackGymScreen("gym-coach"); return }
        "gym-owner-shifts" in screen || "gym-coach-shifts" in screen -> {
            // "gym-coach-shifts" contains no "gym-owner", so it is tracked as "gym-coach".
            GymAccount.trackGymScreen(if ("gym-owner" in screen) "gym-owner-trial" else "gym-coach"); return
        }
        screen == "gym-member-measurements" || screen == "gym-coach-measurements" -> {
            GymAccount.trackGymScreen(if (screen == "gym-member-measurements") "gym-member" else "gym-coach"); return
        }
        "gym-owner-email" in screen || screen == "gym-member-email" -> {
            GymAccount.trackGymScreen(
                if (screen == "gym-member-email") "gym-member" else "gym-owner-trial"
            )
            return
        }
        else -> {
            // Any other name containing "gym-" is tracked unchanged, for example "gym-foo"; names
            // without it are ignored.
            if ("gym-" in screen) GymAccount.trackGymScreen(screen)
            return
        }
    }
}

internal suspend fun routeTappedTarget(tapped: State<Tap?>) {
    val route = tapped.value ?: return
    // Clearing happens before the suspending restore, so the tap is consumed even when routing
    // ends in NoNavigation.
    PushIntentHandler.pendingPushState.value = null
    // Wait for the session restore before resolving the tap.
    GymAccount.restore()
    // resolveTapTarget returns Any, so a target of any other type reaches the throwing else
    // branch.
    when (val target = resolveTapTarget(route.route, GymAccount.currentState())) {
        NoNavigation -> TabNavigator.selectTab(AppTab.Gym)
        is LeaderboardTarget -> TabNavigator.navigateTo(
            AppTab.Gym, Leaderboard(target.gymId)
        )
        is GymGroupKey -> TabNavigator.navigateTo(
            AppTab.Gym,
            GroupPage(target.groupId, target.tab, target.day?.toString())
        )
        is Hosting -> TabNavigator.navigateTo(AppTab.Gym, GymAccountSettingsRoute(target.gymId))
        is Schedule -> TabNavigator.navigateTo(AppTab.Gym, GymScheduleRoute(target.gymId))
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Checks run in a fixed order: a null link, or no Active membership in the linked gym, gives
 * NoNavigation before the lock, hosting, schedule and leaderboard checks.
 */
private fun resolveTapTarget(deepLink: GymPushRoute?, state: GymState): Any {
    if (deepLink == null) return NoNavigation
    val membership = state.memberships.firstOrNull {
        sameId(it.gym.id, deepLink.gymId) && it.status == GymMemberStatus.Active
    } ?: return NoNavigation
    val gym = membership.gym
    // Hosting can be flagged by either kind or tab.
    val isHosting = deepLink.kind == "hosting" || deepLink.tab == "hosting"

    // A locked gym opens nothing but Hosting, which is owner-only.
    if (!isHosting && state.getHostingLock(membership).isLocked) return NoNavigation
    if (isHosting) {
        // Only an Owner membership reaches Hosting; any other role gets NoNavigation.
        if (membership.role == GymRole.Owner) return Hosting(gym.id) else return NoNavigation
    }

    // Schedule is tested before leaderboard, so a link whose kind is "schedule" and whose tab is
    // "leaderboard" opens Schedule.
    if (deepLink.kind == "schedule" || deepLink.tab == "schedule") return Schedule(gym.id)
    if (deepLink.tab == "leaderboard") return LeaderboardTarget(deepLink.gymId)

    val tab = deepLink.tab
    // Any tab outside pushSections, including a null tab, gives NoNavigation.
    if (tab == null || tab !in PushIntentHandler.pushSections) return NoNavigation

    val groups = state.getGroupsForGym(gym.id)
    val explicitGroupId = deepLink.groupId
    // An explicit group id must match one of this gym's groups, and the matched group's own id is
    // kept; an unknown id gives NoNavigation.
    val groupId: String? = if (explicitGroupId == null) {
        null
    } else {
        groups.firstOrNull { sameId(it.id, explicitGroupId) }?.id
            ?: return NoNavigation
    }

    var recipient: String? = groupId
    if (recipient == null && tab == "whiteboard") {
        // Without a group id, resolve the workout against this gym's own
        // workouts to find the group it was sent to.
        val workoutId = deepLink.workoutId
        if (workoutId != null) {
            // Searches inbox first and then takenBack, taking the first workout whose id matches.
            val pw = state.inbox.plus(state.takenBack)
                .firstOrNull { sameId(it.workout.id, workoutId) }?.workout
            if (pw != null) {
                recipient = groups.firstOrNull { it.isSentToGroup(pw) }?.id
                // A workout sent to no group of this gym is dropped unless audienceAll is true, in
                // which case it falls through to "everyone".
                if (recipient == null && pw.audienceAll != true) return NoNavigation
            }
        }
    }

    // For example, tab "whiteboard" with no group id and no workout id gives
    // GymGroupKey("everyone", "whiteboard", day).
    return GymGroupKey(recipient ?: "everyone", tab, deepLink.day)
}

/**
 * Links that are not gym links are ignored; for gym links, resetLinkFailed is set later by the
 * launched check, while pendingTarget is cleared at once.
 */
private fun handleGymDeepLink(pending: State<Uri?>, resetLinkFailed: MutableState<Boolean>) {
    val uri = pending.value ?: return
    if (!GymAccount.isGymDeepLink(uri)) return
    AppContainer.mainScope.launch {
        resetLinkFailed.value =
            GymAccount.isResetLinkRejected(uri)
    }
    NavTargetFlows.pendingTarget.value = null
}

private fun autoAddWhenEnabled(autoAdd: State<Boolean>) {
    if (autoAdd.value) AppContainer.mainScope.launch { GymCoachWorkoutAutoAdd.run() }
}

private fun syncWhenStageActive(state: State<GymState>) {
    if (state.value.isStageActive())
        AppContainer.mainScope.launch { AssignedWorkoutSync.sync() }
}

/**
 * Only changes in the workout count count here: drop(1) skips the first count, and debounce waits
 * for 2000 ms of quiet, so counts going 5, 6, 7 within two seconds push once.
 */
private suspend fun collectWorkoutChanges() {
    AppContainer.workouts.observe()
        .map { it.size }
        .distinctUntilChanged()
        .drop(1)
        .debounce(2000)
        .collect {
            // The stage is checked when the debounced value arrives, not when the count changed.
            if (GymAccount.currentState().isStageActive())
                AppContainer.mainScope.launch { AssignedWorkoutSync.pushChanges() }
        }
}

private suspend fun observerRefreshAll() {
    GymAccount.loadPublishedWorkouts()
    AssignedWorkoutSync.sync()
}

private suspend fun observerRefreshHosting() {
    GymAccount.refreshHosting(0L)
}

private suspend fun observerRefreshAnnouncements() {
    GymAccount.refreshAnnouncements(null)
}

private suspend fun pushWorkoutChanges() {
    AssignedWorkoutSync.pushChanges()
}

private suspend fun rxWeightsQuestionAnimate(state: androidx.compose.material3.SheetState) {
    state.hide()
}

private suspend fun answerAfterDelay(onAnswer: (RxGender) -> Unit, gender: RxGender) {
    delay(180L)
    onAnswer(gender)
}

internal suspend fun openSignedWaiver(path: String, context: Context) {
    // A null URL returns silently, and runCatching swallows start failures such as a missing
    // activity for the view intent.
    val url = GymAccount.signedWaiverUrl(path) ?: return
    runCatching {
        // FLAG_ACTIVITY_NEW_TASK lets the view intent start from a context that is not an
        // activity.
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** [content] across the full width with the standard side spacing, called with the composer by hand. */
fun FullWidthBox(content: androidx.compose.runtime.internal.ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) =
    androidx.compose.runtime.drawComposable(composer, changed) {
        androidx.compose.foundation.layout.Box(
            androidx.compose.ui.Modifier.fillMaxWidth().padding(horizontal = app.theme.Dimens.spacing),
        ) {
            androidx.compose.runtime.composableAs<@androidx.compose.runtime.Composable () -> Unit>(content)()
        }
    }

/** The one-time Rx weights question ([RxWeightsPrompt]) as compiled callers call it, with the composer by hand. */
@Suppress("UNCHECKED_CAST")
fun RxWeightsPrompt(changed: Int, composer: androidx.compose.runtime.Composer, selected: RxGender?, onAnswer: Function1<*, *>) =
    androidx.compose.runtime.drawComposable(composer, changed) { RxWeightsPrompt(onAnswer as (RxGender?) -> Unit, selected) }
