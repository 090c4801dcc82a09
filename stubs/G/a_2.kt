// Stands for CornerRadius' x reader on a packed CornerRadius (G.a_2.b): the high 32 bits.
package G

object a_2 {
    @JvmStatic
    fun b(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
}
