package com.ralnodor.app.feature.gym.screens

import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.GymAccount
import com.ralnodor.app.feature.gym.GymLoadState
import com.ralnodor.app.feature.gym.GymSentWorkouts as SentWorkoutPurger

internal suspend fun deleteAccountAndExit(nav: NavHostController) {
    GymAccount.deleteAccount()
    // The purge and navigation run only if the account is signed out (Idle) after deleteAccount.
    // Otherwise the screen stays put and nothing is purged.
    if (GymAccount.currentState().stage == GymLoadState.Idle) {
        SentWorkoutPurger.purgeUnfinished()
        nav.navigateUp()
    }
}
