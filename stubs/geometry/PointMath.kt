// Stands for Offset's x reader on a packed value (geometry.PointMath).
package geometry

object PointMath {
    @JvmStatic fun xOf(packed: Long): Float = ChartPoint.getX(packed)
}
