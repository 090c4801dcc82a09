// Stands for Size's height reader on a packed value (geometry.CanvasScale): the low 32 bits as Float bits.
package geometry

object CanvasScale {
    @JvmStatic fun height(packed: Long): Float = ChartPoint.getY(packed)
}
