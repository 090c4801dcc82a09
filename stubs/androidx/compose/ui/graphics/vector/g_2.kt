// Stands for androidx.compose.ui.graphics.vector.PathBuilder (minified name g_2): R8 named its methods in
// the alphabetical order of their real names (a = close, b = curveTo, c = curveToRelative,
// d = horizontalLineTo, e = horizontalLineToRelative, f = lineTo, g = lineToRelative, h = moveTo,
// i = moveToRelative, j = reflectiveCurveToRelative, k = verticalLineTo, l = verticalLineToRelative);
// the property a is its node list. It builds the path on a real PathBuilder; g_2(n) is the form R8 left
// with an initial node-list capacity, which changes nothing here.
package androidx.compose.ui.graphics.vector

class g_2() {
    constructor(@Suppress("UNUSED_PARAMETER") capacity: Int) : this()

    private val builder = PathBuilder()

    /** getNodes */
    val a: List<PathNode> get() = builder.nodes

    fun a(): g_2 = apply { builder.close() }
    fun b(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float): g_2 = apply { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun c(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float): g_2 =
        apply { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun d(x: Float): g_2 = apply { builder.horizontalLineTo(x) }
    fun e(dx: Float): g_2 = apply { builder.horizontalLineToRelative(dx) }
    fun f(x: Float, y: Float): g_2 = apply { builder.lineTo(x, y) }
    fun g(dx: Float, dy: Float): g_2 = apply { builder.lineToRelative(dx, dy) }
    fun h(x: Float, y: Float): g_2 = apply { builder.moveTo(x, y) }
    fun i(dx: Float, dy: Float): g_2 = apply { builder.moveToRelative(dx, dy) }
    /** The four-argument i is reflectiveCurveTo (R8 reused the name for another signature). */
    fun i(x1: Float, y1: Float, x2: Float, y2: Float): g_2 = apply { builder.reflectiveCurveTo(x1, y1, x2, y2) }
    fun j(dx1: Float, dy1: Float, dx2: Float, dy2: Float): g_2 = apply { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun k(y: Float): g_2 = apply { builder.verticalLineTo(y) }
    fun l(dy: Float): g_2 = apply { builder.verticalLineToRelative(dy) }
}
