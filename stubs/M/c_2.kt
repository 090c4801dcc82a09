// Stands for CornerRadius(x, y) in its packed form (M.c_2.b): x's Float bits high, y's low.
package M

object c_2 {
    @JvmStatic
    fun b(x: Float, y: Float): Long = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
