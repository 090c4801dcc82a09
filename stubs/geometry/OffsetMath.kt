// Stands for Offset's x and y readers on a packed value (geometry.OffsetMath).
package geometry

object OffsetMath {
    @JvmStatic fun x(packed: Long): Float = ChartPoint.getX(packed)
    @JvmStatic fun y(packed: Long): Float = ChartPoint.getY(packed)
}
