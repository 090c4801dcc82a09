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

/** The profile form's Rx weights picker ([RxWeightsSection]) as compiled callers call it, with the composer by hand. */
@Suppress("UNCHECKED_CAST")
fun RxWeightsSection(changed: Int, composer: androidx.compose.runtime.Composer, gender: com.ralnodor.app.data.model.RxGender?, onSelect: Function1<*, *>) =
    androidx.compose.runtime.drawComposable(composer, changed) { RxWeightsSection(gender, onSelect as (com.ralnodor.app.data.model.RxGender) -> Unit) }
