package com.ralnodor.app

import android.content.SharedPreferences
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope as LifecycleResumeEffectScope
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult as LifecycleResumePauseEffectResult
import com.ralnodor.app.backend.AppUpdateNotice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs the optional-update check each time the screen resumes.
 *
 * Used with `LifecycleResumeEffect` so the check re-runs each time the app comes back to the
 * foreground.
 */
class BootstrapAction(private val scope: CoroutineScope,private val prefs: SharedPreferences,private val currentVersion: String, private val app: String?) : ((LifecycleResumeEffectScope) -> LifecycleResumePauseEffectResult){
    /**
     * The refresh is launched and not awaited, so resume is not blocked. Every resume starts
     * another refresh, which may still be running after pause.
     */
    override fun invoke(effectScope: LifecycleResumeEffectScope): LifecycleResumePauseEffectResult {
        scope.launch {
            AppUpdateNotice.check(prefs, currentVersion, latest = app)
        }
        return NoOpLifecycleObserver()
    }
}
