// Stands for Sentry's ILogger.log(level, message, args) under its minified name n, for the helpers
// R8 merged into io.sentry.config.a_2.
@file:JvmName("MinifiedILoggerKt")
package io.sentry.config

import io.sentry.ILogger
import io.sentry.SentryLevel

fun ILogger.n(level: SentryLevel, message: String, vararg args: Any?) = log(level, message, *args)
