package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import kotlinx.coroutines.delay

internal suspend fun newPasswordSheetSubmit(onChanged: () -> Unit, password: MutableState<String>) {
    if (GymAccount.instance.setNewPassword(password.value)) onChanged()
}

internal suspend fun profileFormUnderAgeCheck(
    isUnderAge: Boolean,
    showsUnderAge: MutableState<Boolean>,
    age: MutableState<String>,
) {
    if (!isUnderAge) { showsUnderAge.value = false; return }
    // Under age with fewer than two trimmed characters hides the warning and shows it after 2.5 s;
    // longer input shows it at once.
    val digital = age.value.trim().length >= 2
    if (!digital) {
        showsUnderAge.value = false
        delay(2500)
    }
    showsUnderAge.value = true
}

internal fun signedOutContentSelectMode(signInInstead: Int, mode: MutableState<AuthMode>) {
    if (signInInstead > 0) mode.value = AuthMode.SignIn
}
