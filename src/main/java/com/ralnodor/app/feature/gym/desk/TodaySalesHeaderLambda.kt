/*
 * Renders the "Today's sales" header section with the row count in its title, and hands the rows
 * to GymDeskSalesRowSection inside it.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.ui.GymSection
import app.theme.AppColors

class TodaySalesHeaderLambda(
    private val sales: List<DeskSales.Row>,
    private val navController: NavController,
    private val title: String,
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Example: three rows give the title "Today's sales · 3". The title field is passed to the
        // rows, not shown here.
        GymSection(title = "Today\u2019s sales \u00b7 ${sales.size}") {
            GymDeskSalesRowSection(sales, navController, title, colors)(this)
        }
    }
}
