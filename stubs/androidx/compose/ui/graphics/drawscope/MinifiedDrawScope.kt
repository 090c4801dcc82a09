// Stands for androidx.compose.ui.graphics.drawscope.DrawScope's members under their minified names:
// f() = getSize, in its packed form (width's Float bits high, height's low).
@file:JvmName("MinifiedDrawScopeKt")
package androidx.compose.ui.graphics.drawscope

fun DrawScope.f(): Long =
    (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)
