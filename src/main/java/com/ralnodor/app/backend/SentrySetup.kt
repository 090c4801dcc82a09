package com.ralnodor.app.backend

import android.content.SharedPreferences
import io.sentry.Hint
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions

class SentrySetup(private val preferences: SharedPreferences) : SentryOptions.BeforeSendCallback, Sentry.OptionsConfiguration<SentryAndroidOptions> {

    // Exception type and value, the innermost frame's module, function and line, and the message.
    private val SentryEvent.fingerprintParts: String
        get() {
            val ex = exceptions?.firstOrNull()
            val frame = ex?.stacktrace?.frames?.lastOrNull()
            // Null parts are dropped rather than left blank, so type "X", null value and module
            // "m" give the key "X|m".
            return listOfNotNull(ex?.type, ex?.value, frame?.module, frame?.function, frame?.lineno?.toString(), message?.formatted).joinToString("|")
        }

    override fun execute(event: SentryEvent, hint: Hint): SentryEvent? {
        // Analytics counts as on when the preference was never set; when it is off, every event is
        // dropped.
        if (!preferences.getBoolean("analytics.enabled", true)) return null
        val key = event.fingerprintParts
        // Send at most 3 events per fingerprint, then drop quietly.
        synchronized(SharedRegistry.INSTANCE) {
            val count = SharedRegistry.entries[key] as Int? ?: 0
            if (count >= 3) return null
            SharedRegistry.entries[key] = count + 1
        }
        // Strip attribution only once the event is actually being sent.
        event.user = null
        return event
    }

    override fun configure(options: SentryAndroidOptions) {
        // No DSN: Sentry stays configured but sends nothing.
        options.dsn = ""
        options.environment = "production"
        options.isSendDefaultPii = false
        options.isAttachScreenshot = false
        options.isAttachViewHierarchy = false
        options.tracesSampleRate = null           // performance tracing off
        options.sessionReplay.sessionSampleRate = 0.0
        options.sessionReplay.onErrorSampleRate = 0.0
        options.isEnableNetworkEventBreadcrumbs = false
        options.isAnrEnabled = true
        // A fresh callback over the same preferences, so the analytics switch is read again for
        // each event.
        options.beforeSend = SentrySetup(preferences)
    }
}
