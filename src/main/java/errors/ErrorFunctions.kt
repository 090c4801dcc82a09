package errors

/** True when [error] or any of its causes is a cancellation. */
fun isCancellation(error: Throwable): Boolean = ErrorMessages.isCancellation(error)

fun isCancellationChain(error: Throwable): Boolean = ErrorMessages.isCancellationChain(error)

fun userMessageFor(error: Throwable): String = ErrorMessages.userMessageFor(error)

/** The sentence shown to the user for this error. */
val Throwable.userMessage: String get() = ErrorMessages.userMessageFor(this)

fun userMessage(error: Throwable): String = ErrorMessages.userMessageFor(error)
