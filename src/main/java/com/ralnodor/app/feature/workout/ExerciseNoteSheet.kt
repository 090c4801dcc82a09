/*
 * Shows a modal bottom sheet for editing one exercise's note, capped at 500 characters, next to
 * the note last saved for it. ExerciseNoteSheet owns the edited TextFieldValue and the closing
 * flags and passes them down to ExerciseNoteContent. That content lays out the action bar,
 * NoteTextField, NoteDateHeader and a delete row. While the trimmed text differs from the saved
 * note, Cancel, a dismiss request or a swipe to hidden opens a discard dialog instead of closing.
 * Otherwise the sheet hides and onDismiss runs once the hide finishes. requestClose and closeSheet
 * repeat those close steps with the state passed in as parameters.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.ui.components.ConfirmDialog
import com.ralnodor.app.ui.components.TextActionButton
import com.ralnodor.app.ui.components.dtClick
import icons.DateIcon
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch
import theme.LocalProductVolt
import theme.ProductVoltShapes
import theme.ProductVoltType
import theme.Spacing
import theme.tabular
import theme.withWeight

/**
 * Hard cap on note length. NoteTextField rejects any edit whose result is longer than this.
 */
private const val MAX_LENGTH = 500
/**
 * Length at which the counter appears, so only the last 50 characters are counted down.
 */
private const val COUNTER_THRESHOLD = 450
private val LabelLetterSpacing = 1.2.sp

/**
 * The note sheet for a single exercise block. Closing it with unsaved text asks for confirmation
 * first (showDiscardConfirm) instead of dropping the text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExerciseNoteSheet(
    exerciseName: String,
    savedNote: String,
    lastNote: LastNote?,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = LocalProductVolt.current
    // The cursor starts after the existing note. For example, a saved note of "Seat 72" gives
    // TextRange(7), so typing appends to it.
    var text by remember { mutableStateOf(TextFieldValue(savedNote, TextRange(savedNote.length))) }
    var showDiscardConfirm by remember { mutableStateOf(false) }
    var isClosing by remember { mutableStateOf(false) }
    // Only the edited text is trimmed before the comparison. With a saved note "Bars", typing
    // "Bars " is not dirty, but typing "" is.
    val dirty = text.text.trim() != savedNote
    // The confirmValueChange lambda is captured once by the sheet state, so it reads dirty through
    // this state to see the latest value rather than the first one.
    val currentDirty by rememberUpdatedState(dirty)
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { target ->
            // Swiping a sheet with unsaved text away asks first instead of hiding it.
            if (target == SheetValue.Hidden && currentDirty && !isClosing) {
                // Returning false vetoes the transition, so the sheet stays open under the dialog.
                showDiscardConfirm = true
                false
            } else {
                true
            }
        },
    )
    val scope = rememberCoroutineScope()
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Marks closing before hiding, so confirmValueChange lets the hide through. onDismiss is
    // attached to the job's completion, so it runs only after the animation ends or the job is
    // cancelled.
    fun close() {
        isClosing = true
        keyboardController?.hide()
        scope.launch { sheetState.hide() }
            .invokeOnCompletion { onDismiss() }
    }

    // The keyboard is hidden before the dialog opens, so the dialog is not covered by the IME.
    fun requestClose() {
        if (dirty) {
            keyboardController?.hide()
            showDiscardConfirm = true
        } else {
            close()
        }
    }

    ModalBottomSheet(
        onDismissRequest = { requestClose() },
        sheetState = sheetState,
        shape = ProductVoltShapes.sheet,
        containerColor = colors.backgroundSheet,
        contentColor = colors.textPrimary,
        scrimColor = colors.scrim,
        dragHandle = {
            Canvas(modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally).padding(top = 10.dp, bottom = 6.dp).size(width = 36.dp, height = 4.dp)) {
                // Draws the handle as a 36×4 dp rounded bar in the border color.
                drawRoundRect(colors.border, size = size, cornerRadius = CornerRadius(12f))
            }
        },
        properties = ModalBottomSheetProperties(shouldDismissOnBackPress = false),
    ) {
        // Save and Delete both report through the same onSave. Save sends the trimmed text and
        // Delete sends an empty string, then both close without asking.
        ExerciseNoteContent(
            exerciseName = exerciseName,
            value = text,
            onValueChange = { text = it },
            savedNote = savedNote,
            lastNote = lastNote,
            onCancel = { requestClose() },
            onSave = {
                onSave(text.text.trim())
                close()
            },
            onDelete = {
                onSave("")
                close()
            },
            focusRequester = focusRequester,
        )
    }
    // Confirming calls onDismiss directly rather than animating the sheet away. Either choice
    // clears the flag, so the dialog leaves composition.
    if (showDiscardConfirm) {
        ConfirmDialog(
            title = "Discard this note?",
            message = "What you typed won't be saved.",
            confirmLabel = "Discard Changes",
            cancelLabel = "Keep Writing",
            onConfirm = { showDiscardConfirm = false; onDismiss() },
            onDismiss = { showDiscardConfirm = false },
            destructive = true,
        )
    }
}

/**
 * Stateless layout of the sheet body. It takes the current value and saved note from the caller
 * and recomputes dirty with the same trim rule as ExerciseNoteSheet.
 */
@Composable
fun ExerciseNoteContent(
    exerciseName: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    savedNote: String,
    lastNote: LastNote?,
    onCancel: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester?,
) {
    val colors = LocalProductVolt.current
    val dirty = value.text.trim() != savedNote
    Column(modifier = modifier.fillMaxWidth()) {
        // Top action bar: Cancel on the left, the exercise name centered, Save on the right.
        Box(modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp).padding(horizontal = 8.dp)) {
            TextActionButton(
                "Cancel",
                onCancel,
                Modifier
                    .align(Alignment.CenterStart)
                    .padding(horizontal = 8.dp),
            )
            // The 80 dp side padding keeps the centered, one-line title clear of Cancel and Save;
            // longer names are cut with an ellipsis.
            Text(
                text = exerciseName,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 80.dp)
                    .semantics { heading() },
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ProductVoltType.title,
            )
            // Save receives dirty as its fourth argument, so its state follows whether the trimmed
            // text differs from the saved note.
            TextActionButton(
                "Save",
                onSave,
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 8.dp),
                dirty,
                style = ProductVoltType.body.withWeight(FontWeight.SemiBold),
            )
        }

        // The body scrolls and carries imePadding, so the field and the rows below it stay
        // reachable above the keyboard.
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.large),
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .imePadding()
                .padding(Spacing.large),
        ) {
            NoteTextField(exerciseName, value, onValueChange, focusRequester)
            // The last-note card appears only when one exists. The delete row appears only when a
            // note is already saved, since there is nothing to delete otherwise.
            if (lastNote != null) NoteDateHeader(lastNote)
            if (savedNote.isNotEmpty()) {
                // The row is at least 44 dp tall, giving the text a full-height tap target.
                Box(modifier = Modifier.fillMaxWidth().heightIn(min = 44.dp).dtClick(onDelete), contentAlignment = Alignment.Center) {
                    Text("Delete Note", color = colors.danger, style = ProductVoltType.bodySmall.withWeight(FontWeight.SemiBold))
                }
            }
        }
    }
}

/**
 * The sheet's close request lifted out of [ExerciseNoteSheet] (ActionLambda): unsaved text asks
 * first, with the keyboard hidden; otherwise the sheet is marked closing, hidden, and [onDismiss]
 * runs when the hide ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun requestClose(
    dirty: Boolean,
    keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    showDiscardConfirm: androidx.compose.runtime.MutableState<Boolean>,
    scope: kotlinx.coroutines.CoroutineScope,
    isClosing: androidx.compose.runtime.MutableState<Boolean>,
    sheetState: androidx.compose.material3.SheetState,
    onDismiss: () -> Unit,
) {
    // Same branches as the local requestClose in ExerciseNoteSheet. Here the flags are
    // MutableState parameters written through .value instead of delegated locals.
    if (dirty) {
        keyboardController?.hide()
        showDiscardConfirm.value = true
    } else {
        isClosing.value = true
        keyboardController?.hide()
        scope.launch { sheetState.hide() }
            .invokeOnCompletion { onDismiss() }
    }
}

/**
 * The sheet's close lifted out of [ExerciseNoteSheet] (after Save or Delete): the sheet is marked
 * closing, the keyboard hides, and [onDismiss] runs when the sheet's hide ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun closeSheet(
    keyboardController: androidx.compose.ui.platform.SoftwareKeyboardController?,
    scope: kotlinx.coroutines.CoroutineScope,
    isClosing: androidx.compose.runtime.MutableState<Boolean>,
    sheetState: androidx.compose.material3.SheetState,
    onDismiss: () -> Unit,
) {
    // isClosing is set before the hide is launched, so a sheet state whose confirmValueChange
    // checks it allows the hidden target.
    isClosing.value = true
    keyboardController?.hide()
    scope.launch { sheetState.hide() }
        .invokeOnCompletion { onDismiss() }
}

/** Date + full text of the note as last saved for this exercise, shown above the Delete button. */
@Composable
fun NoteDateHeader(lastNote: LastNote) {
    val colors = LocalProductVolt.current
    // epochDay counts days from 1970-01-01, so LocalDate.ofEpochDay converts it straight into a
    // calendar date.
    val date = LocalDate.ofEpochDay(lastNote.epochDay)
    // Periods that some locales add to abbreviated months are stripped and the result is
    // uppercased. For example, "Jan. 5" becomes "JAN 5" for the compact label.
    val label = date.format(
        DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()),
    ).replace(".", "").uppercase(Locale.getDefault())
    // The spoken description uses the full date with the year, which the visible label leaves out.
    val fullDate = date.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault()))
    // The card merges its children and sets one description. Each child Text clears its own
    // semantics, so screen readers hear the date and note once.
    Column(
        modifier = Modifier.fillMaxWidth().border(1.dp, colors.border, ProductVoltShapes.card).padding(14.dp)
            .semantics(mergeDescendants = true) { contentDescription = "Last time, $fullDate: ${lastNote.text}" },
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            Icon(
                imageVector = DateIcon,
                contentDescription = null,
                tint = colors.textSecondary,
                modifier = Modifier.size(14.dp),
            )
            // The merged description of the card replaces the visible texts for accessibility.
            Text(
                text = "LAST TIME · $label",
                modifier = Modifier.clearAndSetSemantics { },
                color = colors.textSecondary,
                style = ProductVoltType.caption.withWeight(FontWeight.Bold)
                    .copy(letterSpacing = LabelLetterSpacing),
            )
        }
        Text(
            text = lastNote.text,
            modifier = Modifier.clearAndSetSemantics { },
            color = colors.textPrimary,
            style = ProductVoltType.bodySmall.copy(fontStyle = FontStyle.Italic),
        )
    }
}

@Composable
fun NoteTextField(
    exerciseName: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester?,
) {
    val colors = LocalProductVolt.current
    // Measured on the untrimmed text, so spaces count toward both the cap and the counter.
    val dynamicLength = value.text.length
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
    ) {
        Text(
            text = "YOUR NOTE",
            modifier = Modifier.clearAndSetSemantics { },
            color = colors.textSecondary,
            style = ProductVoltType.caption.withWeight(FontWeight.Bold)
                .copy(letterSpacing = LabelLetterSpacing),
        )
        val textStyle = ProductVoltType.body.copy(color = colors.textPrimary)
        // An edit that would exceed MAX_LENGTH is dropped whole, not truncated. At 480 characters,
        // pasting 30 more leaves the text at 480.
        BasicTextField(
            value = value,
            onValueChange = { next -> if (next.text.length <= MAX_LENGTH) onValueChange(next) },
            modifier = Modifier
                .fillMaxWidth()
                .clip(ProductVoltShapes.card)
                .background(colors.backgroundElevated)
                .padding(14.dp)
                .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
                .semantics { contentDescription = "Your note for $exerciseName" },
            textStyle = textStyle,
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
            maxLines = 12,
            minLines = 4,
            cursorBrush = SolidColor(colors.signal),
            decorationBox = { inner ->
                Box {
                    // The placeholder shows only while the field is empty. It is drawn beneath
                    // inner(), so the cursor sits over it.
                    if (value.text.isEmpty()) {
                        Text(
                            text = "Saddle height, shoe size, small-chainring ladder",
                            style = textStyle.copy(color = colors.textSecondary),
                        )
                    }
                    inner()
                }
            },
        )
        // Character counter, shown only when nearing the limit.
        if (dynamicLength >= COUNTER_THRESHOLD) {
            // At 470 characters this shows "470/500" and announces "30 characters remaining". At
            // 500 the text switches to the signal color.
            Text(
                text = "$dynamicLength/$MAX_LENGTH",
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics {
                        // The polite live region lets accessibility services announce the
                        // remaining count as it changes without interrupting other speech.
                        contentDescription = "${MAX_LENGTH - dynamicLength} characters remaining"
                        liveRegion = LiveRegionMode.Polite
                    },
                color = if (dynamicLength >= MAX_LENGTH) colors.signal else colors.textSecondary,
                textAlign = TextAlign.End,
                style = ProductVoltType.caption.withWeight(FontWeight.SemiBold).tabular(),
            )
        }
    }
}

/** [ExerciseNoteContent] called with the composer by hand; a null modifier keeps the default. */
@JvmName("ExerciseNoteContent")
fun ExerciseNoteContent(
    exerciseName: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    savedNote: String,
    lastNote: LastNote?,
    onCancel: () -> Unit,
    onSave: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier?,
    focusRequester: FocusRequester?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
) = androidx.compose.runtime.drawComposable(composer, changed) {
    // Forwards every argument to the composable ExerciseNoteContent, substituting the default
    // Modifier when modifier is null.
    ExerciseNoteContent(exerciseName, value, onValueChange, savedNote, lastNote, onCancel, onSave, onDelete, modifier ?: Modifier, focusRequester)
}
