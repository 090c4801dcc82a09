package common

/**
 * The app-wide error wording that [app.support.AppHelpers.userMessageFor] falls back to once the
 * sign-in and server cases are handled.
 */
object Errors {
    /** Whether [error], or anything in its cause chain, is a failure to reach the server. */
    @JvmStatic
    fun isNetworkError(error: Throwable): Boolean = app.AppHelpers.isNetworkError(error)

    /** The sentence shown for any other failure. */
    @JvmStatic
    fun toUserMessage(error: Throwable): String =
        if (isNetworkError(error)) {
            "Couldn't reach the gym server. Check your connection and try again."
        } else {
            "Something went wrong. Try again."
        }
}
