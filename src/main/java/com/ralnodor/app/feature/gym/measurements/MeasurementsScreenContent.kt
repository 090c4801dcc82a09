/*
 * Chooses the measurements screen body from data. While data is null, it shows the error text
 * through SectionLabel if that text is non-empty, and otherwise a full-width GymLoading 80 high.
 * Once data is present, it derives the fields that have at least one value, picks the active
 * field, and shows GymRefreshableList. Two lambdas are cached in the composer for that list. The
 * refresh action calls reloadMeasurementsScreen with MeasurementsServer, ownerId, memberId and the
 * data and error states. The content is a GymListLambda holding the derived values and every
 * state. Each lambda is rebuilt only when its own inputs change.
 */
package com.ralnodor.app.feature.gym.measurements

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.m0_2
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.ui.GymLoading
import com.ralnodor.app.feature.gym.ui.GymRefreshableList
import app.theme.j_2

/**
 * Body of the measurements screen: an error or loading state until the data is there,
 * then the refreshable list of measurements.
 */
class MeasurementsScreenContent(
    val data: MeasurementList?,
    val memberId: String?,
    val ownerId: String,
    val listState: androidx.compose.foundation.lazy.LazyListState,
    val palette: j_2,
    val errorState: MutableState<*>,
    val selectedFieldState: MutableState<*>,
    val dataState: MutableState<*>,
    val unitsState: MutableState<*>,
    val savingState: MutableState<*>,
    val editingState: MutableState<*>,
    val deletingState: MutableState<*>,
    val dialogState: MutableState<*>,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ) {
        val composer = p1 as androidx.compose.runtime.i
        val changed = (p2 as Number).toInt()
        // Nothing changed and the composer may skip: leave the group as it is.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            val composerImpl = composer as androidx.compose.runtime.m_2
            composerImpl.W(-1544638884)
            // selectedField stays null unless the stored choice is still among the listed fields.
            var selectedField: MeasureField? = null
            val data = this.data
            if (data == null) {
                val error = errorState
                // An empty error string is taken as still loading and shows the spinner; any text
                // is shown as an error label with true as its second argument.
                if ((error.value as String).length > 0) {
                    composerImpl.W(-1544637276)
                    SectionLabel(error.value as String, true, composerImpl, 48, 0)
                } else {
                    composerImpl.W(-1544636195)
                    GymLoading(
                        m0_2.h(m0_2.f(androidx.compose.ui.m_2.a, 1.0f), 80f),
                        null,
                        composerImpl,
                        6,
                        2,
                    )
                }
                // Two q(false) calls here match the two W calls made on this path. The data branch
                // has only the outer W to match, so it calls q(false) once, right away.
                composerImpl.q(false)
                composerImpl.q(false)
            } else {
                composerImpl.q(false)
                // isMember only tells whether a memberId was given; its value is not looked at.
                val isMember = memberId != null
                // Only fields that at least one measurement has a value for.
                val fields = MeasureField.entries.filterTo(ArrayList()) { field ->
                    data.rows.any { it.valueFor(field) != null }
                }
                // A stored field that no longer has any values is not in fields, so it is dropped
                // and the choice falls back to the first listed field.
                val storedField = selectedFieldState.value as MeasureField?
                if (storedField in fields) {
                    selectedField = storedField
                }
                // activeField is null only when fields is empty, that is, when no row has a value
                // for any field.
                val activeField = selectedField ?: fields.firstOrNull()
                composerImpl.W(-1544623725)
                val repository = MeasurementsServer
                // The refresh lambda depends on the repository, ownerId and memberId. The
                // non-short-circuit `or` runs all three checks, so each value is compared even
                // after an earlier one reports a change.
                val loadChanged =
                    composerImpl.i(repository) or composerImpl.g(ownerId) or composerImpl.g(memberId)
                var onRefresh = composerImpl.M()
                val empty = androidx.compose.runtime.Composer.Empty
                if (loadChanged || onRefresh == empty) {
                    // The lambda captures dataState and errorState cast to nullable MutableState
                    // types, and reloadMeasurementsScreen receives them as they are.
                    onRefresh = suspend {
                        reloadMeasurementsScreen(
                            repository,
                            ownerId,
                            memberId,
                            dataState as androidx.compose.runtime.MutableState<MeasurementList?>,
                            errorState as androidx.compose.runtime.MutableState<String?>,
                        )
                    }
                    composerImpl.g0(onRefresh)
                }
                @Suppress("UNCHECKED_CAST")
                val onRefreshFunction = onRefresh as suspend () -> Unit
                composerImpl.q(false)
                composerImpl.W(-1544617708)
                // The content lambda depends on membership, data, palette, the active field and
                // the fields list. The states are not compared, so changes to their values alone
                // do not rebuild it.
                val contentChanged = composerImpl.h(isMember) or composerImpl.i(data) or
                    composerImpl.g(palette) or composerImpl.g(activeField) or composerImpl.i(fields)
                var content = composerImpl.M()
                if (contentChanged || content == empty) {
                    content = GymListLambda(
                        isMember,
                        data,
                        activeField,
                        palette,
                        unitsState,
                        savingState,
                        errorState,
                        fields,
                        selectedFieldState,
                        editingState,
                        deletingState,
                        dialogState,
                    )
                    composerImpl.g0(content)
                }
                @Suppress("UNCHECKED_CAST")
                val contentFunction = content as Function1<Any?, Unit>
                composerImpl.q(false)
                // listState comes from the caller and is passed through unchanged, together with
                // the cached refresh and content lambdas.
                GymRefreshableList(null, onRefreshFunction, null, listState, contentFunction, composerImpl, 0, 5)
            }
        }
    }
}
