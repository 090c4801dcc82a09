package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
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
    private val onProblem: (String) -> Unit,
    private val onSave: (MeasurementDraft, Values) -> Unit,
    private val isEditing: Boolean,
) : (androidx.compose.foundation.lazy.LazyListScope) -> Unit {
    /**
     * [title] is the form's problem line (empty for none), [onProblem] shows a new one, and
     * [isEditing] is the busy flag that turns the Save button off.
     *
     * Adds three items in a fixed order: action row, field inputs, then the save and delete
     * section.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyListScope) {
        scope.item { ActionButtonRow(theme, draft as MutableState<Any?>, pickingDate as MutableState<Any?>, 2).invoke(this, currentComposer, 0) }
        scope.measurementsContent(units, draft as MutableState<MeasurementDraft>, theme)
        scope.item { MeasurementsSectionLambda(title, draft as MutableState<Any?>, units, onProblem, onSave, isEditing).invoke(this, currentComposer, 0) }
    }
}
