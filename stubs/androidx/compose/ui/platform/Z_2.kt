// Stands for androidx.compose.ui.platform.CompositionLocalsKt (minified name Z_2): f = LocalDensity.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Density

object Z_2 {
    @JvmStatic
    val f: ProvidableCompositionLocal<Density> get() = LocalDensity
}
