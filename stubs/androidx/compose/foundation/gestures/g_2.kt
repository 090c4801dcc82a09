// Stands for androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt (minified name g_2):
// a = LocalBringIntoViewSpec.
package androidx.compose.foundation.gestures

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.ProvidableCompositionLocal

object g_2 {
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    val a: ProvidableCompositionLocal<BringIntoViewSpec> get() = LocalBringIntoViewSpec
}
