/*
 * Runs one of fifteen click handlers, each calling onAction directly or under a condition on
 * flagState. Cases 0–2 call onAction only when the flag is false; case 10 and the default call it
 * only when the flag is true. Cases 3, 7, 8, 9 and 13 set the flag to false first, and cases 4–6
 * pass it to setFlag with false first. Every case except 9 forces onAction with !!, which throws
 * NullPointerException when it is null.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.program.builder.inputAllowed
import com.ralnodor.app.feature.program.builder.setFlag
import com.ralnodor.app.feature.program.builder.shortDateFormatter
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.feature.social.waivers.StateSetter
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.workout.ColumnWidth
import kotlinx.coroutines.Job

// Click handlers sharing one class; caseId selects which one runs.
class ExcelColumns(
	private val onAction: (() -> Unit)?,
	private val flagState: MutableState<Any?>,
	private val caseId: Int,
) : () -> Unit {

	@Suppress("UNCHECKED_CAST")
	override fun invoke() {
		when (caseId) {
			0 -> {
				// flagState must hold a Boolean; null or any other type throws on the cast.
				if ((flagState.value as Boolean).not()) onAction!!()
			}

			1 -> {
				if ((flagState.value as Boolean).not()) onAction!!()
			}

			2 -> {
				if ((flagState.value as Boolean).not()) onAction!!()
			}

			3 -> {
				inputAllowed
                flagState.value = false
                onAction!!()
            }

			4 -> {
				setFlag(flagState as MutableState<Boolean>, false)
                onAction!!()
            }

			5 -> {
				setFlag(flagState as MutableState<Boolean>, false)
                onAction!!()
            }

			6 -> {
				setFlag(flagState as MutableState<Boolean>, false)
                onAction!!()
            }

			7 -> {
				shortDateFormatter
                flagState.value = false
                onAction!!()
                // Haptics.heavy runs only after onAction returns.
                Haptics.heavy()
            }

			8 -> {
				flagState.value = false
                onAction!!()
            }

			9 -> {
				flagState.value = false
                // The only case that skips a null onAction instead of throwing.
                onAction?.invoke()
            }

			10 -> {
				if (flagState.value as Boolean) onAction!!()
			}

			11 -> {
				ViewFlasher.flashPrimary()
                PlateCalculatorStore.settingsState
                // Settings are changed through a StateSetter with case 12 over flagState, after
                // the primary flash and before onAction.
                PlateCalculatorStore.updateSettings(StateSetter(flagState, 12) as (com.ralnodor.app.feature.tools.lifting.PlateSettings) -> com.ralnodor.app.feature.tools.lifting.PlateSettings)
                onAction!!()
            }

			12 -> {
                // Here flagState holds a Job or null; a pending job is cancelled before onAction
                // runs, and null skips the cancel.
                val job = flagState.value as Job?
                job?.cancel()
                onAction!!()
            }

			13 -> {
                flagState.value = false
                onAction!!()
            }

			else -> {
                ColumnWidth
                if (flagState.value as Boolean) onAction!!()
            }
		}
	}
}
