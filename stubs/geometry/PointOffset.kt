// Stands for Offset's y reader on a packed value (geometry.PointOffset).
package geometry

object PointOffset {
    @JvmStatic fun getY(packed: Long): Float = ChartPoint.getY(packed)
}
