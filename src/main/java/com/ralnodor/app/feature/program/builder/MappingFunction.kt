/*
 * Acts as one function object whose behaviour is fixed by caseIndex at construction. Each call
 * casts its argument to the type that case expects. It then either returns a derived value
 * (labels, names, formatted strings, negated numbers) or performs a side effect and returns Unit.
 * The side effects edit or save the shared WorkoutDraft, set its saving flag, or trigger haptics
 * and navigation.
 */
package com.ralnodor.app.feature.program.builder

import androidx.compose.ui.graphics.a
import androidx.compose.ui.graphics.GraphicsLayerScope
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.WEIGHT_UNITS
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.getExerciseName
import app.data2.WorkoutFull
import app.data2.WorkoutItemFull
import com.ralnodor.app.feature.program.draft.WorkoutDraft
import com.ralnodor.app.feature.program.hero.HeroListFilter
import com.ralnodor.app.feature.program.hero.HeroWOD
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.nav.TabNavigator
import java.time.LocalDate
import java.util.Locale
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlin.text.MatchResult

class `MappingFunction`(val caseIndex: Int) : (Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?): Any? = when (caseIndex) {
  // Reverses JsonDateParser's conversion by dividing milliseconds by 1000 and subtracting the
  // reference offset, then emits a quoted-key fragment; key k with 978307200000 yields "k":0.0.
  0 -> {
    val entry = input as Map.Entry<String, Long>
    val key = entry.key
    val value = entry.value
    "${JsonPrimitive(key).toString()}:${value / 1000.0 - 978307200L}"
  }

  // Lowercasing with Locale.ROOT makes the lookup case-insensitive and independent of the device
  // locale, so "KG" and "kg" test the same.
  1 -> {
    val unit = input as String
    unit.lowercase(Locale.ROOT) in WEIGHT_UNITS
  }

  2 -> {
    val mode = input as RepsMode
    mode.displayName
  }

  3 -> {
    val mode = input as WeightMode
    mode.displayName
  }

  // Does nothing when no draft is open; otherwise replaces the item with the same id, refreshes
  // the editor, then writes the draft to file.
  4 -> {
    val item = input as WorkoutItemEntity
    WorkoutDraft.draft?.let { editor ->
      editor.updateItem(item.id) { item }
      editor.refresh()
      WorkoutDraft.saveToFile()
    }
    Unit
  }

  // Stores the date as an epoch-day count, so 1970-01-02 becomes 1.
  5 -> {
    val date = input as LocalDate
    WorkoutDraft.draft?.let { editor ->
      editor.setWorkout(editor.workout.copy(date = date.toEpochDay()))
      WorkoutDraft.saveToFile()
    }
    Unit
  }

  6 -> {
    input as String?
    Unit // no-op
  }

  7 -> {
    input as String
    Unit // no-op
  }

  8 -> {
    input as Long
    Unit // no-op
  }

  9 -> {
    input as String
    Unit // no-op
  }

  10 -> {
    val part = input as BodyPart
    part.displayName
  }

  11 -> {
    val scope = input as GraphicsLayerScope
    (scope as GraphicsLayerScope).a(0f)
    Unit
  }

  12 -> {
    val builder = input as JsonBuilder
    builder.ignoreUnknownKeys = true
    Unit
  }

  13 -> {
    val wod = input as HeroWOD
    wod.slug
  }

  14 -> {
    val filter = input as HeroListFilter
    filter.title
  }

  15 -> {
    val exercise = input as ExerciseEntity
    exercise.name
  }

  16 -> {
    val exercise = input as ExerciseEntity
    exercise.equipment
  }

  17 -> {
    val exercise = input as ExerciseEntity
    exercise.name
  }

  18 -> {
    val exercise = input as ExerciseEntity
    exercise.equipment
  }

  19 -> {
    val full = input as WorkoutFull
    Haptics.click()
    TabNavigator.openWorkoutEditor(full.workout.id)
    Unit
  }

  20 -> {
    input as ExerciseEntity
    Unit // no-op
  }

  21 -> {
    val flag = input as Boolean
    WorkoutDraft.savingState.value = flag
    Unit
  }

  22 -> {
    val id = input as String
    WorkoutDraft.removeItem(id)
    Haptics.click()
    Unit
  }

  23 -> {
    val full = input as WorkoutItemFull
    full.getExerciseName()
  }

  // Yields null when the matched text is not an integer or exceeds the Int range.
  24 -> {
    val result = input as MatchResult
    result.value.toIntOrNull()
  }

  25 -> {
    val builder = input as JsonBuilder
    builder.ignoreUnknownKeys = true
    Unit
  }

  26 -> {
    // Negative bytes print as their unsigned two-digit form, so -1 gives "ff" and 10 gives "0a".
    val byte = input as Byte
    "%02x".format(byte)
  }

  27 -> {
    // Int.MIN_VALUE overflows and comes back unchanged.
    val value = input as Int
    -value
  }

  28 -> {
    val value = input as Int
    -value
  }

  else -> {
    // Every index outside 0..28 lands here, mapping true to kg and false to lb.
    val metric = input as Boolean
    if (metric) "kg" else "lb"
  }
  }
}
