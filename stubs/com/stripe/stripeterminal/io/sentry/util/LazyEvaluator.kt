// Stand-in for the error reporter the card terminal SDK carries inside it (R8 moved it under the
// SDK's package); the app reaches only these members of it.
package com.stripe.stripeterminal.io.sentry.util

class LazyEvaluator {
    /** Works a value out when it is first needed. */
    fun interface Evaluator<T> {
        fun evaluate(): T
    }
}
