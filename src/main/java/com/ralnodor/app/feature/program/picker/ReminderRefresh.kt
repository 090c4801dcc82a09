/*
 * Derives the account reminder kind from sign-in state and onboarding preferences and stores it in
 * reminder. Signing in persists the closed flag, so the reminder stays null on later calls even
 * after signing out.
 */
package com.ralnodor.app.feature.program.picker

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.nav.AccountReminder

suspend fun refreshReminder(signedIn: State<Boolean>, reminder: MutableState<AccountReminder.Kind?>) {
    if (signedIn.value) {
        AppContainer.prefs.setBoolean("onboarding.accountReminderClosed", true)
    }
    val hasAccount = signedIn.value
    val prefs = AppContainer.prefs.sharedPreferences
    val done = prefs.getBoolean("onboarding.done", false)
    val reason = prefs.getString("onboarding.reason", null)
    val wantsAccount = prefs.getBoolean("onboarding.wantsAccount", false)
    val dismissed = prefs.getBoolean("onboarding.accountReminderClosed", false)
    // Gym outranks Own: when onboarding is done, the reminder is not dismissed, the user is signed
    // out and the reason is "gym", the result is Gym whatever wantsAccount holds.
    val kind: AccountReminder.Kind? = when {
        !done || dismissed || hasAccount -> null
        reason == "gym" -> AccountReminder.Kind.Gym
        wantsAccount -> AccountReminder.Kind.Own
        else -> null
    }
    reminder.value = kind
}
