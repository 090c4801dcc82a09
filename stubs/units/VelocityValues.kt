// Stands for Velocity's x and y readers on a packed value (units.VelocityValues).
package units

object VelocityValues {
    @JvmStatic fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    @JvmStatic fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
