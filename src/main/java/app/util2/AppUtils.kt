package app.util2

import io.ktor.client.request.header

/**
 * Shared app helpers. The polynomial helpers work on GF(2) polynomials packed in an int, bit i
 * holding the coefficient of x^i.
 */
object AppUtils {

    /**
     * Degree of the polynomial p: the index of its highest set bit, or -1 for the zero polynomial.
     */
    @JvmStatic
    fun bitLength(p: Int): Int {
        var result = -1
        var v = p
        while (v != 0) {
            result++
            v = v ushr 1
        }
        return result
    }

    /**
     * Remainder of a divided by b over GF(2); b must not be zero.
     */
    @JvmStatic
    fun polyMod(a: Int, b: Int): Int {
        var result = a
        val db = bitLength(b)
        if (b == 0) throw ArithmeticException("Division by zero polynomial")
        while (bitLength(result) >= db) {
            result = result xor (b shl (bitLength(result) - db))
        }
        return result
    }

    /** Whether two texts hold the same characters; two nulls count as equal. */
    @JvmStatic
    fun stringContentEquals(a: String?, b: String?): Boolean = if (a == null) b == null else a.contentEquals(b)

    /** A header value split into its parts and their parameters (ktor's header parser). */
    @JvmStatic
    fun parseCookieHeader(value: String?): List<io.ktor.http.HeaderValue> = io.ktor.http.parseHeaderValue(value)

    /** A request header set only when [value] is non-null (ktor's header(key, value)). */
    @JvmStatic
    fun putNonNullAttribute(request: io.ktor.http.HttpMessageBuilder, key: String, value: Any?) =
        request.header(key, value)

    /** The drawable [id] (vector or bitmap) as a painter; the caller tints it with the theme. */
    @androidx.compose.runtime.Composable
    @JvmStatic
    fun themedPainter(id: Int): androidx.compose.ui.graphics.painter.Painter = androidx.compose.ui.res.painterResource(id)

    /** The PRs presenter the cached PR state is read through, set when the feature starts. */
    @JvmField
    var cachedPerformanceState: app.workout.report.PrsActions? = null

    /** The program area's hooks, registered when its screens are added to the graph. */
    var programSource: Any? = null
}
