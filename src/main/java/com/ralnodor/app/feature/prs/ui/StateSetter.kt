/*
 * Wraps one MutableState as a one-argument callback, where the kind chooses how the argument is
 * cast before it is stored.
 */
package com.ralnodor.app.feature.prs.ui

import com.ralnodor.app.feature.prs.model.PerformanceBetter
import com.ralnodor.app.feature.prs.model.PerformanceCategory
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.data.LogResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

// Stores the callback's argument in [updater]. Kinds 1 and 9 cap the text at 60,
// kinds 5 and 19 store the focus flag and kind 14 stores true.
class StateSetter(
    updater: MutableState<*>,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * The cast is unchecked, so a state of any type parameter is accepted; the type of the stored
     * value is fixed by the kind alone.
     */
    @Suppress("UNCHECKED_CAST")
    val updater = updater as MutableState<Any?>

    /**
     * Every branch casts p1. An argument of the wrong type, or null for a non-null type, throws
     * before anything is stored, so each caller must pair a kind with the matching argument type.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> updater.value = p1 as String
            1 -> {
                val text = p1 as String
                updater.value = if (io.sentry.config.a_2.D(text) > 60) io.sentry.config.a_2.r(60, text) else text
            }
            2 -> updater.value = p1 as PerformanceCategory
            3 -> updater.value = p1 as PerformanceBetter
            4 -> updater.value = p1 as Boolean
            5 -> updater.value = (p1 as FocusState).isFocused
            6 -> updater.value = p1 as PerformanceEntry
            7 -> updater.value = p1 as PerformanceEntry
            8 -> updater.value = p1 as String
            9 -> {
                val text = p1 as String
                updater.value = if (io.sentry.config.a_2.D(text) > 60) io.sentry.config.a_2.r(60, text) else text
            }
            10 -> updater.value = p1 as PerformanceCategory
            11 -> updater.value = p1 as PerformanceBetter
            12 -> updater.value = p1 as PerformanceMetric
            13 -> updater.value = p1 as String
            14 -> {
                // The LogResult cast only checks the type; the value itself is then dropped.
                p1 as LogResult
                updater.value = true
            }
            // Kind 15 is the only kind that accepts null.
            15 -> updater.value = p1 as String?
            16 -> updater.value = p1 as String
            17 -> updater.value = p1 as Boolean
            18 -> updater.value = p1 as String
            19 -> updater.value = (p1 as FocusState).isFocused
            // Kind 20, and every kind not listed above, including negative kinds, stores a
            // Boolean.
            20 -> updater.value = p1 as Boolean
            else -> updater.value = p1 as Boolean
        }
    }
}
