package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ralnodor.app.data.model.LoadUnit

/**
 * Entry state for [lifts], weighed in [loadUnit].
 *
 * [liftDrafts] and [liftInputs] each hold one text per lift, starting empty, and
 * [selectedLifts] starts empty.
 */
class LiftInputState(val lifts: List<String>, val unit: String) {
    /**
     * Parsed once here; unit is read-only, so a different unit needs a new state.
     */
    val loadUnit: LoadUnit = LoadUnit.parse(unit)

    /**
     * Keyed by lift; a repeated lift name keeps only one entry.
     */
    var liftDrafts by mutableStateOf(lifts.associateWith { "" })

    var liftInputs by mutableStateOf(lifts.associateWith { "" })

    var selectedLifts by mutableStateOf(setOf<String>())
}
