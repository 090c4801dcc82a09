package numbers

/** Small arithmetic helpers the share cards' Java code calls. */
object NumberMath {
    /** One step of a data class hashCode: (acc + value's hash) * multiplier. */
    @JvmStatic
    fun hashStep(value: Float, acc: Int, multiplier: Int): Int = (acc + value.hashCode()) * multiplier

    /** Unsigned 64-bit multiply (wraps the same as a signed one). */
    @JvmStatic
    fun multiply(a: Long, b: Long): Long = (a.toULong() * b.toULong()).toLong()
}
