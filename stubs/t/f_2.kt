// Stands for androidx.compose.foundation.shape.RoundedCornerShapeKt (t.f_2): a = CircleShape (also read
// through its getter a()), b(dp) = RoundedCornerShape(dp).
package t

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.minifiedDp

object f_2 {
    @JvmField
    val a: RoundedCornerShape = CircleShape

    @JvmStatic
    fun a(): RoundedCornerShape = CircleShape

    @JvmStatic
    fun b(size: Any): RoundedCornerShape = RoundedCornerShape(minifiedDp(size))
}
