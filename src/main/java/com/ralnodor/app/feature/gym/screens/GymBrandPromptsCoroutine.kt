/*
 * Wraps the app icon refresh in a suspend block that receives a coroutine scope; with preview set,
 * invoking it does nothing.
 */
package com.ralnodor.app.feature.gym.screens

import android.content.Context
import app.icon.AppIconManager
import kotlinx.coroutines.CoroutineScope

/** Refreshes the app icon once, unless running in preview. */
internal class GymBrandPromptsCoroutine(
    private val preview: Boolean,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!preview) {
            AppIconManager.refreshCurrentIcon(context)
        }
    }
}
