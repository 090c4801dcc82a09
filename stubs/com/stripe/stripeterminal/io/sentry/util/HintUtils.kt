// Stand-in for the error reporter the card terminal SDK carries inside it (R8 moved it under the
// SDK's package); the app reaches only these members of it.
package com.stripe.stripeterminal.io.sentry.util

object HintUtils {
    /** Runs with a hint of the wanted type. */
    fun interface SentryConsumer {
        fun accept(t: Any?)
    }

    /** Runs with a hint of another type. */
    fun interface SentryHintFallback {
        fun accept(hint: Any?, clazz: Class<*>?)
    }

    /** The consumer used when nothing is to be done with a hint of the wanted type. */
    @JvmStatic
    fun a(ignored: Any?) {
    }

    /** The fallback used when nothing is to be done with a hint of another type. */
    @JvmStatic
    fun b(clazz: Class<*>?, ignored: Any?) {
    }
}
