package com.ralnodor.app.feature.social.ui

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Undoes immersive mode when its effect leaves: the system bars come back and the activity gets the
 * orientation it had before. A null controller, orientation or activity skips only its own step.
 */
class ImmersiveModeDisposable(
    private val controller: WindowInsetsControllerCompat?,
    private val prevOrientation: Int?,
    private val activity: Activity?,
) : DisposableEffectResult {
    override fun dispose() {
        controller?.show(WindowInsetsCompat.Type.systemBars())
        if (activity != null && prevOrientation != null) activity.requestedOrientation = prevOrientation
    }
}
