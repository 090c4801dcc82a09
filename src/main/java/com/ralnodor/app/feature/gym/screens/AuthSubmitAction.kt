/*
 * Runs submitAuth with the given mode, email and password in a coroutine on AppContainer's main
 * scope.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import kotlinx.coroutines.launch

class AuthSubmitAction : (AuthMode, String, String) -> Unit {
    override fun invoke(mode: AuthMode, email: String, password: String) {
        AppContainer.mainScope.launch { submitAuth(mode, email, password) }
    }
}
