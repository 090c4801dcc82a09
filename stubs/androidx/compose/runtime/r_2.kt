// Stands for the PRs home screen's callback holder that R8 moved into androidx.compose.runtime (minified
// name r_2; no library class). Its fields as callers read them: b(value) sets the logged result (null
// clears it), c opens the log sheet, d and e pick the Scores and Sessions tabs, f and h take a
// PerformanceMetric (open it, pick it).
package androidx.compose.runtime

class r_2(
    @JvmField val b: (Any?) -> Unit,
    @JvmField val c: () -> Unit,
    @JvmField val d: () -> Unit,
    @JvmField val e: () -> Unit,
    @JvmField val f: Function1<*, Unit>,
    @JvmField val h: Function1<*, Unit>,
)
