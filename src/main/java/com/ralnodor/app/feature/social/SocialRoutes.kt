package com.ralnodor.app.feature.social

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/** The social graph's manage groups destination. */
@Composable
fun SocialRoute(nav: NavHostController) {
    ManageGroupsScreen(nav)
}
