// Stand-in for io.sentry.android.replay.ReplayLifecycleState of sentry-android-replay, which is not
// served here: the session replay's lifecycle states, in the library's order.
package io.sentry.android.replay

enum class ReplayLifecycleState {
    INITIAL,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    CLOSED,
}
