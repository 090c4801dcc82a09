/*
 * Runs one click action chosen by caseIndex, casting state, primary and payload to whatever that
 * case needs. Every caller must pass arguments that match its case, or a cast throws. Several
 * cases fire a haptic first and then call a callback or update a Compose state. Cases 0 and 1 set
 * a Boolean state to true before launching suspend work on the given scope, while cases 9, 12 and
 * the last clear a Boolean state before calling back.
 */
package com.ralnodor.app.feature.prs.ui

import androidx.compose.runtime.MutableState
import com.ralnodor.app.AppContainer
import com.ralnodor.app.feature.prs.data.PerformanceStore
import com.ralnodor.app.feature.prs.model.PerformanceAthlete
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import java.time.Instant
import java.time.ZoneOffset
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click actions shared by the PR screens; [caseIndex] selects which action runs. */
class ScreenActionLambda(
    private val caseIndex: Int,
    private val state: Any?,
    private val primary: Any?,
    private val payload: Any?
) : () -> Unit {

    /**
     * Alternate argument order, with primary first and caseIndex last; it maps straight onto the
     * primary constructor.
     */
    constructor(primary: Any?, state: Any?, payload: Any?, caseIndex: Int) : this(caseIndex, state, primary, payload)

    override fun invoke() {
        when (caseIndex) {
            0 -> {
                (state as MutableState<Boolean>).value = true
                // The key may be null and is passed on as is, together with the same Boolean
                // state, to the launched runMetricDetailAction.
                val metricKey = payload as String?
                (primary as kotlinx.coroutines.CoroutineScope).launch {
                    runMetricDetailAction(metricKey, state)
                }
            }

            1 -> {
                (state as MutableState<Boolean>).value = true
                val athlete = payload as PerformanceAthlete?
                (primary as kotlinx.coroutines.CoroutineScope).launch {
                    // The same Boolean state is handed to refreshPerformanceData along with a
                    // possibly null athlete.
                    refreshPerformanceData(athlete, state as MutableState<Boolean>)
                }
            }

            2 -> {
                (primary as HapticHelper).performHaptic(4)
                (state as (String) -> Unit).invoke((payload as PerformanceAthlete).athleteId)
            }

            3 -> {
                (primary as HapticHelper).performConfirmHaptic()
                (payload as (List<Any?>) -> Unit).invoke((state as MutableState<List<Any?>>).value)
            }

            4 -> {
                // The entry is deleted before the reject haptic and the closing callback, so the
                // callback runs only after the delete call returns.
                PerformanceStore.deleteResult(primary as PerformanceEntry)
                (state as HapticHelper).performRejectHaptic()
                (payload as () -> Unit).invoke()
            }

            5 -> {
                (primary as HapticHelper).performHaptic(3)
                (state as androidx.compose.ui.focus.FocusManager).clearFocus()
                (payload as () -> Unit).invoke()
            }

            6 -> {
                // Selected epoch millis are read as a UTC date; no selection runs the fallback.
                (primary as androidx.compose.material3.DatePickerState).selectedDateMillis?.let { millis ->
                    (payload as (LocalDate?) -> Unit).invoke(
                        Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate()
                    )
                } ?: (state as () -> Unit).invoke()
            }

            7 -> {
                (primary as HapticHelper).performHaptic(3)
                (state as MetricCallbacks).onUnit(payload as PerformanceEntry)
            }

            8 -> {
                (primary as HapticHelper).performHaptic(3)
                // A key must already be selected here; a null value throws NullPointerException.
                val metricKey = (state as MutableState<String?>).value!!
                val next = !(payload as MutableState<Boolean>).value
                // Stores the inverse of the current toggle under a per-metric key. For example,
                // key squat with the toggle false stores true at performanceThresholds.squat. The
                // toggle state itself is not changed here.
                AppContainer.prefs.setBoolean("performanceThresholds.$metricKey", next)
            }

            // The flag is cleared before the payload is forwarded, so the callback already sees it
            // as false.
            9 -> {
                (state as MutableState<Boolean>).value = false
                (primary as (Any?) -> Unit).invoke(payload)
            }

            10 -> {
                (primary as HapticHelper).performHaptic(4)
                (state as (PerformanceMetric) -> Unit).invoke(payload as PerformanceMetric)
            }

            11 -> {
                (primary as HapticHelper).performHaptic(3)
                (((state as androidx.compose.runtime.r_2).f as (PerformanceMetric) -> Unit).invoke(payload as PerformanceMetric))
            }

            12 -> {
                (state as MutableState<Boolean>).value = false
                (primary as (PerformanceUnitSystem) -> Unit).invoke(payload as PerformanceUnitSystem)
            }

            else -> {
                (state as MutableState<Boolean>).value = false
                ((primary as androidx.compose.runtime.r_2).h as (PerformanceMetric) -> Unit).invoke(payload as PerformanceMetric)
            }
        }
    }
}
