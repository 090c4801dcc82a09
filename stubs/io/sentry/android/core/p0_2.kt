// Stands for an R8 singleton of sentry-android-core under the minified name
// io.sentry.android.core.p0_2; callers only read its shared instance field b.
package io.sentry.android.core

object p0_2 {
    @JvmField
    val b: p0_2 = this
}
