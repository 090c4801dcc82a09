/*
 * Builds the body of the exercise note sheet as a column-scoped composable. Each callback it
 * passes down is remembered in its own replace group and rebuilt only when one of its keys
 * changes: two ActionLambda variants differing by kind, a SessionActions save and a
 * ScheduleActionRunner. Around these it installs ComposeWindowEffect's window listener and a block
 * built from the keyboard controller and focusRequester, then hands the current note text, its
 * change handler and the callbacks to ExerciseNoteContent.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import com.ralnodor.app.feature.gym.schedule.ScheduleActionRunner
import com.ralnodor.app.feature.prs.ui.sessions.SessionActions
import com.ralnodor.app.ui.components.ComposeWindowEffect
import kotlinx.coroutines.CoroutineScope

class WorkoutSheetContent(
    private val enabled: Boolean,
    private val view: androidx.compose.ui.platform.SoftwareKeyboardController,
    private val scope: CoroutineScope,
    private val sheetState: androidx.compose.material3.SheetState,
    private val onDismiss: () -> Unit,
    private val title: String,
    private val subtitle: String,
    private val actions: LastNote,
    private val onSave: (Any?) -> Unit,
    private val focusRequester: FocusRequester,
    private val noteFocused: MutableState<Boolean>,
    private val showNote: MutableState<Boolean>,
    private val noteText: MutableState<androidx.compose.ui.text.input.TextFieldValue>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        val composer = p2
        // Skips only when the masked bits equal 16 and skipping is allowed: p3 = 16 skips, p3 = 17
        // gives 0x11 and composes, p3 = 0 gives 0 and composes.
        if ((p3 and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Remembered slots are positional, so these groups must keep their order and count on
            // every pass; reordering or conditionally dropping one would hand a slot's value to
            // the wrong callback.
            composer.startReplaceGroup(984486138)
            val z3 = composer.changed(enabled) or composer.changed(view) or composer.changedInstance(scope) or
                composer.changed(sheetState) or composer.changed(onDismiss)
            var value = composer.rememberedValue()
            if (z3 || value == Composer.Empty) {
                // Kinds 1 and 2 of ActionLambda get identical arguments, so the kind alone decides
                // whether the result serves as onBack or onMarkSkipped.
                value = ActionLambda(enabled, view, noteFocused, scope, showNote, sheetState, onDismiss, 1)
                composer.updateRememberedValue(value)
            }
            val onBack = value as () -> Unit
            composer.endReplaceGroup()
            androidx.activity.compose.c_2.a(0, 1, composer, onBack, false)
            ComposeWindowEffect.installWindowListener(composer, 0)
            composer.startReplaceGroup(984488895)
            val m = composer.changed(view)
            var value2 = composer.rememberedValue()
            if (m || value2 == Composer.Empty) {
                value2 = exerciseNoteSheetBlock(view, focusRequester)
                composer.updateRememberedValue(value2)
            }
            val focusEffect = value2 as Function2<*, *, *>
            composer.endReplaceGroup()
            androidx.compose.runtime.J_2.d(composer, Unit, focusEffect)
            // Reading noteText.value here ties this content to the note state, so a text change
            // recomposes it with the new value.
            val value3 = noteText.value
            composer.startReplaceGroup(984498836)
            var value4 = composer.rememberedValue()
            // No keys: the change handler wrapping noteText is created on the first pass and
            // reused afterwards.
            if (value4 == Composer.Empty) {
                value4 = MeasurementItem(noteText, 9)
                composer.updateRememberedValue(value4)
            }
            val onChange = value4 as (androidx.compose.ui.text.input.TextFieldValue) -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(984502266)
            val m2 = composer.changed(enabled) or composer.changed(view) or composer.changedInstance(scope) or
                composer.changed(sheetState) or composer.changed(onDismiss)
            var value5 = composer.rememberedValue()
            if (m2 || value5 == Composer.Empty) {
                value5 = ActionLambda(enabled, view, noteFocused, scope, showNote, sheetState, onDismiss, 2)
                composer.updateRememberedValue(value5)
            }
            val onMarkSkipped = value5 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(984503737)
            // Keyed on onSave rather than enabled, unlike the two ActionLambda groups above.
            val z4 = composer.changed(onSave) or composer.changed(view) or composer.changedInstance(scope) or
                composer.changed(sheetState) or composer.changed(onDismiss)
            var value6 = composer.rememberedValue()
            if (z4 || value6 == Composer.Empty) {
                value6 = SessionActions(onSave, noteText, view, scope, showNote, sheetState, onDismiss)
                composer.updateRememberedValue(value6)
            }
            val onSaveNote = value6 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(984508198)
            val z5 = composer.changed(onSave) or composer.changed(view) or composer.changedInstance(scope) or
                composer.changed(sheetState) or composer.changed(onDismiss)
            var value7 = composer.rememberedValue()
            if (z5 || value7 == Composer.Empty) {
                value7 = ScheduleActionRunner(onSave, view, scope, showNote, sheetState, onDismiss)
                composer.updateRememberedValue(value7)
            }
            val onComplete = value7 as () -> Unit
            composer.endReplaceGroup()
            // Every value passed here is either read fresh on this pass or taken from the
            // remembered slots above.
            ExerciseNoteContent(
                title,
                value3,
                onChange,
                subtitle,
                actions,
                onMarkSkipped,
                onSaveNote,
                onComplete,
                null,
                focusRequester,
                composer,
                805306752,
            )
        }
    }
}
