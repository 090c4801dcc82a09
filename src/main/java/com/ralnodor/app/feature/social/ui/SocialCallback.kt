/*
 * Packs many small UI actions into one no-argument function object: it captures an integer kind
 * and two untyped values, and each call casts those values to whatever the chosen branch expects.
 * Branches cover selection, waiver signing, gym timer and plate calculator inputs, workout item
 * and block actions, tab navigation setup, haptic taps and serializer lookups. Only the captured
 * values are kept, so a kind paired with mismatched values fails when invoked, at its casts.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.runtime.c_2
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import K.a
import com.ralnodor.app.feature.calendar.CalendarCallbacks
import com.ralnodor.app.feature.calendar.SourceChoice as WorkoutSelection
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockSection
import com.ralnodor.app.data.model.GroupItem
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.RepsMode
import com.ralnodor.app.data.model.StandaloneItem
import com.ralnodor.app.data.model.WeightMode
import com.ralnodor.app.data.model.hasWeight
import com.ralnodor.app.data.model.isItemComplete
import com.ralnodor.app.data.model.isWorkoutComplete
import com.ralnodor.app.data.model.repsAt
import com.ralnodor.app.data.model.repsMode
import com.ralnodor.app.data.model.weightMode
import com.ralnodor.app.feature.prs.ui.PlateCalculatorScreenActions
import com.ralnodor.app.feature.social.waivers.WaiverRosterEntry as SignedWaiver
import com.ralnodor.app.feature.social.waivers.SigningForm
import com.ralnodor.app.feature.social.waivers.SigningStep
import com.ralnodor.app.feature.social.waivers.Outstanding as WaiverRow
import com.ralnodor.app.feature.social.waivers.WaiverSignature
import com.ralnodor.app.feature.social.waivers.MyProfile as WaiverSigner
import com.ralnodor.app.feature.tools.lifting.PlateAppearance
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.timer.GymTimerConfig
import com.ralnodor.app.feature.workout.Haptics
import com.ralnodor.app.feature.workout.ItemIdLambda as OpenExerciseAction
import com.ralnodor.app.feature.workout.WorkoutExerciseRoute
import com.ralnodor.app.feature.workout.WorkoutItemEditor
import com.ralnodor.app.feature.workout.WorkoutScreenActions
import com.ralnodor.app.feature.workout.WorkoutScreenCallbacks
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import com.ralnodor.app.ui.components.SelectionEntry
import com.ralnodor.app.ui.components.SelectionStore
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import kotlinx.serialization.json.internal.JsonNamesMapCalls as JsonNamesMapKt
import app.lifting.BarState
import app.lifting.BarbellLoads
import app.lifting.Plate as Plate2
import app.prefs.AppPrefs as AthleteUi
import plates.PlateActions
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.hapticfeedback.HapticFeedback

/**
 * Runs one of several small callbacks, chosen by [kind], on the two captured values.
 */
class SocialCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {

    /**
     * Takes the function before the captured value and the kind last, storing the function as
     * second, which is where branches such as 19 expect a callable.
     */
    constructor(function: Function1<*, *>, first: Any?, kind: Int) : this(kind, first, function)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val entry = first as SelectionEntry
            // The store is updated before the callback receives the same item.
            SelectionStore.select(entry.item)
            (second as (Rect) -> Unit)(entry.item)
        }
        1 -> {
            val signer = first as WaiverSigner
            // Only a signer who is not an adult is moved to the Guardian step; otherwise the form
            // is left as it is.
            if (!signer.isAdult()) {
                val state = second as MutableState<SigningForm>
                state.value = state.value.copy(step = SigningStep.Guardian)
            }
            Unit
        }
        2 -> (second as (WaiverSignature) -> Unit)(first as WaiverSignature)
        3 -> {
            val entry = (first as WaiverRow).entry
            val onContinue = second as (SignedWaiver) -> Unit
            onContinue(entry)
        }
        4 -> {
            val prefs = first as AthleteUi?
            val stored = GymTimerConfig.decode(prefs?.prefs?.getString("gymTimerConfig", null))
            // Precedence: an explicit config in second, then the stored one, then defaults.
            val config = (second as GymTimerConfig?)
                ?: stored
                ?: GymTimerConfig()
            val wheels = config.snappedToWheels
            c_2.C(wheels.encoded)
        }
        5 -> {
            // Any failure reading the saved max becomes 0.0, which the choice below treats the
            // same as having none.
            val savedRm = runCatching { AppContainer.prefs.lastMaxFlow(0.0).value }.getOrDefault(0.0)
            val typed = first as Double?

            // Whole values print without decimals; values that aren't finite show as 0.
            fun formatLoad(value: Double): String = when {
                value.isInfinite() || value.isNaN() -> "0"
                // 225.0 prints as 225 and 102.5 as 102.5; magnitudes at or above 1E15 take the
                // one-decimal path instead of Long conversion.
                value == floor(value) && abs(value) < 1E15 -> value.toLong().toString()
                else -> String.format(Locale.US, "%.1f", value)
            }

            c_2.C(
                when {
                    // A positive typed value wins; the saved max is used only when second is null,
                    // so with typed null and second set the result is an empty string.
                    typed != null && typed > 0.0 -> formatLoad(typed)
                    second == null && savedRm > 0.0 -> formatLoad(savedRm)
                    else -> ""
                }
            )
        }
        6 -> {
            val settings = PlateCalculatorStore.settings.value
            val typed = first as Double?
            if (typed != null && typed > 0.0) {
                // A null unit means the entry is taken to be in the calculator's unit.
                val entryUnit = second as LoadUnit? ?: settings.unit
                // A value in another unit is converted and passed through roundUpToLoad; a
                // matching unit is used unchanged.
                val entryNormalised = if (entryUnit != settings.unit)
                    BarbellLoads.roundUpToLoad(
                        entryUnit.convert(typed, settings.unit),
                        settings,
                    )
                else typed
                // The target is applied to a fresh BarState rather than to any existing one.
                c_2.C(BarbellLoads.withTarget(BarState(), entryNormalised, settings))
            } else {
                // Null, zero or negative input yields an empty BarState.
                c_2.C(BarState())
            }
        }
        7 -> (first as PlateCalculatorScreenActions).onSelect(second as PlateAppearance)
        8 -> (first as PlateCalculatorScreenActions).onTogglePlate(second as Plate2)
        9 -> (first as PlateActions).onReset(second as LoadUnit)
        10 -> {
            // A null score is dropped without calling the callback.
            val value = first as BlockScore?
            if (value != null) (second as (BlockScore) -> Unit)(value)
            Unit
        }
        11 -> {
            val value = second as WorkoutSelection
            (first as CalendarCallbacks).onSelectSource(value)
        }
        12 -> {
            // The open action is built first but only invoked at the end, if at all.
            val open = OpenExerciseAction(second as WorkoutExerciseRoute, 1)
            val vm = first as WorkoutItemEditor
            // Pending edits are flushed and pausing is cleared before completion is read below.
            vm.flushPending()
            vm.setPaused(false)
            // Captured before a set is completed, so the final check can tell whether this call
            // finished the workout.
            val wasComplete = vm.fullWorkout.value?.isWorkoutComplete() == true
            val item = vm.currentItem
            var stayForPrompt = false
            // A missing or already complete item only gets a click.
            if (item != null && !item.isItemComplete()) {
                // A set counts once it carries the values its weight and reps modes ask for.
                val hasEntries = vm.allowEmptySets || (0 until maxOf(item.sets, 1)).count { index ->
                    if (item.weightMode() == WeightMode.Weighted && !item.hasWeight(index)) {
                        false
                    } else if (item.repsMode() == RepsMode.Reps && item.repsAt(index) == null) {
                        false
                    } else {
                        // A set that passes both checks counts only if the item is weighted or
                        // counts reps, so an item using neither never qualifies unless
                        // allowEmptySets is on; with zero sets, index 0 is still checked.
                        item.weightMode() == WeightMode.Weighted || item.repsMode() == RepsMode.Reps
                    }
                } > 0
                if (hasEntries) {
                    vm.completeSet()
                    // Completing a set may raise a reps prompt, in which case the screen stays
                    // put.
                    stayForPrompt = vm.repsPromptIndex.value != null
                } else {
                    Haptics.click()
                }
            } else {
                Haptics.click()
            }
            // Move on unless a prompt is pending or this save just finished the whole workout.
            if (!stayForPrompt && (wasComplete || vm.fullWorkout.value?.isWorkoutComplete() != true)) open.invoke()
            Unit
        }
        13 -> {
            val back = first as () -> Unit
            val actions = second as WorkoutScreenActions
            // back runs before the actions' onClose.
            back()
            actions.onClose()
        }
        14 -> {
            val row = second as StandaloneItem
            (first as WorkoutScreenCallbacks).onOpenItem(row.item.item.id)
        }
        15 -> {
            val g = first as GroupItem
            (second as (String) -> Unit)(g.group.id)
        }
        16 -> {
            val firstArg = second as MutableState<List<String>>
            val current = firstArg.value
            val section = first as BlockSection
            Haptics.tick()
            val id = section.block.blockId
            // Toggles membership: with current [a], id a gives [] and id b gives [a, b].
            firstArg.value = if (id in current) current - id else current + id
            Unit
        }
        17 -> {
            val listener = first as WorkoutScreenCallbacks
            val section = second as BlockSection
            listener.onSeeWhiteboard(section.block.blockId, section.title)
        }
        // Registers the tab's controller and runs the actions that were queued for it.
        18 -> {
            val tab = first as AppTab
            val controller = second as NavHostController
            TabNavigator.tabControllers[tab] = controller
            // Removing the queue before running it means each queued action runs once, against the
            // newly stored controller.
            TabNavigator.pendingActions.remove(tab)?.forEach { it(controller) }
            Unit
        }
        // Applies the stored function to first and returns its result.
        19 -> (second as (Any?) -> Any?)(first)
        // The haptic call on first happens before the callback in second.
        20 -> {
            (first as HapticFeedback).a(0)
            (second as () -> Unit)()
        }
        // Kinds 21 and 23 read the descriptor of second, kind 22 that of first.
        21 -> (second as KSerializer<*>).descriptor
        22 -> (first as KSerializer<*>).descriptor
        23 -> (second as KSerializer<*>).descriptor
        // Kind 24 pairs the descriptor with a Json instance, and every other unlisted kind with a
        // naming strategy, for the two JsonNamesMapKt calls.
        24 -> JsonNamesMapKt.a(first as SerialDescriptor, second as Json)
        else -> JsonNamesMapKt.b(first as SerialDescriptor, second as JsonNamingStrategy)
    }
}
