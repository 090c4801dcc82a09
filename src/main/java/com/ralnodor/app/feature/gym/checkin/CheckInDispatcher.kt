/*
 * Runs one of seven UI actions from a single function object, picking the branch by the variant
 * number and casting five untyped slots to the types that branch needs. Each secondary constructor
 * fixes a variant and moves its arguments into the slots, so what a slot holds depends on the
 * variant, and a slot with the wrong kind of object only fails when the action runs. The branches
 * read and write Compose MutableState holders, PerformanceSessionStore, TimerSession and stored
 * preferences. Several of them call a callback supplied by the caller after their state changes
 * are made.
 */
package com.ralnodor.app.feature.gym.checkin

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.p_2
import com.ralnodor.app.backend.Backend
import com.ralnodor.app.data.hooks.SessionShareContent.Kind
import com.ralnodor.app.feature.gym.GymClassRosterRoute
import com.ralnodor.app.feature.gym.reports.normalizeRange
import com.ralnodor.app.feature.gym.schedule.ClassItem
import com.ralnodor.app.feature.gym.schedule.ClassSession
import com.ralnodor.app.feature.gym.schedule.GymSchedule
import com.ralnodor.app.feature.prs.data.PerformanceSessionStore
import com.ralnodor.app.feature.prs.data.PrBackend
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import com.ralnodor.app.feature.prs.model.PerformanceSession
import com.ralnodor.app.feature.prs.model.PerformanceSessionSummary
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.HapticHelper
import com.ralnodor.app.feature.prs.ui.sessions.SessionPresenter
import com.ralnodor.app.feature.prs.ui.sessions.SessionScreenState
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.feature.tools.timer.GymTimerConfig
import com.ralnodor.app.feature.tools.timer.GymTimerEngine
import com.ralnodor.app.feature.tools.timer.TimerSession
import com.ralnodor.app.feature.tools.timer.TimerWod
import io.sentry.config.a_2
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.builtins.ListSerializer
import app.prefs.AppPrefs
import app.workout.report.Cell
import app.workout.report.Row
import app.workout.report.SessionShareContent as SessionShareCard

/**
 * Any variant outside 0 to 6 falls through to the timer branch at the end of invoke.
 */
@Suppress("UNCHECKED_CAST")
class CheckInDispatcher(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val variant: Int,
) : () -> Unit {
    /**
     * Variant 0 takes b as the scanned id, c as the busy flag, d as the error text, e1 as the
     * check-in result and f as the scope handed to processScan.
     */
    constructor(b: MutableState<*>, c: MutableState<*>, d: MutableState<*>, e1: MutableState<*>, f: CoroutineScope) : this(b, c, d, e1, f, 0)

    /**
     * Variant 5 takes the edited name and notes in the first two slots, the session being edited
     * third, the haptics fourth and the close callback fifth.
     */
    constructor(d: PerformanceSession, e1: HapticHelper, f: () -> Unit, b: MutableState<*>, c: MutableState<*>) : this(b, c, d, e1, f, 5)

    /**
     * Variant 4 takes the title and the planned session id first, the error state third, the
     * haptics fourth and the callback that receives the new session fifth.
     */
    constructor(e1: HapticHelper, f: (PerformanceSession) -> Unit, b: MutableState<*>, c: MutableState<*>, d: MutableState<*>) : this(b, c, d, e1, f, 4)

    /**
     * The variant is passed in, b goes to the first slot and c to f fill the next four, so
     * variants 2, 3 and 6 and the timer branch must come through this constructor or the primary
     * one.
     */
    constructor(c: Any?, d: Any?, e1: Any?, f: Any?, b: MutableState<*>, variant: Int) : this(b, c, d, e1, f, variant)

    /**
     * Variant 1 puts the chosen option string in the fifth slot.
     */
    constructor(f: String, b: MutableState<*>, c: MutableState<*>, d: MutableState<*>, e1: MutableState<*>) : this(b, c, d, e1, f, 1)

    override fun invoke() {
        when (variant) {
            0 -> {
                val guestId = (first as MutableState<String>).value
                processScan(
                    scope = fifth as CoroutineScope,
                    busy = second as MutableState<Boolean>,
                    problem = third as MutableState<String?>,
                    answer = fourth as MutableState<DoorCheckIn?>,
                    scanned = guestId,
                )
            }
            1 -> {
                val firstName = first as MutableState<String>
                val str = fifth as String
                firstName.value = str
                // Choosing either card option also clears the two boolean flags held in the second
                // and third slots.
                if (str == "card_on_file" || str == "card_present") {
                    (second as MutableState<Boolean>).value = false
                    (third as MutableState<Boolean>).value = false
                }
                val paymentMethod = fourth as MutableState<String>
                // Keeps the payment method different from the chosen option by moving it to the
                // first list entry that differs: choosing "cash" switches it to "card_machine",
                // and any other choice switches it to "cash". The four entries are distinct, so
                // first always finds one.
                if (paymentMethod.value == str) {
                    paymentMethod.value = listOf("cash", "card_machine", "cheque", "other")
                        .first { it != str }
                }
            }
            2 -> {
                // Pairs the first two dates as the current selection and passes it with the other
                // three date states to normalizeRange.
                val selection = (first as MutableState<LocalDate>).value to (second as MutableState<LocalDate>).value
                normalizeRange(
                    third as MutableState<LocalDate>,
                    fourth as MutableState<LocalDate>,
                    fifth as MutableState<LocalDate>,
                    selection,
                )
            }
            3 -> {
                // Staff go to the roster route for the class, built from the id string in the
                // fourth slot; anyone else just gets the session selected as a ClassItem.
                val staff = (second as GymSchedule).isStaff
                val session = fifth as ClassSession
                if (staff) {
                    val route = GymClassRosterRoute(fourth as String, session.id)
                    p_2.m(third as NavHostController, route, null, 6)
                } else {
                    (first as MutableState<ClassItem?>).value = ClassItem(session)
                }
            }
            4 -> {
                // If a session is already running, the screen returns to it and no new session is
                // created or planned.
                if (PerformanceSessionStore.currentSession != null) {
                    SessionScreenState.mutableScreen.value = SessionPresenter.Screen.Running
                } else {
                    val title = (first as MutableState<String>).value
                    val plannedSessionId = (second as MutableState<String?>).value
                    // The plan id is matched ignoring case. A missing key, a key for another
                    // account or an unknown id gives a null plan, and the session is still created
                    // without one.
                    val plan = if (plannedSessionId != null) {
                        val key = PrBackend.currentLowerKey()
                        // Plans are only usable when they were loaded for the signed-in account
                        if (key != null && key == PerformanceSessionStore.loadedKey) {
                            PerformanceSessionStore.mutableState.value.plans
                                .firstOrNull { it.id.equals(plannedSessionId, ignoreCase = true) }
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                    val session = PerformanceSessionStore.createSession(name = title, plan = plan)
                    val haptics = fourth as HapticHelper
                    // When createSession returns null, the caller gets a reject haptic and an
                    // error message, and the callback is not called.
                    if (session == null) {
                        haptics.performRejectHaptic()
                        (third as MutableState<String?>).value =
                            "The session couldn't start. Check you're signed in and try again."
                    } else {
                        haptics.performConfirmHaptic()
                        (fifth as (PerformanceSession) -> Unit).invoke(session)
                    }
                }
            }
            5 -> {
                val sessionId = (third as PerformanceSession).id
                val newName = (first as MutableState<String>).value
                val newNotes = (second as MutableState<String?>).value
                // The edit is saved only while the session is still in the store and sanitizeName
                // returns a name. If either is null the save is skipped, but the haptic and the
                // close callback below still run. Notes that are blank after trimming become null,
                // which clears the note.
                PerformanceSessionStore.findSession(sessionId)?.let { session ->
                    PerformanceSessionStore.sanitizeName(newName)?.let { name ->
                        val notes = newNotes
                            ?.trim()
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { a_2.r(500, it) }
                        PerformanceSessionStore.putSession(session.copy(name = name, note = notes))
                    }
                }
                (fourth as HapticHelper).performConfirmHaptic()
                (fifth as () -> Unit).invoke()
            }
            // Builds a share card for the finished session and stores it in the first slot, which
            // is expected to hold a MutableState of the card.
            6 -> {
                (second as HapticHelper).performHaptic(3)
                val session = third as PerformanceSession
                val summary = fourth as PerformanceSessionSummary
                val units = fifth as PerformanceUnitSystem
                val name = session.name
                val startedAt = session.startedAt
                // duration() is divided by 1000 to get whole seconds.
                val durationSeconds = session.duration() / 1000
                val recordCount = summary.personalBests.size
                val groups = summary.results
                // Unmeasured entries count toward totalSets even though they carry no value.
                val totalSets = groups.sumOf { it.attempts.size + it.unmeasuredCount }
                val hasUnmeasured = groups.sumOf { it.unmeasuredCount } > 0
                val rows = groups.map { group ->
                    val movement = group.metric
                    val results = group.attempts
                    val unmeasuredCount = group.unmeasuredCount
                    val total = results.size + unmeasuredCount
                    val measuredCells = results.map { result ->
                        val text = PerformanceFormatter2.formatValue(result.value, movement, units)
                        // Only the cell whose id matches group.latest is marked. It becomes
                        // PersonalBest when the group is one, else Best when the group has more
                        // than one entry; with 3 attempts and no record, the latest cell is Best.
                        val kind = if (result.id != group.latest?.id) {
                            Kind.Normal
                        } else if (group.isPersonalBest) {
                            Kind.PersonalBest
                        } else if (total > 1) {
                            Kind.Best
                        } else {
                            Kind.Normal
                        }
                        Cell(text, kind)
                    }
                    // Unmeasured entries follow the measured ones, each showing the movement's
                    // no-result code.
                    val unmeasuredCells = List(unmeasuredCount) {
                        Cell(PerformanceSession.noResultCode(movement), Kind.Unmeasured)
                    }
                    var cells = measuredCells + unmeasuredCells
                    val label = PerformanceFormatter2.unitLabel(movement.style, units)
                    // Long rows keep five cells, pull a later best into the fifth slot and end with a "+N" cell
                    if (cells.size > 6) {
                        // Rows of up to six cells stay whole. From seven on, the first five stay
                        // and the first best or record cell found at index 5 or later replaces
                        // slot 4, so 8 cells with the best at index 6 become cells 0 to 3, cell 6
                        // and "+3". No row shows more than six cells.
                        val shown = cells.take(5).toMutableList()
                        val bestIndex = cells.indexOfFirst { it.kind == Kind.Best || it.kind == Kind.PersonalBest }
                        if (bestIndex >= 5) {
                            shown[4] = cells[bestIndex]
                        }
                        shown.add(Cell("+${cells.size - 5}", Kind.More))
                        cells = shown
                    }
                    Row(movement.name, label, cells)
                }
                (first as MutableState<SessionShareCard?>).value =
                    SessionShareCard(name, startedAt, durationSeconds, ArrayList(rows), recordCount, totalSets, hasUnmeasured)
            }
            else -> {
                ViewFlasher.flashPrimary()
                // With no AppPrefs in the first slot, both preference writes are skipped, but the
                // timer still starts.
                val config = second as GymTimerConfig
                (first as AppPrefs?)?.prefs?.edit()?.putString("gymTimerConfig", config.encoded)?.let { editor ->
                    val normalized = config
                    val others = (third as List<GymTimerConfig>).filter { it != normalized }
                    // The chosen config goes first, equal copies are dropped and five are kept.
                    // Recents A, B, C, D, E with C chosen become C, A, B, D, E, and a new F gives
                    // F, A, B, C, D.
                    val recents = (listOf(config) + others).take(5)
                    editor.putString(
                        "gymTimerRecents",
                        Backend.json.encodeToString(ListSerializer(GymTimerConfig.serializer()), recents),
                    )?.apply()
                }
                // The current engine is released before the new one replaces it in TimerSession.
                TimerSession.currentTimer()?.release()
                val timer = GymTimerEngine(config)
                TimerSession.activeTimer.value = timer
                TimerSession.selectedTimer.value = fourth as TimerWod?
                TimerSession.isRunning.value = true
                // The engine starts only after its config and the selected workout are set in
                // TimerSession, and the caller's callback runs last.
                timer.start()
                (fifth as () -> Unit).invoke()
            }
        }
    }
}
