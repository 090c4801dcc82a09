/*
 * Returns a no-argument result chosen by kind: 0 launches sign-out and returns Unit, 1 the
 * AppIconSettings serializer, 2 false, and any other kind a new false state.
 */
package com.ralnodor.app.feature.settings

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

class SettingsAction(val kind: Int) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> { AppContainer.mainScope.launch { SettingsHooks.signOut() }; Unit }
        1 -> AppIconSettings.serializer()
        2 -> false
        else -> mutableStateOf(false)
    }

}
