// Stands for Size's width reader on a packed value (sizes.PackedSize): the high 32 bits as Float bits.
package sizes

object PackedSize {
    @JvmStatic fun width(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
}
