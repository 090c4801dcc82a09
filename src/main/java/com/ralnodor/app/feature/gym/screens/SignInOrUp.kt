/*
 * Sends the email and password to GymAccount sign-in for SignIn mode and to sign-up for every
 * other mode.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.GymAccount

internal suspend fun signInOrUp(mode: AuthMode, email: String, password: String) {
    if (mode == AuthMode.SignIn) GymAccount.signInWithEmail(email, password)
    else                          GymAccount.signUpWithEmail(email, password)
}
