/*
 * Writes a picked input into two Compose states, with kind choosing how. The picked object, or a
 * metric looked up by key, goes to valueState, and a key, a default flag or false goes to
 * secondaryState, always in that order. Each cast assumes the value matches its kind, so a
 * mismatched value throws ClassCastException.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.prs.model.PerformanceCatalogRepository
import com.ralnodor.app.feature.prs.model.PerformanceInputStyle
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import java.time.LocalDate

class InputStateUpdater(
    valueState: MutableState<*>,
    secondaryState: MutableState<*>,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * The states arrive with unknown type arguments and are cast unchecked so that any value can
     * be assigned; a wrong type fails only where it is later read.
     */
    @Suppress("UNCHECKED_CAST")
    private val valueState = valueState as MutableState<Any?>
    @Suppress("UNCHECKED_CAST")
    private val secondaryState = secondaryState as MutableState<Any?>

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val metric = value as PerformanceMetric
                valueState.value = metric
                secondaryState.value = metric.key
            }

            1 -> {
                val style = value as PerformanceInputStyle
                valueState.value = style
                secondaryState.value = style.defaultBetter
            }

            2 -> {
                valueState.value = value as String?
                secondaryState.value = false
            }

            3 -> {
                val metricKey = value as String
                // The state stores whatever findPerformance returns for the key, paired with the
                // raw key.
                valueState.value = PerformanceCatalogRepository.findPerformance(metricKey)
                secondaryState.value = metricKey
            }

            else -> {
                valueState.value = value as LocalDate
                secondaryState.value = false
            }
        }
    }
}
