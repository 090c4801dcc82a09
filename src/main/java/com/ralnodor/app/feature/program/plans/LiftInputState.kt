package com.ralnodor.app.feature.program.plans

import androidx.compose.runtime.mutableStateOf
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.parseLoadUnit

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
    val loadUnit: LoadUnit = parseLoadUnit(unit)

    /**
     * Keyed by lift; a repeated lift name keeps only one entry.
     */
    val liftDrafts = mutableStateOf(lifts.associateWith { "" })

    val liftInputs = mutableStateOf(lifts.associateWith { "" })

    /** The texts entered now, by lift. */
    val inputs: Map<String, String> get() = liftInputs.value

    val selectedLifts = mutableStateOf(setOf<String>())
}
