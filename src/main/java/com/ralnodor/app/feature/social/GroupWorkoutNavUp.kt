package com.ralnodor.app.feature.social

import androidx.navigation.NavController

/** Leaves the group workout screen through the nav controller. */
internal fun navigateUpFromGroupWorkout(nav: NavController) {
    nav.navigateUp()
}
