package com.ralnodor.app.feature.gym

import kotlin.coroutines.Continuation

/*
 * Coroutine bodies of the recipient picker, under the names their decompiled callers give them.
 * The Continuation is the compiled coroutine's, null here.
 */

/** The groups section's retry: the gym's groups are loaded again. */
class `GymWorkoutSenderKt$recipientPickerItems$3$1$1$1`(
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        GymAccount.loadGroups()
    }
}
