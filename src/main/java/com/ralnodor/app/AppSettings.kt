package com.ralnodor.app

import com.ralnodor.app.data.prefs.Appearance
import kotlinx.coroutines.flow.StateFlow

/** The app's current display settings, read from the shared preferences ([AppContainer.prefs]). */
object AppSettings {
    fun current(): StateFlow<Appearance> = AppContainer.prefs.appearance
}
