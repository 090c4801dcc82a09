package registry

import com.ralnodor.app.AppScreens

/**
 * The app's real screens, registered once the app is wired, so the tutorial stage can draw them
 * with demo data. Null until registered; the stage then draws no screen under its hints.
 */
object ScreenRegistry {
    @Volatile
    var screens: AppScreens? = null
}
