// Stands for Compose's packing of two floats into one long (velocity.PackedFloats), as
// packFloatPairUnsigned: the first float's bits high, the second's low.
package velocity

object PackedFloats {
    @JvmStatic
    fun packFloatPairUnsigned(first: Float, second: Float): Long =
        (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
}
