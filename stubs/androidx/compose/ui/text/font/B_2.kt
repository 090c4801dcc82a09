// Stands for R8's merged holder of androidx.compose.ui.text.font statics (minified name B_2): a = FontKt's
// Font(resId, weight); e, f = FontWeight.Companion's getters in the alphabetical order R8 named them
// (a Black, b Bold, c ExtraBold, d ExtraLight, e Light, f Medium).
package androidx.compose.ui.text.font

object B_2 {
    @JvmStatic
    fun a(resId: Int, weight: FontWeight): Font = Font(resId, weight)

    @JvmStatic
    fun e(): FontWeight = FontWeight.Light

    @JvmStatic
    fun f(): FontWeight = FontWeight.Medium
}
