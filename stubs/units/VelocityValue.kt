// Stands for androidx.compose.ui.unit.Velocity boxed from its packed value (units.VelocityValue(packed)),
// as Java code builds it: Java cannot reach Velocity's own box.
package units

import androidx.compose.ui.unit.Velocity

class VelocityValue(@JvmField val packedValue: Long) {
    val velocity: Velocity get() = Velocity(VelocityValues.x(packedValue), VelocityValues.y(packedValue))
}
