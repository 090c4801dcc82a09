/*
 * Fills the gym list screen's lazy list in a fixed order: header, date-suggestion row, picker
 * section, then a closing section. Nothing is conditional; the constructor only holds values and
 * forwards them to the composables for each item. The AppColors field named sessionState is passed
 * as colours to both the header and the date row.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.foundation.lazy.LazyListScope
import com.ralnodor.app.feature.gym.GymState as GymViewModel
import com.ralnodor.app.feature.gym.PickerTab
import com.ralnodor.app.feature.gym.pickerSection
import com.ralnodor.app.nav.SendTarget as AppNavigation
import app.theme.AppColors
import java.time.LocalDate

class GymListContent5(
    private val viewModel: GymViewModel,
    private val navController: AppNavigation,
    private val title: String,
    private val selectedTab: PickerTab,
    private val onSelect: (String?) -> Unit,
    private val onConfirm: (String) -> Unit,
    private val gymId: String,
    private val sessionState: AppColors,
    private val sectionIndex: Int,
    private val subtitle: String,
    private val enabled: Boolean,
    private val onFilterChange: (String?) -> Unit,
    private val date: LocalDate?,
    private val onCancel: () -> Unit,
    private val label: String,
    private val pageIndex: Int,
    private val onBack: () -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item {
            WorkoutHeader(gymId, sessionState, sectionIndex, subtitle, 1)
        }
        lazyListScope.item {
            GymDateSuggestionLambda(enabled, onFilterChange, sessionState, date, onCancel, 1)
        }
        // pickerSection is called as an extension on the list scope rather than inside item, so it
        // can contribute its own entries between the date row and the closing section.
        lazyListScope.pickerSection(
            viewModel,
            navController,
            title,
            selectedTab,
            onSelect,
            onConfirm
        )
        lazyListScope.item {
            // The back callback and navigation target reach only this last section.
            PlainSectionLambda(label, viewModel, pageIndex, navController, onBack, 1)
        }
    }
}
