/*
 * Provides the core logger tagged "Supabase-Core", and INFO as the fallback level when a logger
 * has none.
 */
package app.supabase

import io.github.jan.supabase.logging.LogLevel
import logging.Logger

object SupabaseLogger {
    val defaultLevel: LogLevel = LogLevel.INFO

    val logger: Logger = createTagLogger("Supabase-Core")

    fun createTagLogger(tag: String): Logger {
        return Logger(null, tag)
    }
}
