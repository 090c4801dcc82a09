// Stands for androidx.core's ShortcutInfoCompat.Api33Impl (minified m0.c_2): f sets the excluded
// surfaces, none, as R8 folded the value in.
package m0

import android.content.pm.ShortcutInfo

object c_2 {
    @JvmStatic
    fun f(builder: ShortcutInfo.Builder) {
        builder.setExcludedFromSurfaces(0)
    }
}
