package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.desk.ActionButtonRow
import app.theme.AppColors

/**
 * Class form of a LazyListScope content lambda, so it can be passed wherever that lambda type is
 * expected.
 */
class MeasurementSheetContent(
    private val theme: AppColors,
    private val draft: MutableState<MeasurementDraft?>,
    private val pickingDate: MutableState<Boolean>,
    private val units: MeasureUnits,
    private val title: String,
    private val onSave: (MeasurementDraft) -> Unit,
    private val onDelete: (MeasurementDraft, Values) -> Unit,
    private val isEditing: Boolean,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    /**
     * Adds three items in a fixed order: action row, field inputs, then the save and delete
     * section.
     */
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.item { ActionButtonRow(theme, draft, pickingDate) }
        scope.item { MeasurementsContent(theme, units, draft) }
        scope.item { MeasurementsSectionLambda(title, draft, units, onSave, onDelete, isEditing) }
    }
}
