@file:OptIn(io.github.jan.supabase.annotations.SupabaseInternal::class)

package logging

import io.github.jan.supabase.logging.LogLevel
import io.github.jan.supabase.logging.SupabaseLogger

/**
 * The Supabase client's tagged logger: a level of its own (null for the client's default) and a
 * tag, writing through Kermit as supabase-kt's own logger does.
 */
class Logger(private var ownLevel: LogLevel?, private val tag: String) : SupabaseLogger() {
    override val level: LogLevel? get() = ownLevel

    override fun setLevel(level: LogLevel?) {
        ownLevel = level
    }

    private val kermit = co.touchlab.kermit.Logger.withTag(tag)

    override fun log(level: LogLevel, throwable: Throwable?, message: String) {
        when (level) {
            LogLevel.DEBUG -> kermit.d(message, throwable)
            LogLevel.INFO -> kermit.i(message, throwable)
            LogLevel.WARNING -> kermit.w(message, throwable)
            LogLevel.ERROR -> kermit.e(message, throwable)
            LogLevel.NONE -> Unit
        }
    }
}
