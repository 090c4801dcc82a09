// Stands for androidx.compose.foundation.shape.RoundedCornerShapeKt (t.f_2): b(dp) =
// RoundedCornerShape(dp).
package t

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.minifiedDp

object f_2 {
    @JvmStatic
    fun b(size: Any): RoundedCornerShape = RoundedCornerShape(minifiedDp(size))
}
