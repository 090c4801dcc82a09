package app.dispatch

import android.content.ComponentName
import android.content.pm.PackageManager

/**
 * Small PackageManager helpers R8 moved out of their callers (API 33 component settings and the
 * flags of the own-package info lookup).
 */
object ComponentEnabler {

    /** Nothing to set up before [createSetting]; kept for the callers' call order. */
    @JvmStatic
    fun prepare() {
    }

    /** One entry of a setComponentEnabledSettings batch, applied without killing the app. */
    @JvmStatic
    fun createSetting(component: ComponentName, newState: Int): PackageManager.ComponentEnabledSetting =
        PackageManager.ComponentEnabledSetting(component, newState, PackageManager.DONT_KILL_APP)

    /** The own package's info is read with its requested permissions. */
    @JvmStatic
    fun packageInfoFlags(): Int = PackageManager.GET_PERMISSIONS
}
