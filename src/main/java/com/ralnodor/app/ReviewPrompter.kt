/*
 * Asks Play for an in-app review, at most once per app version name. The public ask does a quick
 * prefs check, then launches the private ask on the main scope. That launched ask needs an
 * Activity and re-checks the prefs before requesting the flow. contextRef lets callers supply that
 * Activity, with the app context as fallback.
 */
package com.ralnodor.app

import android.app.Activity
import android.content.Context
import androidx.core.content.edit
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent
import java.lang.ref.WeakReference

/** Prompts for a Play review at most once per app version. */
object ReviewPrompter {
    private const val LAST_ASKED_KEY = "reviewPromptLastAskedVersion"
    private const val REVIEW_PROMPT_ENABLED_KEY = "reviewPromptEnabled"

    @Volatile var contextRef: WeakReference<Context>? = null

    fun ask(source: String) {
        val versionName = runCatching {
            AppContainer.context.packageManager
                .getPackageInfo(AppContainer.context.packageName, 0)
                .versionName.orEmpty()
        }.getOrDefault("")
        if (AppContainer.prefs.sharedPreferences.getString(LAST_ASKED_KEY, null) == versionName) return
        AppContainer.mainScope.launch { ask(versionName, source) }
    }

    private suspend fun ask(versionName: String, source: String) {
        val context = contextRef?.get() ?: AppContainer.context
        // With only a non-Activity context, nothing is requested or recorded.
        if (context !is Activity) return
        val prefs = AppContainer.prefs.sharedPreferences
        if (!prefs.getBoolean(REVIEW_PROMPT_ENABLED_KEY, true)) return
        // Checked again because another launched call may have saved this version first.
        if (prefs.getString(LAST_ASKED_KEY, null) == versionName) return
        val manager = ReviewManagerFactory.create(context)
        // If the request fails, the version is not saved, so a later call can try again.
        val reviewInfo = runCatching { manager.requestReviewFlow().await() }.getOrNull() ?: return
        // Saved before launching, so a failed launch still counts as asked for this version.
        prefs.edit { putString(LAST_ASKED_KEY, versionName) }
        runCatching { manager.launchReviewFlow(context, reviewInfo).await() }
        // Tracked whether or not the launch succeeded.
        Analytics.track(AnalyticsEvent.ReviewRequested, mapOf("source" to source))
    }
}
