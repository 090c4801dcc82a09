package checks

/** Argument checks that fail with IllegalArgumentException. */
object ArgumentChecks {
    /** Returns [value] when it is zero or more. */
    @JvmStatic
    fun checkNonNegative(value: Int): Int {
        if (value < 0) throw IllegalArgumentException()
        return value
    }
}
