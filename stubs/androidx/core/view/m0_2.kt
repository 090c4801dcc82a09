// Stands for androidx.core's ShortcutInfoCompat.Api29Impl (minified androidx.core.view.m0_2): o sets
// the long-lived flag, false, as R8 folded the value in.
package androidx.core.view

import android.content.pm.ShortcutInfo

object m0_2 {
    @JvmStatic
    fun o(builder: ShortcutInfo.Builder) {
        builder.setLongLived(false)
    }
}
