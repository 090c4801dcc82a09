// Stands for androidx.compose.runtime.ActualAndroid_androidKt (minified name a_2): a is the lazy holder of
// the default frame clock (DefaultMonotonicFrameClock's delegate, which the library keeps private; this
// one hands out the library's own clock).
package androidx.compose.runtime

object a_2 {
    @Suppress("DEPRECATION")
    @JvmField
    val a: Lazy<MonotonicFrameClock> = lazy { DefaultMonotonicFrameClock }
}
