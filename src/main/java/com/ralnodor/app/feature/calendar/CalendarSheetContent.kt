package com.ralnodor.app.feature.calendar

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavHostController
import com.ralnodor.app.feature.gym.collections.CollectionItemRow
import com.ralnodor.app.feature.gym.collections.GymCollections
import com.ralnodor.app.feature.gym.collections.NavigateToCollectionAction
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors

/**
 * The closed collections of a gym's collections list, as a lazy list item: a Show closed / Hide
 * closed switch ([shown] holds whether they show) and, while shown, one row per closed collection,
 * each opening its collection.
 */
class CalendarSheetContent(
    val shown: MutableState<*>,
    val collections: GymCollections,
    val colors: AppColors,
    val navController: NavHostController,
    val gymId: String,
) : Function3<Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = drawComposable(composer, changed) {
        val showing = shown as MutableState<Boolean?>
        if (showing.value == true) {
            collections.closed.forEachIndexed { index, item ->
                if (index > 0) GymUiComponents.SectionDivider()
                CollectionItemRow(item, collections, NavigateToCollectionAction(navController, gymId, item, 0) as () -> Unit)
            }
        }
        TextButton(onClick = { showing.value = showing.value != true }) {
            Text(if (showing.value == true) "Hide closed" else "Show closed", color = colors.textSecondary)
        }
    }
}
