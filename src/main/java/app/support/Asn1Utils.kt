package app.support

import android.content.Context
import app.icon.AppIconManager
import com.ralnodor.app.backend.GymBrandLook

/** The home-screen shortcut check the outlined gym callbacks call under this name. */
object Asn1Utils {
    /** Asks the launcher to pin the gym brand's shortcut; false where it takes no pinned shortcuts. */
    fun canCreateShortcut(context: Context, look: GymBrandLook): Boolean =
        AppIconManager.addBrandToHomeScreen(context, look)
}
