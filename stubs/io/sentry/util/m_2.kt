// Stands for Sentry's SentryRandom (minified io.sentry.util.m_2): a = current.
package io.sentry.util

object m_2 {
    @JvmStatic
    fun a(): Random = SentryRandom.current()
}
