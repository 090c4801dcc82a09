// Stands for the packing of two floats into one long as Compose's geometry does it (geometry.FloatPairs):
// the first float's bits in the high 32 bits, the second's in the low.
package geometry

object FloatPairs {
    @JvmStatic
    fun packFloatPair(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
}
