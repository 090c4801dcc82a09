// Stands for androidx.compose.ui.text.TextRange's readers on a packed range (minified name J_2), named in
// the alphabetical order of the real getters: c = length, d = max, e = min (start in the high 32 bits,
// end in the low).
package androidx.compose.ui.text

object J_2 {
    private fun start(packed: Long) = (packed shr 32).toInt()
    private fun end(packed: Long) = (packed and 0xFFFFFFFFL).toInt()

    @JvmStatic fun c(packed: Long): Int = d(packed) - e(packed)
    @JvmStatic fun d(packed: Long): Int = maxOf(start(packed), end(packed))
    @JvmStatic fun e(packed: Long): Int = minOf(start(packed), end(packed))
}
