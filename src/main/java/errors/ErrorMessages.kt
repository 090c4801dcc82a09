package errors

import app.support.AppHelpers

/** The desk's error helpers; each hands on to [AppHelpers]. */
object ErrorMessages {
    /** True when [error] or any of its causes is a cancellation. */
    fun isCancellation(error: Throwable): Boolean = AppHelpers.isCancellationChain(error)

    fun isCancellationChain(error: Throwable): Boolean = AppHelpers.isCancellationChain(error)

    /** The sentence shown to the user for [error]. */
    fun userMessageFor(error: Throwable): String = AppHelpers.userMessageFor(error)
}
