package com.ralnodor.app.feature.calendar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.theme.AppColors
import com.ralnodor.app.feature.gym.desk.Sale
import com.ralnodor.app.feature.gym.desk.SaleLinesContent
import com.ralnodor.app.feature.gym.ui.GymUiComponents

/**
 * A lazy item of the desk's refund sheet ([kind] 8): the lines of [sale] on one card, each with
 * its counter of how many to refund, counted in [quantities] by line id.
 */
class SaleItemContent(
    private val sale: Sale,
    private val colors: AppColors,
    private val quantities: SnapshotStateMap<*, *>,
    val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val lines = SaleLinesContent(sale, colors, quantities as SnapshotStateMap<String, Int>)
        GymUiComponents.GymSection(content = { lines(this, androidx.compose.runtime.currentComposer, 0) })
    }
}
