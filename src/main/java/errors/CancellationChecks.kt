package errors

/** Cancellation check as the desk's server calls use it. */
object CancellationChecks {
    fun isCancellationChain(error: Throwable): Boolean = ErrorMessages.isCancellationChain(error)
}
