package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import theme.LocalAppColors

/** The sale at the top of the sale's list: its receipt body ([GymSectionContent]) in the theme's colours. */
@Composable
fun SaleDetailContent(sale: Sale) {
    val colors = LocalAppColors.current
    Column { GymSectionContent(sale, colors)(this, currentComposer, 0) }
}
