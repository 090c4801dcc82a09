package app

import io.github.jan.supabase.exceptions.HttpRequestException
import io.ktor.client.plugins.HttpRequestTimeoutException
import java.io.IOException

/** Small helpers R8 gathered into one class, called from across the app. */
object AppHelpers {
    /**
     * Whether [error], or anything in its cause chain, is a failure to reach the server (no
     * network, a dropped connection, a timeout) rather than an answer from it.
     */
    @JvmStatic
    fun isNetworkError(error: Throwable): Boolean {
        var e: Throwable? = error
        while (e != null) {
            if (e is IOException || e is HttpRequestException || e is HttpRequestTimeoutException) return true
            e = e.cause?.takeIf { it !== e }
        }
        return false
    }

    /** The sentence shown to the user for [error]; see [app.support.AppHelpers.userMessageFor]. */
    @JvmStatic
    fun toUserMessage(error: Throwable): String = app.support.AppHelpers.userMessageFor(error)

    /** Same as [toUserMessage]. */
    @JvmStatic
    fun errorMessage(error: Throwable): String = toUserMessage(error)

    /** Rounds half up to a whole number, as a Double: 2.5 gives 3.0 and -2.5 gives -2.0. */
    @JvmStatic
    fun roundHalfUp(value: Double): Double = math.roundHalfUp(value)

    /** Same as [roundHalfUp]. */
    @JvmStatic
    fun round(value: Double): Double = math.roundHalfUp(value)

    /** Packs two floats into one long as Compose packs an Offset: [x] high, [y] low. */
    @JvmStatic
    fun packFloats(x: Float, y: Float): Long = geometry.FloatPairs.packFloatPair(x, y)
}
