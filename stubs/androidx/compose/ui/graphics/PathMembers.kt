// Stands for androidx.compose.ui.graphics.Path's members under their minified names, as the
// bubble drawing calls them: h = moveTo, g = lineTo, j = quadraticTo, e = cubicTo, d = close.
package androidx.compose.ui.graphics

fun Path.h(x: Float, y: Float) = moveTo(x, y)

fun Path.g(x: Float, y: Float) = lineTo(x, y)

fun Path.j(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)

fun Path.e(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = cubicTo(x1, y1, x2, y2, x3, y3)

fun Path.d() = close()
