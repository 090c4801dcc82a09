package com.ralnodor.app.feature.gym

import androidx.navigation.NavHostController
import androidx.navigation.NavGraphBuilder

/** The entry the app's route registrar calls to add the gym destinations to its graph. */
object GymWaiverNav {

    @JvmStatic
    fun addGymRoutes(builder: NavGraphBuilder, nav: NavHostController) {
        builder.addGymRoutes(nav)
    }
}
