package math

object MathHelper {
    /** [value] limited to [min]..[max]. */
    @JvmStatic
    fun clamp(value: Float, min: Float, max: Float): Float = if (value < min) min else if (value > max) max else value
}
