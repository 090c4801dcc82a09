package com.ralnodor.app.feature.program.builder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.ralnodor.app.data.model.WorkoutSection
import theme.AppTypography

// Content lambdas of the set editor's fields, drawn with the composer by hand.

/**
 * A number field with its stepper, the first commit's [RangeFieldRow]: the stepper moves [count]
 * by [step] within [range]; typed text is kept in [textState] and handed on as its number (0 when
 * it doesn't parse), for the draft to cap.
 */
class NumberStepperContent(
  private val colors: AppColors, private val label: String, private val shownText: String, private val onChange: (Int) -> Unit,
  private val range: IntRange, private val count: Int, private val step: Int, private val textState: MutableState<Any?>,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
      RangeFieldRow(colors, label, shownText, { text ->
        textState.value = text
        onChange(text.toIntOrNull() ?: 0)
      }, range, count, step, textState)
    }
  }
}

/** A field label in the label style; highlighted labels take the primary colour. */
class SectionLabelContent(private val color: Color, private val style: TextStyle, private val highlighted: Boolean, private val text: String) :
  Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    Text(text, color = color, style = style)
  }
}

/**
 * Trailing captions of the form's fields: kind 0 sits on Sets while sets vary (the number of
 * rows), kind 1 on Weight when the unit takes no typed input (the unit logged).
 */
class DraftTrailing(private val draft: SetEditorDraft, private val kind: Int) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    val text = if (kind == 0) "${draft.setRows.size} rows" else unitLabel(draft.weightUnit)
    Text(text, style = AppTypography.caption)
  }
}

/** Trailing captions that need no draft. */
object SetEditorTrailings {
  private fun caption(key: Int, text: String): ComposableLambda =
    composableLambdaInstance(key, false, object : Function2<Composer, Int, Unit> {
      override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) { Text(text, style = AppTypography.caption) }
    })

  @JvmField val singleReps = caption(1, "Single reps")
  @JvmField val repRange = caption(2, "Rep range")
  @JvmField val weightUnit = caption(3, "Unit")
  @JvmField val eachSet = caption(4, "Per set")
}

/** The Weight field's trailing in percentage mode: what the percentage is of. */
class PercentageTrailing(private val draft: SetEditorDraft, private val enabled: Boolean, private val repsLabel: String) :
  Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    Text("% of 1RM", style = AppTypography.caption)
  }
}

/**
 * The draft's plain fields by kind: 0 the set count (1 to 100), 6 the cue text, 7 rest after the
 * exercise (a switch, then its seconds). Every edit goes through [emitDraft].
 */
class DraftFieldContent(private val draft: SetEditorDraft, private val onChange: (SetEditorDraft) -> Unit, private val kind: Int) :
  Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    when (kind) {
      0 -> stepperField("Sets", draft.sets, 1..100, 1, ExerciseFieldUpdater(draft, onChange, 1), currentComposer, 0, 0)
      6 -> OutlinedTextField(
        value = draft.notes,
        onValueChange = ExerciseFieldUpdater(draft, onChange, 11),
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text("Cue") },
      )
      else -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        switchField(0, currentComposer, "Rest", ExerciseFieldUpdater(draft, onChange, 8), draft.restEnabled)
        if (draft.restEnabled) {
          stepperField("Seconds", draft.restSeconds, 0..3600, 15, ExerciseFieldUpdater(draft, onChange, 17), currentComposer, 0, 0)
        }
      }
    }
  }
}

/**
 * The sets while they vary: the first commit's table ([BuilderSectionContent] kind 2), a header
 * naming the columns, then one row per set whose edit replaces that row in the draft.
 */
class EachSetContent(
  private val section: WorkoutSection, private val draft: SetEditorDraft, private val onChange: (SetEditorDraft) -> Unit,
  private val kind: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) = drawComposable(composer, changed) {
    Column { BuilderSectionContent(section, draft, onChange, kind)(this, currentComposer, 0) }
  }
}
