/*
 * Provides two no-argument callbacks that open fixed web pages from a Context. One opens a policy
 * page with a plain view intent. The other logs an analytics event and opens a page in a Custom
 * Tab, falling back to a plain view intent when no app can handle the tab. Failures in the
 * plain-intent launches are swallowed by runCatching.
 */
package com.ralnodor.app.feature.program.plans

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.ralnodor.app.backend.Analytics
import com.ralnodor.app.backend.AnalyticsEvent

class PrivacyPolicyOpener(private val context: Context) : () -> Unit {
    override fun invoke() {
        val uri = Uri.parse("https://fitness-app.example/privacy")
        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
    }
}

class LinkOpenAction(private val context: Context) : () -> Unit {
    override fun invoke() {
        // The event is logged before any launch, so it is recorded even if no page ends up
        // opening.
        Analytics.track(AnalyticsEvent.SellPlanSent, mapOf("via" to "web"))
        val uri = Uri.parse("https://fitness-app.example/sell#form")
        val activity = context.findActivity()
        val tabs = CustomTabsIntent.Builder()
            .setShowTitle(true)
            .setColorScheme(CustomTabsIntent.COLOR_SCHEME_SYSTEM)
            .build()
        val intent = tabs.intent
        // Without an activity the launch needs its own task.
        if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            intent.data = uri
            ContextCompat.startActivity(context, intent, tabs.startAnimationBundle)
        } catch (e: ActivityNotFoundException) {
            // This fallback runs only when the Custom Tabs launch throws
            // ActivityNotFoundException, and any failure here is ignored.
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                    if (activity == null) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }
}
