// Stands for androidx.compose.ui.text.style.TextAlign (minified name h) as the decompiled code uses it:
// h(value) boxes a TextAlign (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End) and b(align, value)
// is TextAlign's equals against a raw value.
package androidx.compose.ui.text.style

object h {
    operator fun invoke(value: Int): TextAlign = of(value)

    @JvmStatic
    fun b(align: Any?, value: Int): Boolean = align != null && of(align) == of(value)

    private fun of(value: Any): TextAlign =
        if (value is TextAlign) value else TextAlign.values().firstOrNull { it.hashCode() == value } ?: TextAlign.Unspecified
}
