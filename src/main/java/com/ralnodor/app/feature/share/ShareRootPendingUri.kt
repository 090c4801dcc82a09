/*
 * Turns a pending share link into a lowercase workout code, starts opening that workout on the
 * app's main scope, and clears the pending navigation target.
 */
package com.ralnodor.app.feature.share

import android.net.Uri
import androidx.compose.runtime.State
import com.ralnodor.app.AppContainer
import com.ralnodor.app.nav.NavTargetFlows
import kotlinx.coroutines.launch
import java.util.Locale

fun handleShareRootPendingUri(pending: State<Uri?>) {
    val uri = pending.value ?: return
    val scope = AppContainer.mainScope
    val segments = uri.pathSegments.orEmpty().filter { it.isNotEmpty() }
    // Share links look like fitshare://workout/<code> or <host>/w/<code>
    val rawCode = when {
        uri.scheme == "fitshare" && uri.host == "workout" -> segments.firstOrNull()
        uri.host == "fitshare.example" && segments.size == 2 && segments[0] == "w" -> segments[1]
        else -> null
    }
    // A valid code is 6 to 16 letters or digits
    val code = rawCode
        ?.lowercase(Locale.ROOT)
        ?.takeIf { it.length in 6..16 && it.all { ch -> Character.isLetterOrDigit(ch) } }
    if (code != null) {
        scope.launch { openSharedWorkout(code) }
        // Cleared as soon as the coroutine is launched, before openSharedWorkout finishes.
        NavTargetFlows.pendingTarget.value = null
    }
}
