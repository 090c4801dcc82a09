/*
 * Supplies the content lambda of a callout sheet: each composition reads the selection, search,
 * comparison, mark, filter and confirmation states, builds or reuses the picker callbacks, and
 * passes everything to CalloutPicker. Because the states are read at the top, changing any of them
 * recomposes this body. The clear, select and filter callbacks are created once per slot since
 * they capture only state holders. The submit callback is rebuilt whenever the scope, gym id,
 * group or onDone it captures change.
 */
package com.ralnodor.app.feature.social

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.social.data.GymGroup
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.data.UnitSystem
import com.ralnodor.app.feature.social.ui.CalloutMark
import com.ralnodor.app.feature.social.ui.CalloutPicker
import kotlinx.coroutines.CoroutineScope

internal class WodSheetContent(
    private val member: SocialPerson,
    private val roster: List<*>,
    private val dismiss: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val gymId: String,
    private val group: GymGroup?,
    private val onDone: () -> Unit,
    private val selectedPerson: MutableState<SocialPerson?>,
    private val searchResults: MutableState<List<*>>,
    private val comparison: MutableState<Pair<List<*>, List<*>>?>,
    private val markState: MutableState<CalloutMark?>,
    private val categoryFilter: MutableState<String>,
    private val confirmed: MutableState<Boolean>,
    private val units: UnitSystem
) : (ColumnScope, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(sheetScope: ColumnScope, composer: Composer, changed: Int) {
        // When the composer reports it may skip and the changed flags pass this mask test, the
        // previous output is kept and nothing below runs.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val person = selectedPerson.value
            val results = searchResults.value
            // With no comparison, both lists fall back to empty and hasComparison is false, so the
            // picker never receives null lists.
            val firstList = comparison.value?.first ?: emptyList<Any?>()
            val secondList = comparison.value?.second ?: emptyList<Any?>()
            val hasComparison = comparison.value != null
            val mark = markState.value
            val filter = categoryFilter.value
            val isConfirmed = confirmed.value

            // Each remembered callback sits in its own replace group with a fixed key, which keeps
            // its slot position stable across recompositions.
            composer.startReplaceGroup(-1733584643)
            var clearAction = composer.rememberedValue()
            if (clearAction == Composer.Empty) {
                clearAction = ClearSelectionAction(selectedPerson, markState, 4)
                composer.updateRememberedValue(clearAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1733581503)
            var selectAction = composer.rememberedValue()
            if (selectAction == Composer.Empty) {
                selectAction = SelectPersonAction(selectedPerson, 8)
                composer.updateRememberedValue(selectAction)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1733580230)
            var filterAction = composer.rememberedValue()
            if (filterAction == Composer.Empty) {
                filterAction = MarkFilterAction(markState, categoryFilter, 3)
                composer.updateRememberedValue(filterAction)
            }
            composer.endReplaceGroup()

            composer.startReplaceGroup(-1733576145)
            // Uses or rather than || so every changed call runs and records its value on each
            // pass, even after an earlier one has already reported a change.
            val inputsChanged = composer.changedInstance(coroutineScope) or composer.changed(gymId) or
                composer.changed(group) or composer.changed(onDone)
            var submitAction = composer.rememberedValue()
            if (inputsChanged || submitAction == Composer.Empty) {
                submitAction = SubmitCalloutAction(
                    coroutineScope, selectedPerson, markState, confirmed, categoryFilter, gymId, group, units, onDone
                )
                composer.updateRememberedValue(submitAction)
            }
            composer.endReplaceGroup()

            // The remembered values are stored untyped, so each callback is cast back to its
            // function type before the call.
            CalloutPicker(
                member, person, results, roster, firstList, secondList, hasComparison, mark, filter,
                isConfirmed, dismiss, clearAction as () -> Unit, selectAction as (SocialPerson) -> Unit,
                filterAction as (String) -> Unit, submitAction as () -> Unit, composer, 0, 3504
            )
        }
    }
}
