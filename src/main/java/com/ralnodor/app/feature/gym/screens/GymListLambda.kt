/*
 * Adds three items to a lazy list in order: a calendar item built from colors, a measurements
 * section, and an AuthFormContent2 form. Only the form gets title and onGymSelected.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.calendar.CalendarScreenContent
import com.ralnodor.app.feature.gym.measurements.MeasurementsSectionLambda
import com.ralnodor.app.feature.gym.model.GymInfo
import app.theme.AppColors

class GymListLambda(
    @JvmField val colors: AppColors,
    @JvmField val nameState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val isOwner: Boolean,
    @JvmField val valueState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val expandedState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val unitState: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val canEdit: Boolean,
    @JvmField val isLoading: Boolean,
    @JvmField val content: (AuthMode, String, String) -> Unit,
    @JvmField val title: String,
    @JvmField val onGymSelected: (String) -> Unit
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as androidx.compose.foundation.lazy.LazyListScope
        val colors = this.colors
        val calendarItem = CalendarScreenContent(colors, 10)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(calendarItem, true, 2032832801), 3)
        // The measurements section gets nameState and valueState as given, along with
        // expandedState and unitState.
        val measurements = MeasurementsSectionLambda(nameState, isOwner, colors, valueState, expandedState, unitState)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(measurements, true, 1611811786), 3)
        // The form gets the same nameState and valueState objects, cast to MutableState<AuthMode>
        // and MutableState<String>. These casts are unchecked, so those states must hold an
        // AuthMode and a String when the form reads them.
        @Suppress("UNCHECKED_CAST")
        val form = AuthFormContent2(canEdit, isLoading, content, nameState as androidx.compose.runtime.MutableState<AuthMode>, title,
                valueState as androidx.compose.runtime.MutableState<String>, onGymSelected, 1)
        androidx.compose.foundation.lazy.lazyItem(scope, null,
                androidx.compose.runtime.internal.a_2(form, true, -971877143), 3)
        return Unit
    }
}
