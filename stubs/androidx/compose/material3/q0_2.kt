// Stands for androidx.compose.material3.RippleKt (minified name q0_2): b = LocalRippleConfiguration.
package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal

object q0_2 {
    @JvmStatic
    val b: ProvidableCompositionLocal<RippleConfiguration?> get() = LocalRippleConfiguration
}
