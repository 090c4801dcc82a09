package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

/** Runs the sign-in form's submit: signs in or creates the account, as [mode] says. */
internal suspend fun submitAuth(mode: AuthMode, email: String, password: String) {
    when (mode) {
        AuthMode.SignIn -> GymAccount.signInWithEmail(email, password)
        AuthMode.SignUp -> GymAccount.signUpWithEmail(email, password)
    }
}
