// Stands for the zero-argument SystemBarStyle factories R8 merged under androidx.activity.F_2:
// b() = SystemBarStyle.auto(TRANSPARENT, TRANSPARENT), the style enableEdgeToEdge uses by default,
// which follows the system's dark mode; d() = SystemBarStyle.dark(TRANSPARENT), light bar icons
// whatever the system mode.
package androidx.activity

import android.graphics.Color

object F_2 {
    @JvmStatic
    fun b(): SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)

    @JvmStatic
    fun d(): SystemBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
}
