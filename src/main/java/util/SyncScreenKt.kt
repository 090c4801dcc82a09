package util

/** String building outlined by R8. */
object SyncScreenKt {
    @JvmStatic
    fun concat(first: String, second: String, third: String): String = first + second + third
}
