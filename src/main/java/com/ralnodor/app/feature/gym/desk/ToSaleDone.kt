package com.ralnodor.app.feature.gym.desk

import androidx.navigation.NavController
import com.ralnodor.app.Routes

/** Opens the finished [sale]'s receipt at the gym, as staff see it. */
internal fun NavController.toSaleDone(gymId: String, sale: Sale) {
    navigate(Routes.receipt(gymId, sale.id, true))
}
