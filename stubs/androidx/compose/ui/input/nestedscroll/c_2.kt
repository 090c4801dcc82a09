// Stands for androidx.compose.ui.input.nestedscroll.NestedScrollSource's equality on its int value
// (minified nestedscroll.c.a(source, kind)), as Java code compares a source with a kind.
package androidx.compose.ui.input.nestedscroll

object c_2 {
    @JvmStatic
    fun a(source: Int, kind: Int): Boolean = source == kind
}
