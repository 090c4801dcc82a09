/*
 * Runs one of several outward-facing actions, picked by the integer mode given at construction:
 * the store page named by AppUpdateNotice, a settings hook, the app's market listing, the privacy
 * page, the system notification settings for this package, or the subscription management page.
 * Each invoke dispatches on mode alone, so one instance always performs the same action. Any mode
 * outside 0 to 4 takes the subscription branch.
 */
package com.ralnodor.app

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.net.toUri
import com.ralnodor.app.backend.AppUpdateNotice
import com.ralnodor.app.feature.settings.SettingsHooks
import com.ralnodor.app.feature.settings.openUrl
import com.ralnodor.app.feature.tools.access.ToolsAccess as ToolsAccessGate

class ExternalLinkAction(private val c: Context, private val mode: Int) : (() -> Unit) {
    override fun invoke() {
        when (mode) {
            0 -> {
                try {
                    c.startActivity(Intent(Intent.ACTION_VIEW, AppUpdateNotice.storeUrl.toUri()))
                } catch (e: Throwable) { }
            }
            1 -> {
                // The safe call makes this a no-op when no handler has been set.
                SettingsHooks.contextHandler?.invoke(c)
            }
            2 -> {
                val pkg = c.packageName
                try {
                    val marketUri = "market://details?id=$pkg".toUri()
                    // The market URI is built from this app's own package name, so it opens this
                    // app's listing.
                    c.startActivity(Intent(Intent.ACTION_VIEW, marketUri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    // No store app — fall back to the web Play page.
                    openUrl(c, "https://play.google.com/store/apps/details?id=$pkg")
                }
            }
            // The page opens through openUrl, the same helper mode 2 falls back on.
            3 -> openUrl(c, "https://fitness-app.example/privacy")
            4 -> c.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, c.packageName)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            else -> {
                // The error is hidden before the page opens, whether or not opening it succeeds.
                ToolsAccessGate.hideError()
                try {
                    // The sku parameter is added only for a subscription plan. For example,
                    // product id "pro" yields "...?package=<pkg>&sku=pro", while no plan or a
                    // non-subscription plan leaves only the package parameter.
                    val productId = ToolsAccessGate.currentPlan.value?.takeIf { it.isSubscription }?.productId
                    val pkg = c.packageName
                    val url =
                        "https://play.google.com/store/account/subscriptions?package=$pkg" +
                            (productId?.let { "&sku=$it" } ?: "")
                    c.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                } catch (e: Throwable) { }
            }
        }
    }
}
