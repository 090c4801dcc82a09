package com.ralnodor.app.feature.gym.screens

import app.gym.model.GymMembership
import app.gym.model.GymProfileDraft
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymCoachWorkoutAutoAdd
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * Coroutine bodies the gym home and inbox actions ([GymUiLambda]) launch, under the names their
 * decompiled callers give them. The trailing Continuation is the compiled coroutine's, null here.
 */

/** Forgot password: sends the reset email to the address typed. */
class `GymHomeScreenKt$GymHomeScreen$actions$2$1$1`(
    private val email: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.sendPasswordReset(email)
    }
}

/** The profile form's save. */
class `GymHomeScreenKt$GymHomeScreen$actions$4$1$1`(
    private val draft: GymProfileDraft,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.saveProfile(draft)
    }
}

/** A membership's card action: that gym's membership is read again. */
class `GymHomeScreenKt$GymHomeScreen$actions$11$1$1`(
    private val membership: GymMembership,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymAccount.refreshMembership(membership.gym.id)
    }
}

/** Turning auto-add on adds the coach's waiting workouts right away. */
class `InboxKt$InboxScreen$2$1$1$1`(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        GymCoachWorkoutAutoAdd.run()
    }
}
