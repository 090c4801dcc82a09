/*
 * Writes a value into one shared MutableState, with kind choosing the cast and any input cleanup.
 * Most kinds cast and store the value directly, while kinds 1 and 5 normalize a typed code first.
 * A value of the wrong type for the kind throws ClassCastException and nothing is stored.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.feature.gym.PickerTab
import com.ralnodor.app.feature.gym.model.GymGroup
import com.ralnodor.app.feature.gym.model.LeaderboardChoice
import app.gym.model.GymRosterEntry
import com.ralnodor.app.nav.SendTarget
import androidx.compose.runtime.MutableState

/** Writes an input value into [state], selected by [kind]. */
class FieldUpdater(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> state.value = p1 as String
            // Upper-cases the input and keeps only the allowed code characters.
            1 -> state.value = (p1 as String).uppercase()
                .filter { "ABCDEFGHJKMNPQRSTUVWXYZ23456789".contains(it) }
                .take(16)
            2 -> state.value = p1 as String
            3 -> state.value = p1 as String
            4 -> state.value = p1 as String
            // Same filtering as kind 1 but capped at 6 characters, counted after filtering; for
            // example "ab-c1x9q" upper-cases, drops "-" and "1", and stores "ABCX9Q".
            5 -> state.value = (p1 as String).uppercase()
                .filter { "ABCDEFGHJKMNPQRSTUVWXYZ23456789".contains(it) }
                .take(6)
            6 -> state.value = p1 as Boolean
            7 -> state.value = p1 as LeaderboardChoice
            8 -> state.value = p1 as Boolean
            9 -> state.value = p1 as String
            10 -> state.value = p1 as GymRosterEntry
            11 -> state.value = p1 as String
            12 -> state.value = p1 as GymRosterEntry
            13 -> state.value = p1 as GymRosterEntry
            14 -> state.value = p1 as GymGroup
            15 -> state.value = p1 as String
            16 -> state.value = p1 as PickerTab
            17 -> state.value = p1 as SendTarget
            else -> state.value = p1 as Boolean
        }
    }
}
