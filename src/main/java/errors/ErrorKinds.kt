package errors

/** Tells the kinds of failure apart for the shift actions. */
object ErrorKinds {
    /** True when [error] or any of its causes is a cancellation. */
    fun isCancellation(error: Throwable): Boolean = ErrorMessages.isCancellationChain(error)
}
