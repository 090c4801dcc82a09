// Stands for TextUnit's value reader on a packed TextUnit (Y.l_2): c = the Float in the low 32 bits.
package Y

object l_2 {
    @JvmStatic
    fun c(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
