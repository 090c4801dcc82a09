package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.navigation.NavHostController
import app.gym.model.GymProfileDraft
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymState
import ids.sameId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.Continuation

/*
 * The account and settings screens' coroutine bodies, under the names their decompiled callers
 * give them. Each is launched (or run as an effect) as a `suspend CoroutineScope.() -> Unit`; the
 * trailing Continuation parameter is the one compiled coroutine classes take, always null here.
 */

/**
 * Account settings scrolls its list to the membership of [targetGymId] once memberships are there.
 * The profile card comes first in the list, so a membership's item sits one place further down.
 */
class `AccountSettingsKt$AccountSettingsScreen$1$1`(
    private val targetGymId: String?,
    private val listState: LazyListState,
    private val gymState: State<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val gymId = targetGymId ?: return
        val memberships = (gymState.value as GymState).memberships
        val index = memberships.indexOfFirst { sameId(it.gym.id, gymId) }
        if (index >= 0) listState.animateScrollToItem(index + 1)
    }
}

/** On each resume of account settings, the memberships are read again. */
class `AccountSettingsKt$AccountSettingsScreen$2$1$job$1`(
    @Suppress("unused") private val target: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.refreshMemberships()
    }
}

/** Saves the edited profile, then closes the form that [target] keeps open. */
class `AccountSettingsKt$AccountSettingsScreen$7$2$1$1`(
    private val draft: GymProfileDraft,
    private val target: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.saveProfile(draft)
        if (GymAccount.currentState().errorMessage == null) target.value = null
    }
}

/** Sign out from account settings: unfinished sent workouts are purged first. */
class `AccountSettingsKt$AccountSettingsScreen$11$1$1`(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        purgeAndSignOut()
    }
}

/** Delete account: deletes it on the server, then leaves the screen when that went through. */
class `AccountSettingsKt$AccountSettingsScreen$12$1$1`(
    private val nav: NavHostController,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        deleteAccountAndExit(nav)
    }
}

/** The settings detail screen makes sure the account is loaded when its gym changes. */
class `AccountSettingsKt$SettingsDetailScreen$1$1`(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.ensureLoaded()
    }
}

/** A resume effect's pause result: the job started at resume is cancelled at pause or dispose. */
class CancelJobOnPause(
    @Suppress("unused") private val scope: LifecycleResumePauseEffectScope,
    private val job: Job,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        job.cancel(null)
    }
}
