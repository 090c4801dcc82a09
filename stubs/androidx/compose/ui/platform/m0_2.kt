// Stands for androidx.compose.ui.platform.InspectionModeKt (minified name m0_2): a = LocalInspectionMode.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal

object m0_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Boolean> = LocalInspectionMode
}
