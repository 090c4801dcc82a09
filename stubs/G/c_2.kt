// Stands for Offset's readers on a packed Offset (G.c_2), named in the alphabetical order of the real
// getters: e = x (high 32 bits), f = y (low 32 bits); G.c_2(packed) boxes a packed Offset.
package G

import androidx.compose.ui.geometry.Offset

object c_2 {
    @JvmStatic
    fun e(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun f(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

    @JvmStatic
    operator fun invoke(packed: Long): Offset = Offset(e(packed), f(packed))
}
