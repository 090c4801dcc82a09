package compat

import android.content.pm.PackageManager

object WorkoutWithDetails {

    /** The own application's info is read with its meta-data bundle. */
    @JvmStatic
    fun applicationInfoFlags(): Int = PackageManager.GET_META_DATA
}
