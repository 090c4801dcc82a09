/*
 * Draws one page of the result-logging flow, chosen by the ordinal of the LogPage passed as the
 * second argument, with the Composer as the third; the first and fourth arguments are not read.
 * Each page builds its callbacks inside a replaceable group and caches them with rememberedValue.
 * A callback is rebuilt only when a checked input changed or its slot still holds Composer.Empty.
 * Page 0 hands a PerformanceScreenAction and StateResetAction callbacks to RecordsPage, page 1
 * hands a RecordPickHandler to ResultForm, and page 2 hands a SelectionHandler to LogForField. The
 * MutableState fields are shared with those handlers; both the pick handler and the selection
 * handler write LogPage.Form into pageState.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * The casts of state values and remembered callbacks depend on each state holding the type read
 * here. The generic casts are unchecked, which is why the warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
class LogPageContent(
    val pageModel: PrsEntryState,
    val navigation: LogFormEnv,
    val onBack: () -> Unit,
    val records: PerformanceEntry?,
    val editing: MutableState<Any?>,
    val eventSink: HapticHelper,
    val draft: MutableState<Any?>,
    val unitSystem: PerformanceUnitSystem,
    val onSelect: (Any?) -> Unit,
    val editingDraft: MutableState<Any?>,
    val pageState: MutableState<Any?>,
    val selectedRecord: MutableState<Any?>,
    val recordsByName: MutableState<Any?>,
    val recordList: MutableState<Any?>,
) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ) {
        val page = p2 as LogPage
        val composer = p3 as Composer
        val empty = Composer.Empty

        // These are the same objects as the fields: focusNote is pageState and updateLiteral is
        // selectedRecord.
        val linkDetails = pageModel
        val edit = editing
        val focusNote = pageState
        val updateLiteral = selectedRecord

        when (page.ordinal) {
            // Result form
            0 -> {
                // Groups must close in reverse order. The inner group wraps only the cached
                // callbacks and is ended before RecordsPage is called; the outer group is ended
                // after that call.
                composer.startReplaceableGroup(-924282281)
                composer.startReplaceableGroup(-924279188)
                // The Boolean `or` does not short-circuit, so every changed() call runs on every
                // pass. This compares and records each input in its own slot; with || the later
                // slots would go unvisited and the reads that follow would be misaligned.
                var result = composer.changedInstance(linkDetails)
                result = result or composer.changedInstance(records) or
                    composer.changed(edit) or
                    composer.changed(eventSink) or
                    composer.changed(onBack) or
                    composer.changed(draft) or
                    composer.changed(unitSystem) or
                    composer.changed(onSelect)
                var formAction = composer.rememberedValue()

                // The action is rebuilt when any checked input changed, or on the first pass, when
                // the slot still holds Composer.Empty. editingDraft is passed in but is not
                // checked, so replacing only that state keeps the old action.
                if (result or (formAction == empty)) {
                    formAction =
                        PerformanceScreenAction(
                            linkDetails,
                            records,
                            eventSink,
                            onBack,
                            unitSystem,
                            onSelect,
                            edit,
                            editingDraft,
                            draft,
                            1
                        )

                    composer.updateRememberedValue(formAction)
                }

                val onSubmit = formAction as () -> Unit
                // Each reset callback has its own key. When the stored value is Composer.Empty, a
                // StateResetAction is built and saved. From then on it is reused, because no input
                // is checked to rebuild it.
                var firstPageReset =
                    com.stripe.bbpos.bbdevice.v.h(-924277733, composer as androidx.compose.runtime.m_2, false)

                if (firstPageReset == empty) {
                    firstPageReset = StateResetAction(focusNote, 0)
                    composer.updateRememberedValue(firstPageReset)
                }

                val onFirstPage = firstPageReset as () -> Unit
                var secondPageReset =
                    com.stripe.bbpos.bbdevice.v.h(-924275780, composer as androidx.compose.runtime.m_2, false)

                if (secondPageReset == empty) {
                    secondPageReset = StateResetAction(focusNote, 1)
                    composer.updateRememberedValue(secondPageReset)
                }

                val onSecondPage = secondPageReset as () -> Unit
                var recordReset =
                    com.stripe.bbpos.bbdevice.v.h(-924274019, composer as androidx.compose.runtime.m_2, false)

                if (recordReset == empty) {
                    // Unlike the two page resets, which act on focusNote with kinds 0 and 1, this
                    // reset acts on updateLiteral with kind 7.
                    recordReset = StateResetAction(updateLiteral, 7)
                    composer.updateRememberedValue(recordReset)
                }

                val onRecordReset = recordReset as () -> Unit
                composer.endReplaceableGroup()

                // onBack goes to RecordsPage directly and is also captured inside the cached form
                // action.
                PrsComposables.RecordsPage(linkDetails, this@LogPageContent.navigation, onBack, onSubmit, onFirstPage, onSecondPage, onRecordReset, composer, 1794048)
                composer.endReplaceableGroup()
            }

            // Metric picker
            1 -> {
                composer.startReplaceableGroup(-924271331)
                // currentKey is null until a metric has been picked.
                val currentKey = linkDetails.metric?.key
                // An athlete with no entry in the map gets an empty list. recordsByName.value
                // itself must be a non-null Map, or the cast throws.
                val map = ((recordsByName.value as Map<*, *>)[linkDetails.athlete.athleteId] as List<*>?) ?: emptyList<Any?>()
                // recordList may hold null, which is passed on to ResultForm unchanged.
                val sevenDaysAgo = recordList.value as List<*>?
                composer.startReplaceableGroup(-924265557)
                // The pick handler is rebuilt only when linkDetails changes instance. focusNote is
                // captured but not checked.
                val result = composer.changedInstance(linkDetails)
                var pickAction = composer.rememberedValue()

                if (result or (pickAction == empty)) {
                    pickAction =
                        RecordPickHandler(
                            linkDetails,
                            focusNote,
                            0
                        )

                    composer.updateRememberedValue(pickAction)
                }

                val onPick = pickAction as (Any?) -> Unit
                var pickerReset =
                    com.stripe.bbpos.bbdevice.v.h(-924263399, composer as androidx.compose.runtime.m_2, false)

                if (pickerReset == empty) {
                    pickerReset = StateResetAction(focusNote, 2)
                    composer.updateRememberedValue(pickerReset)
                }

                val onPickerReset = pickerReset as () -> Unit
                composer.endReplaceableGroup()

                // The title follows linkDetails.hasRecord: true gives "Edit Result" and false
                // gives "Log Result".
                PrsComposables.ResultForm(
                    currentKey,
                    map,
                    sevenDaysAgo,
                    onPick,
                    onPickerReset,
                    null,
                    if (linkDetails.hasRecord) "Edit Result" else "Log Result",
                    false,
                    false,
                    false,
                    null,
                    composer,
                    24576,
                    0,
                    1952,
                )

                composer.endReplaceableGroup()
            }

            // Athlete picker
            2 -> {
                composer.startReplaceableGroup(-924258118)
                // The field gets null for the user's own athlete and the athlete's id for anyone
                // else.
                val athleteId = if (!linkDetails.athlete.isMe) linkDetails.athlete.athleteId else null
                composer.startReplaceableGroup(-924253416)
                // The handler is rebuilt when linkDetails or edit changes, because the
                // SelectionHandler reads the PerformanceState in edit to resolve the picked id.
                var result = composer.changedInstance(linkDetails)
                result = result or composer.changed(edit)
                var selectAction = composer.rememberedValue()

                if (result or (selectAction == empty)) {
                    selectAction =
                        SelectionHandler(
                            linkDetails,
                            edit,
                            focusNote
                        )

                    composer.updateRememberedValue(selectAction)
                }

                val onAthleteSelected = selectAction as (Any?) -> Unit
                var athleteReset =
                    com.stripe.bbpos.bbdevice.v.h(-924246823, composer as androidx.compose.runtime.m_2, false)

                if (athleteReset == empty) {
                    athleteReset = StateResetAction(focusNote, 3)
                    composer.updateRememberedValue(athleteReset)
                }

                val onAthleteReset = athleteReset as () -> Unit
                composer.endReplaceableGroup()

                PrsComposables.LogForField(
                    27696,
                    0,
                    composer,
                    athleteId,
                    "Log For",
                    onAthleteReset,
                    null,
                    onAthleteSelected,
                )

                composer.endReplaceableGroup()
            }

            else -> {
                throw com.stripe.bbpos.bbdevice.v.r(-924282784, composer as androidx.compose.runtime.m_2, false)
            }
        }
    }
}
