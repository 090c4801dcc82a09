// Stands for Size's readers on a packed Size (G.f_2), named in the alphabetical order of the real
// getters: b = height (low 32 bits), d = width (high 32 bits).
package G

object f_2 {
    @JvmStatic
    fun b(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    @JvmStatic
    fun d(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
}
