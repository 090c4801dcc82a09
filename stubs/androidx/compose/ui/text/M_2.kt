// Stands for androidx.compose.ui.text.TextRangeKt (minified name M_2): b(start, end) = TextRange(start, end)
// in its packed form (start in the high 32 bits, end in the low); both must be non-negative.
package androidx.compose.ui.text

object M_2 {
    @JvmStatic
    fun b(start: Int, end: Int): Long {
        require(start >= 0 && end >= 0) { "start and end cannot be negative. [start: $start, end: $end]" }
        return (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
    }
}
