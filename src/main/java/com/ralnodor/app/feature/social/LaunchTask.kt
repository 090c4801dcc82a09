/*
 * Starts one coroutine in the given scope for the session each time it is called, choosing the
 * work by kind.
 */
package com.ralnodor.app.feature.social

import com.ralnodor.app.backend.GymContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchTask(
    private val scope: CoroutineScope,
    private val session: GymContext,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // 0 loads the social page. Every other value refreshes the group workout. The call returns
        // without waiting.
        when (kind) {
            0 -> scope.launch {
                loadSocialPage(session)
            }

            else -> scope.launch {
                refreshGroupWorkout(session)
            }
        }
    }
}
