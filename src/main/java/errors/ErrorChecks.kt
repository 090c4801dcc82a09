package errors

/** Which failures a caller lets through instead of dropping. */
object ErrorChecks {
    /** True when [error] or any of its causes is a cancellation. */
    fun isCancellation(error: Throwable): Boolean = ErrorMessages.isCancellationChain(error)

    /** A failure goes on up only when it is, or wraps, a cancellation. */
    fun shouldPropagate(error: Throwable): Boolean = ErrorMessages.isCancellationChain(error)
}
