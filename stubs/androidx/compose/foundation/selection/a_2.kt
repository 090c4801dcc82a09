// Stands for androidx.compose.foundation.selection.ToggleableKt (minified name a_2): e = Modifier.toggleable
// (value, role, onValueChange).
package androidx.compose.foundation.selection

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object a_2 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun e(modifier: Modifier, value: Boolean, role: Role?, onValueChange: Function1<*, *>): Modifier =
        modifier.toggleable(value = value, role = role, onValueChange = { (onValueChange as (Boolean) -> Any?).invoke(it) })
}
