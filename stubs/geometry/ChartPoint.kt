// Stands for the boxed androidx.compose.ui.geometry.Offset as the decompiled code names it
// (geometry.ChartPoint): packedValue (also read as packed) holds x in the high and y in the low 32 bits,
// as Float bits; the static readers unpack one coordinate of a packed value.
package geometry

class ChartPoint(@JvmField val packedValue: Long) {
    @JvmField
    val packed: Long = packedValue

    override fun equals(other: Any?): Boolean = other is ChartPoint && other.packedValue == packedValue

    override fun hashCode(): Int = packedValue.hashCode()

    override fun toString(): String = "Offset(${x(packedValue)}, ${y(packedValue)})"

    companion object {
        @JvmStatic fun getX(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
        @JvmStatic fun getY(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
        @JvmStatic fun x(packed: Long): Float = getX(packed)
        @JvmStatic fun y(packed: Long): Float = getY(packed)
        @JvmStatic fun xOf(packed: Long): Float = getX(packed)
        @JvmStatic fun yOf(packed: Long): Float = getY(packed)
        @JvmStatic fun unpackX(packed: Long): Float = getX(packed)
        @JvmStatic fun unpackY(packed: Long): Float = getY(packed)
        @JvmStatic fun xPosition(packed: Long): Float = getX(packed)

        /** Offset.plus: the packed sum of two packed offsets. */
        @JvmStatic
        fun plus(a: Long, b: Long): Long = FloatPairs.packFloatPair(getX(a) + getX(b), getY(a) + getY(b))
    }
}
