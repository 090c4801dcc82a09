// Stands for the shared linear interpolator (interpolation.Interpolators).
package interpolation

import android.view.animation.LinearInterpolator

object Interpolators {
    @JvmField
    val LINEAR: LinearInterpolator = LinearInterpolator()
}
