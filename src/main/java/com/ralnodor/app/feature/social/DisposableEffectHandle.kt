/*
 * Runs the cleanup of a Compose disposable effect, picking one of three jobs by kind and reading
 * its two untyped captures as that job needs. The casts assume the caller paired the kind with
 * matching values, and a mismatch throws when the effect is disposed.
 */
package com.ralnodor.app.feature.social

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.feature.social.data.SocialStore
import kotlinx.coroutines.launch

// Kind 0 leaves a group chat, kind 1 restores the screen orientation, any other kind removes a lifecycle observer.
internal class DisposableEffectHandle(
    private val kind: Int,
    private val source: Any?,
    private val target: Any?
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                val gymId = (source as GymContext).gymId
                val user = target as String?
                if (SocialStore.lastPair == (gymId to user)) {
                    SocialStore.lastPair = null
                }
                AppContainer.mainScope.launch { flushChatOnExit() }
            }
            1 -> {
                val orientation = source as Int?
                if (orientation != null) {
                    (target as Activity).requestedOrientation = orientation
                }
            }
            else -> (source as LifecycleOwner).lifecycle.removeObserver(target as androidx.lifecycle.LifecycleObserver)
        }
    }
}
