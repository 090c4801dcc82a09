/*
 * Bundles the screen state for one exercise of a workout: its WorkoutItemFull, its position and
 * navigation flags, per-set text lists, the note and the Rx selection. The getters and
 * weightFactor read item.item again on each access, so a copy with a different item gives new
 * derived values.
 */
package com.ralnodor.app.feature.workout

import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.isWeighted
import com.ralnodor.app.data.model.getRepsMode
import com.ralnodor.app.data.model.getWeightMode
import kotlin.math.max
import app.data2.WorkoutItemFull

data class ExerciseUi(
    val item: WorkoutItemFull,
    val title: String,
    val index: Int,
    val count: Int,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
    val showsSummary: Boolean,
    val elapsedLabel: String?,
    val weightTexts: List<String>,
    val repsTexts: List<String>,
    val leftWeightTexts: List<String>,
    val rightWeightTexts: List<String>,
    val plannedWeights: List<String>,
    val focused: Boolean,
    /** Sentido de la transición entre ejercicios. */
    val forward: Boolean,
    val pendingRepsPrompt: Int?,
    val savedNote: String,
    val rxCaption: String?,
    val rx: RxGender?,
) {
    /**
     * Never below one: sets = 0 or a negative count still gives a single set row.
     */
    val setCount get() = max(item.item.sets, 1)
    val usesReps get() = item.item.getRepsMode() == RepsMode.Reps
    val isTimed get() = item.item.isWeighted
    /** Ancho ancho solo si hay peso con carga para ambos géneros y no se eligió RX. */
    fun weightFactor(): Dp {
        val itm = item.item
        // For example, a weighted item with weight 60.0, weightWomen 40.0 and rx null gives
        // WideColumnWidth; a null or zero weight for either falls back to ColumnWidth.
        val differs = itm.getWeightMode() == WeightMode.Weighted
            && (itm.weight ?: 0.0) > 0 && (itm.weightWomen ?: 0.0) > 0 && rx == null
        return if (differs) WideColumnWidth else ColumnWidth
    }
    val timeSeconds: Int?
        get() = if (item.item.getRepsMode() == RepsMode.Time) item.item.durationSeconds?.takeIf { it > 0 } else null
}
