/*
 * Implements one zero-argument action whose behaviour is chosen by an integer variant, so a single
 * class can serve as the click callback for measurement, report, shift, onboarding,
 * program-builder, performance-session and plate-calculator screens. Each public constructor
 * either fixes the variant or takes it as a parameter, and stores its arguments in four untyped
 * slots. invoke later casts those slots back according to the variant. A slot whose type does not
 * match what that branch expects throws ClassCastException only when the action runs, not when it
 * is built. Many branches write MutableState values and pass results to a caller-supplied
 * function; variant 0 does the most work, validating a whole measurement form.
 */
package com.ralnodor.app.feature.gym.measurements

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.ralnodor.app.data.db.WorkoutItemEntity
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.gym.reports.ExpiringReport
import com.ralnodor.app.feature.gym.reports.PaymentsGrouping
import com.ralnodor.app.feature.gym.shifts.FixShiftAction
import com.ralnodor.app.feature.gym.shifts.Shift
import com.ralnodor.app.feature.onboarding.OnboardingAccountChoice
import com.ralnodor.app.feature.onboarding.OnboardingAnswers
import com.ralnodor.app.feature.onboarding.finishOnboarding
import com.ralnodor.app.feature.program.builder.BuilderActions
import com.ralnodor.app.feature.program.builder.SetEditorDraft
import com.ralnodor.app.feature.program.builder.BlockPick
import com.ralnodor.app.feature.program.builder.startBlockPick
import com.ralnodor.app.feature.program.draft.BlockDraftItem
import com.ralnodor.app.feature.program.ui.Haptics
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.model.Distance
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.ui.HapticHelper
import com.ralnodor.app.feature.prs.ui.sessions.SessionPresenter
import com.ralnodor.app.feature.prs.ui.sessions.SessionScreenState
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.tools.ui.PlateCalculatorCallbacks
import app.util.Rounding
import app.data2.WorkoutFull

/**
 * Click handler shared by several screens; [variant] selects which action runs
 * and the meaning of [state], [target], [handler] and [extra] depends on it.
 */
class DispatchAction private constructor(
    val variant: Int,
    val state: Any?,
    val target: Any?,
    val handler: Any?,
    val extra: Any?,
) : () -> Unit {

    /**
     * The constructors with no variant parameter each fix one: this one gives 1, the next gives 5,
     * then 3 and 4, and the one further down gives 9. Kotlin overload resolution tells them apart
     * by argument types.
     */
    constructor(state: MutableState<*>, target: MutableState<*>, handler: MutableState<*>, extra: MutableState<*>) :
        this(1, state, target, handler, extra)

    constructor(state: MutableState<*>, handler: Function1<*, *>, target: MutableState<*>, extra: MutableState<*>) :
        this(5, state, target, handler, extra)

    constructor(target: PaymentsGrouping, extra: PaymentsGrouping, handler: Function1<*, *>, state: MutableState<*>) :
        this(3, state, target, handler, extra)

    constructor(target: Shift, state: MutableState<*>, handler: MutableState<*>, extra: MutableState<*>) :
        this(4, state, target, handler, extra)

    /**
     * The three constructors that take an explicit variant (this one and the two below) cover 0,
     * 2, 6–8, 10–12 and the fallback. They differ only in parameter order and declared types.
     */
    constructor(target: Any?, handler: Any?, state: MutableState<*>, extra: MutableState<*>, variant: Int) :
        this(variant, state, target, handler, extra)

    constructor(target: Any?, handler: Any?, extra: Function<*>, state: MutableState<*>, variant: Int) :
        this(variant, state, target, handler, extra)

    constructor(handler: Function1<*, *>, target: BlockScoreKind, state: MutableState<*>, extra: MutableState<*>) :
        this(9, state, target, handler, extra)

    constructor(handler: Function1<*, *>, target: Any?, extra: Any?, state: Any?, variant: Int) :
        this(variant, state, target, handler, extra)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Any variant not listed, including values below 0 or above 12, runs the plate-calculator
        // branch at the end.
        when (variant) {
            0 -> {
                val form = state as MutableState<MeasurementDraft>
                val draft = form.value
                val units = target as MeasureUnits
                // LinkedHashMap keeps the parsed fields in MeasureField.entries order for whoever
                // consumes the result.
                val values = LinkedHashMap<MeasureField, Double>()
                // The labelled run returns the first Problem it finds, so handler receives only
                // one message even when several fields are bad. Fields are checked in
                // MeasureField.entries order, before blood pressure.
                val result = run parse@{
                    for (field in MeasureField.entries) {
                        // A missing or blank entry is skipped rather than treated as an error.
                        val text = (draft.values[field]?.toString() ?: "").trim()
                        if (text.isEmpty()) continue
                        val number = text.toDoubleOrNull()
                        // Zero, negative, NaN and infinite numbers are rejected; for example "0"
                        // or "-3" yields a Problem built from that field's label.
                        if (number == null || number.isInfinite() || number.isNaN() || number <= 0.0) {
                            return@parse Problem(androidx.fragment.app.w.q(field.label, " needs a number."))
                        }
                        val kind = field.kind
                        // Stored values are metric; counts are kept as whole numbers.
                        val converted = if (kind == MeasureKind.Count) {
                            Math.round(number).toDouble()
                        } else {
                            // Imperial weights are divided by 2.2046226218 and imperial lengths
                            // multiplied by 2.54; other kinds keep the typed number. For example,
                            // an imperial length of 10 becomes 25.4 before being passed to roundTo
                            // with 2.
                            var metric = number
                            if (units == MeasureUnits.Imperial) {
                                when (kind) {
                                    MeasureKind.Weight -> metric /= 2.2046226218
                                    MeasureKind.Length -> metric *= 2.54
                                    else -> {}
                                }
                            }
                            MeasureFormat.roundTo(metric, 2)
                        }
                        values[field] = converted
                    }
                    val systolic = draft.systolic.trim()
                    val diastolic = draft.diastolic.trim()
                    // Blood pressure is all or nothing: if either side is filled, both sides must
                    // match DIGITS_REGEX, otherwise the whole form fails.
                    val hasBloodPressure = systolic.isNotEmpty() || diastolic.isNotEmpty()
                    if (hasBloodPressure &&
                        (!MeasureFormat.DIGITS_REGEX.matches(systolic) || !MeasureFormat.DIGITS_REGEX.matches(diastolic))
                    ) {
                        return@parse Problem("Blood pressure needs both numbers.")
                    }
                    // Notes alone are enough to pass; a form with no values, no pressure and blank
                    // notes is refused.
                    if (values.isEmpty() && !hasBloodPressure && draft.notes.isBlank()) {
                        Problem("Enter at least one measurement.")
                    } else {
                        // The pressure numbers are passed only when at least one side was entered;
                        // otherwise both are null.
                        Values(
                            values,
                            if (hasBloodPressure) systolic.toIntOrNull() else null,
                            if (hasBloodPressure) diastolic.toIntOrNull() else null,
                        )
                    }
                }
                // Errors go to handler as text. A valid result goes to extra together with the
                // draft, read again from the state.
                when (result) {
                    is Problem -> (handler as (String) -> Unit)(result.text)
                    is Values ->
                        (extra as (MeasurementDraft, Values) -> Unit)(form.value, result)
                }
            }
            // All four states are reset: the first three to empty strings and extra to Form(null).
            1 -> {
                (state as MutableState<Any?>).value = ""
                (target as MutableState<Any?>).value = ""
                (handler as MutableState<Any?>).value = ""
                (extra as MutableState<Any?>).value = Form(null)
            }
            2 -> {
                // The subject depends on row.kind. Exactly "past_due" selects the payment wording,
                // any kind starting with "contract" the contract wording, and anything else the
                // membership wording. The subject is URI-encoded before it goes into the link.
                val row = extra as ExpiringReport.Row
                val gymName = state as String
                val subject = Uri.encode(
                    if (row.kind == "past_due") "Your payment at " + gymName
                    else if (row.kind.startsWith("contract")) "Your contract at " + gymName
                    else "Your membership at " + gymName
                )
                // target holds the recipient address; handler receives the mailto link built from
                // it and the encoded subject.
                val mailto = androidx.fragment.app.w.u(StringBuilder("mailto:"), target as String, "?subject=", subject)
                (handler as (String) -> Unit)(mailto)
            }
            3 -> {
                (state as MutableState<Any?>).value = false
                val current = extra as PaymentsGrouping
                val picked = target as PaymentsGrouping
                if (picked != current) {
                    (handler as (PaymentsGrouping) -> Unit)(picked)
                }
            }
            4 -> {
                // A FixShiftAction for the shift is stored in extra after state and handler are
                // cleared to empty strings.
                val action = FixShiftAction(target as Shift)
                (state as MutableState<Any?>).value = ""
                (handler as MutableState<Any?>).value = ""
                (extra as MutableState<Any?>).value = action
            }
            5 -> {
                (state as MutableState<Any?>).value = false
                // state is set false before finishOnboarding receives the SignUp choice, the
                // answers state and the boolean state held in extra.
                finishOnboarding(
                    handler as (OnboardingAccountChoice) -> Unit,
                    target as MutableState<OnboardingAnswers>,
                    extra as MutableState<Boolean>,
                    OnboardingAccountChoice.SignUp,
                )
            }
            6 -> {
                // The edited draft is turned into an entity with toEntity on the original item in
                // target. handler receives it, then a haptic click plays, then extra runs.
                val entity: WorkoutItemEntity =
                    (state as MutableState<SetEditorDraft>).value.toEntity(target as WorkoutItemEntity)
                (handler as (WorkoutItemEntity) -> Unit)(entity)
                Haptics.click()
                (extra as () -> Unit)()
            }
            7 -> {
                val block = (target as BlockDraftItem).section.block
                // Starts a block pick for this section's block, using the workout held in handler
                // and the two states.
                startBlockPick(
                    handler as WorkoutFull,
                    state as MutableState<String?>,
                    extra as MutableState<BlockPick?>,
                    block,
                )
            }
            8 -> {
                (state as MutableState<Any?>).value = null
                val selected = extra as MutableState<Set<Any?>>
                val item = target as BlockDraftItem
                // state is cleared and the block id is removed from the selected set before
                // BuilderActions removes the block, so the selection no longer holds its id.
                selected.value = selected.value - item.section.block.blockId
                val block = item.section.block
                (handler as BuilderActions).remove(block.blockId)
            }
            // The picked score kind is passed to handler first; then both boolean states are set
            // false.
            9 -> {
                (handler as (BlockScoreKind) -> Unit)(target as BlockScoreKind)
                (state as MutableState<Any?>).value = false
                (extra as MutableState<Any?>).value = false
            }
            // state receives the value computed from handler's string, and extra becomes true.
            10 -> {
                (target as HapticHelper).performHaptic(3)
                (state as MutableState<Any?>).value = io.sentry.config.a_2.r(60, handler as String)
                (extra as MutableState<Any?>).value = true
            }
            // state is set false and the Distance from handler is stored in extra.
            11 -> {
                (target as HapticHelper).performHaptic(4)
                (state as MutableState<Any?>).value = false
                (extra as MutableState<Any?>).value = handler as Distance
            }
            12 -> {
                // The dialog flag is cleared in every case. Resuming happens only when no session
                // is running and the stored session with this id counts as recently ended.
                PrsComposables.setDialogVisible(state as MutableState<Boolean>, false)
                val sessionId = (target as PerformanceSession).id
                if (PerformanceSessionStore.runningSession() == null) {
                    val session = PerformanceSessionStore.findSession(sessionId)
                    if (session != null && PerformanceSessionStore.isRecentlyEnded(session)) {
                        // Saves a copy with endedAtText cleared, then signals success through
                        // handler.
                        PerformanceSessionStore.saveSession(session.copy(endedAtText = null))
                        (handler as HapticHelper).success()
                        // extra may be null; in that case the shared session screen is switched to
                        // Running instead.
                        val onResumed = extra as (() -> Unit)?
                        if (onResumed != null) {
                            onResumed()
                        } else {
                            SessionScreenState.mutableScreen.value = SessionPresenter.Screen.Running
                        }
                    }
                }
            }
            else -> {
                val typed = io.ktor.util.pipeline.i.E0((state as MutableState<String>).value)
                // A null or negative result leaves the target unchanged. So does a value at or
                // above 1500 for Lb, or 700 for any other unit.
                if (typed != null && typed >= 0.0) {
                    val unit = target as LoadUnit
                    if (typed < (if (unit == LoadUnit.Lb) 1500.0 else 700.0)) {
                        val callbacks = handler as PlateCalculatorCallbacks
                        // Snap to the nearest quarter unit.
                        val snapped: Double = Rounding.round(typed / 0.25) * 0.25
                        callbacks.onTargetChange(snapped)
                    }
                }
                (extra as MutableState<Any?>).value = false
            }
        }
    }
}
