@file:JvmName("GymScreenComposables")

package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.Composable

/**
 * The sign-in and sign-up form ([SignedOutContent]) under the name compiled callers give it, with
 * every argument passed: [messageRes] is the store's last message, which turns the form to sign-in
 * when sign-up found an existing account.
 */
@Composable
fun AuthForm(
    isBusy: Boolean,
    onSubmit: (AuthMode, String, String) -> Unit,
    onForgotPassword: (String) -> Unit,
    mode: AuthMode,
    email: String,
    password: String,
    confirmPassword: String,
    messageRes: Int,
) {
    SignedOutContent(isBusy, onSubmit, onForgotPassword, mode, email, password, confirmPassword, messageRes)
}
