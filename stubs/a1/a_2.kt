// Stands for androidx.tracing's TraceApi29Impl (minified a1.a_2): a = Trace.isEnabled.
package a1

import android.os.Trace

object a_2 {
    @JvmStatic
    fun a(): Boolean = Trace.isEnabled()
}
