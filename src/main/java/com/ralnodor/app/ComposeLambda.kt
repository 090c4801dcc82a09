/*
 * Supplies the drawn content for many composable slots through one Function2, choosing the branch
 * by the integer kind and casting the two captured values to whatever that branch needs. Each call
 * gets a composer and a changed-flags number. Every branch first tests those flags against the
 * composer, and then either calls Q() or reads fields from first and second and passes them to a
 * screen, text, section, timer-chip or plate-calculator composable. The branches that remember a
 * callback (1, 15 and 28) do so between W(key) and q(false), and store a new value with g0 when
 * the slot lookup is empty. Branches 15, 18 and 27 emit a layout node inline and end it with
 * q(true).
 */
package com.ralnodor.app

import androidx.compose.runtime.*
import actions.ActionIcons
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.h0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.graphics.SolidColor
import com.ralnodor.app.data.model.BodyPart
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.getDate
import com.ralnodor.app.data.model.parseLoadUnit
import com.ralnodor.app.feature.calendar.CalendarComposables
import com.ralnodor.app.feature.calendar.CalendarStateAction
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.calendar.WorkoutCard
import com.ralnodor.app.feature.gym.GymAddGuestRoute
import com.ralnodor.app.feature.gym.GymAnnouncementDetailRoute
import com.ralnodor.app.feature.gym.GymBrandingRoute
import com.ralnodor.app.feature.gym.GymClassRosterRoute
import com.ralnodor.app.feature.gym.GymCollectionRoute
import com.ralnodor.app.feature.gym.GymMeasurementsRoute
import com.ralnodor.app.feature.gym.GymMemberDetailRoute
import com.ralnodor.app.feature.gym.GymReceiptRoute
import com.ralnodor.app.feature.gym.GymSendWorkout
import com.ralnodor.app.feature.gym.GymBrandingScreen
import com.ralnodor.app.feature.gym.collections.CollectionItemScreen
import com.ralnodor.app.feature.gym.desk.AddGuestScreen
import com.ralnodor.app.feature.gym.desk.ReceiptScreen
import com.ralnodor.app.feature.gym.measurements.MeasurementsScreen
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.reports.PaymentsGrouping
import com.ralnodor.app.feature.gym.schedule.ClassRosterScreen
import com.ralnodor.app.feature.gym.screens.AnnouncementDetailScreen
import com.ralnodor.app.feature.gym.screens.MemberDetailScreen
import com.ralnodor.app.feature.gym.screens.SendWorkoutScreen
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.BooleanSetter
import com.ralnodor.app.feature.social.data.Announcement
import com.ralnodor.app.feature.social.data.TVWorkout
import com.ralnodor.app.feature.social.ui.FontScaler
import com.ralnodor.app.feature.social.ui.SocialComposables
import com.ralnodor.app.feature.social.waivers.WaiverDocument
import com.ralnodor.app.feature.social.waivers.WaiverScreens
import com.ralnodor.app.feature.tools.PercentPlates
import com.ralnodor.app.feature.tools.timer.ClockScheme
import com.ralnodor.app.feature.tools.timer.GymTimerEngine
import com.ralnodor.app.feature.tools.timer.TimerAction
import com.ralnodor.app.feature.tools.timer.TimerComposables
import com.ralnodor.app.feature.tools.ui.SelectableRow
import com.ralnodor.app.nav.PlateCalculatorFor
import com.ralnodor.app.nav.PlatesTool
import com.ralnodor.app.nav.SignedWaiver
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.FistBumpAnimations
import com.ralnodor.app.ui.components.PendingSelection
import composehelpers.ComposerHelpers
import app.AppHelpers
import icons.IconCache
import icons.IconVectors
import java.util.Locale
import paths.PathHelpers
import app.lifting.Plate as Plate2
import app.theme.AppColors
import app.theme.TypeScale
import units.SizeSpec
import app.data2.WorkoutFull

/**
 * Composable content lambda whose body is chosen by [kind]; [first] and [second] hold the values it captures.
 */
class ComposeLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds a kind-1 instance. The arguments are stored in swapped order: the callback goes to
     * first and the workout to second. That is the layout branch 1 reads, so callers pass the
     * workout first, but the fields keep the other order.
     */
    constructor(workout: WorkoutFull, onSelect: Function1<*, *>) : this(1, onSelect, workout)

    /**
     * Runs the branch for kind against the given composer and returns Unit in every case. Each
     * cast in a branch assumes the caller built the instance with matching values, so a mismatched
     * kind, first or second fails with ClassCastException when the branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Shared by the box measure policies that branches 15 and 18 build, so both center their
        // single child.
        val alignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.Center
        // Starts as null and only branch 24 assigns it. When that branch's tool has no unit name,
        // null reaches the plate calculator.
        var unit: LoadUnit? = null
        // The marker a slot lookup returns when nothing has been stored yet. The remember steps in
        // branches 1, 15 and 28 compare against it by identity to decide whether to build a new
        // callback.
        val emptyValue: Any = androidx.compose.runtime.Composer.Empty
        // The bare base modifier, used where a branch needs a starting chain: the height in branch
        // 15, the size in 18, the row in 27 and the alpha in 28.
        val modifierCompanion: androidx.compose.ui.m_2 = androidx.compose.ui.m_2.a
        val second = this.second
        val first = this.first
        // Kinds 0 to 28 have their own branches. Any other value falls through to the last branch,
        // which treats first as a plate.
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                // The mask keeps the low two bits of the changed flags, so the test passes only
                // when they read binary 10. For example, changed 2 or 6 passes, but 0, 1 or 3 do
                // not. Only then is D() asked, and if it also returns true the branch calls Q()
                // instead of drawing. Every branch below repeats this same gate.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Uppercasing with Locale.ROOT keeps the heading the same whatever the device
                    // language. The section body is a WorkoutComposeLambda of kind 0 over the
                    // captured workout, passed through f_2.c with the fixed number 1036127249 and
                    // this composer.
                    AppComponents.Section(
                        (first as BodyPart).displayName.uppercase(Locale.ROOT),
                        null, null, null, PickerLambdas.pickerExtra,
                        androidx.compose.runtime.internal.f_2.c(1036127249, WorkoutComposeLambda(second as WorkoutFull, 0), composer),
                        composer, 221184, 14
                    )
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val entry = second as WorkoutFull
                    // The workout's date is formatted with the formatter that localizedFormatter
                    // builds from the pattern pair "EEEdMMM" and "EEE, MMM d", giving a short
                    // weekday, day and month label for the card.
                    val chosenFormattedDate = entry.workout.getDate()
                        .format(com.ralnodor.app.feature.calendar.localizedFormatter("EEEdMMM", "EEE, MMM d"))
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // Opens a keyed group around the remember step; the q(false) further down
                    // closes it before the card is drawn.
                    composerImpl.W(1636526174)
                    val onSelect = first as Function1<Any?, Unit>
                    // Uses the non-short-circuit or, so both g(onSelect) and i(entry) run on every
                    // pass even when the first already reports true.
                    val changed = composerImpl.g(onSelect) or composerImpl.i(entry)
                    var remembered = composerImpl.M()
                    // A new CalendarStateAction is made only when the callback or the entry
                    // reported a change, or when the slot is still empty. Otherwise the stored
                    // instance is reused, so the card receives the same onClick object across
                    // passes.
                    if (changed || remembered === emptyValue) {
                        remembered = CalendarStateAction(onSelect, entry, 1)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as Function0<Unit>
                    composerImpl.q(false)
                    // The card gets the entry, its formatted date and the remembered click action,
                    // so selecting it leads back to the captured onSelect with this entry.
                    drawComposable(composerImpl, 0) { WorkoutCard(entry, chosenFormattedDate, onClick) }
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branches 2 to 10 follow one pattern: second is a navigation route whose
                    // fields are copied into locals, and first is the navigation controller passed
                    // as the screen's first argument.
                    val route = second as GymCollectionRoute
                    val gymId = route.gymId
                    val itemId = route.itemId
                    // The controller cast runs inside the lambda, so a wrong first fails only when
                    // drawComposable invokes it, not when the route fields are read.
                    drawComposable(composer, 0) { CollectionItemScreen(first as androidx.navigation.NavHostController, gymId, itemId) }
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val route = second as GymClassRosterRoute
                    val gymId = route.gymId
                    val sessionId = route.sessionId
                    drawComposable(composer, 0) { ClassRosterScreen(first as androidx.navigation.NavHostController, gymId, sessionId) }
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val route = second as GymMeasurementsRoute
                    val gymId = route.gymId
                    val userId = route.userId
                    // Unlike its neighbours, this branch calls MeasurementsScreen directly with
                    // the composer and changed value 0 instead of going through drawComposable.
                    MeasurementsScreen(first as androidx.navigation.NavHostController, gymId, userId, composer, 0)
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val route = second as GymAddGuestRoute
                    val gymId = route.gymId
                    val fromSell = route.fromSell
                    // fromSell is forwarded unchanged, so the guest screen decides by itself what
                    // to do when the guest was added from a sale.
                    drawComposable(composer, 0) { AddGuestScreen(first as androidx.navigation.NavHostController, gymId, fromSell) }
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val route = second as GymReceiptRoute
                    val gymId = route.gymId
                    val saleId = route.saleId
                    val staff = route.staff
                    // The receipt screen takes the gym, the sale and the route's staff value in
                    // this order, after the controller.
                    drawComposable(composer, 0) { ReceiptScreen(first as androidx.navigation.NavHostController, gymId, saleId, staff) }
                }
                return Unit
            }
            7 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val gymId = (second as GymBrandingRoute).gymId
                    drawComposable(composer, 0) { GymBrandingScreen(first as androidx.navigation.NavHostController) }
                }
                return Unit
            }
            8 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val gymSendWorkout = second as GymSendWorkout
                    val workoutId = gymSendWorkout.workoutId
                    val gymId = gymSendWorkout.gymId
                    val groupId = gymSendWorkout.groupId
                    // The send-workout route supplies three ids, and the screen receives them as
                    // workout, gym and then group.
                    drawComposable(composer, 0) { SendWorkoutScreen(first as androidx.navigation.NavHostController, workoutId, gymId, groupId) }
                }
                return Unit
            }
            9 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val route = second as GymMemberDetailRoute
                    val gymId = route.gymId
                    val userId = route.userId
                    drawComposable(composer, 0) { MemberDetailScreen(first as androidx.navigation.NavHostController, gymId, userId) }
                }
                return Unit
            }
            10 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val route = second as GymAnnouncementDetailRoute
                    val gymId = route.gymId
                    val announcementId = route.announcementId
                    drawComposable(composer, 0) { AnnouncementDetailScreen(first as androidx.navigation.NavHostController, gymId, announcementId) }
                }
                return Unit
            }
            11 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branches 11, 12, 14 and 16 differ only in their source text. Each passes a
                    // string from first, the palette's textPrimary from second and
                    // TypeScale.bodyLarge to O0_2.b, with the same long run of defaults.
                    val title = (first as PaymentsGrouping).title
                    val style: androidx.compose.ui.text.K_2 = TypeScale.bodyLarge
                    O0_2.b(title, null, (second as AppColors).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                }
                return Unit
            }
            12 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val displayBody = (first as GymAnnouncement).displayBody
                    val style: androidx.compose.ui.text.K_2 = TypeScale.bodyLarge
                    O0_2.b(displayBody, null, (second as AppColors).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                }
                return Unit
            }
            13 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 13 draws nothing for an empty list.
                    val arrayList = first as ArrayList<*>
                    if (!arrayList.isEmpty()) {
                        // Joins with a spaced middle dot using each element's toString. For
                        // example, ["Squat", "Bench"] gives "Squat · Bench", which is drawn in
                        // textSecondary at bodySmall.
                        val joined = arrayList.joinToString(" \u00b7 ")
                        val style: androidx.compose.ui.text.K_2 = TypeScale.bodySmall
                        O0_2.b(joined, null, (second as AppColors).textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                    }
                }
                return Unit
            }
            14 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val title = (first as PerformanceUnitSystem).title
                    val style: androidx.compose.ui.text.K_2 = TypeScale.bodyLarge
                    O0_2.b(title, null, (second as AppColors).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                }
                return Unit
            }
            15 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The number 44 goes to m0_2.j on the base modifier, and the result becomes
                    // the base for the clickable chain below.
                    val heightModifier: androidx.compose.ui.Modifier = m0_2.j(modifierCompanion, 44, 0.0f, 2)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-280203802)
                    // This lookup has no key. The BooleanSetter built on the first pass keeps that
                    // pass's `first` for as long as the stored value exists, even if a different
                    // MutableState arrives later.
                    var remembered = composerImpl.M()
                    if (remembered === emptyValue) {
                        // The setter is built from first cast to MutableState, with the number 2.
                        // The instance is then reused as the cancel action.
                        remembered = BooleanSetter(first as androidx.compose.runtime.MutableState<Any?>, 2)
                        composerImpl.g0(remembered)
                    }
                    val onCancel = remembered as Function0<Unit>
                    composerImpl.q(false)
                    // clickableItem attaches onCancel to the sized modifier, and c_2.v then adds 8
                    // to that chain. This full chain becomes the box node's modifier.
                    val buttonModifier: androidx.compose.ui.Modifier = androidx.compose.foundation.layout.c_2.v(
                        AppComponents.clickableItem(heightModifier, onCancel, false, 7), 8, 0.0f, 2
                    )
                    // Emits the box layout node that holds the label.
                    val measurePolicy: androidx.compose.ui.layout.MeasurePolicy = androidx.compose.foundation.layout.l_2.e(alignment, false)
                    // The key hash P is read before a0() opens the node, so the comparison further
                    // down tests the value from this point.
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composerImpl, buttonModifier)
                    val factory: Function0<*> = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // When O is true the node is created through m(factory); otherwise j0() is
                    // called instead.
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    // The measure policy, the composition local map and the modifier are each
                    // handed to c_2.O with their own g_2 setter, in that order, with the key-hash
                    // step between the local map and the modifier.
                    androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash: Function2<*, *, *> = androidx.compose.ui.node.g_2.g
                    // The key hash is applied only when O is true or the value M() returns differs
                    // from the hash read earlier.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                    val style: androidx.compose.ui.text.K_2 = TypeScale.bodyLarge
                    // The label must stay between the modifier step and q(true) so that it is
                    // emitted inside the box. It is drawn in the accent colour, with changed 6
                    // where the other text calls pass 0.
                    O0_2.b("Cancel", null, (second as AppColors).accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 6, 0, 65530)
                    composerImpl.q(true)
                }
                return Unit
            }
            16 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val displayBody = (first as Announcement).displayBody
                    val style: androidx.compose.ui.text.K_2 = TypeScale.bodyLarge
                    O0_2.b(displayBody, null, (second as AppColors).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                }
                return Unit
            }
            17 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    SocialComposables.WorkoutHeader((first as TVWorkout).workout, second as FontScaler, composer, 0)
                }
                return Unit
            }
            18 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // m0_2.c is the modifier the box node is given. Branch 18 emits the same node
                    // sequence as branch 15, but with no click handling and with a progress
                    // indicator as its only child.
                    val fillModifier: Modifier = m0_2.c
                    // Emits the box layout node that centers the progress indicator.
                    val measurePolicy: androidx.compose.ui.layout.MeasurePolicy = androidx.compose.foundation.layout.l_2.e(alignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composer, fillModifier)
                    val factory: Function0<*> = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash: Function2<*, *, *> = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // In this branch first is the palette and second is the font scaler, the
                    // reverse of the text branches, which read the palette from second.
                    val color = (first as AppColors).accent
                    // The indicator size scales with the font scaler. For example, a base width of 10
                    // gives 10 × 2.4 = 24 passed to m0_2.o.
                    o0_2.a(m0_2.o(modifierCompanion, (second as FontScaler).baseWidth * 2.4f), color, 3, 0L, 0, composer, 384, 24)
                    composerImpl.q(true)
                }
                return Unit
            }
            19 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // An empty list means there is nothing for today. A non-empty list that still
                    // reaches this header gets the message pointing coaches to Arrange.
                    SocialComposables.SectionHeader(
                        if ((first as List<*>).isEmpty()) "No workout posted for today."
                        else "Nothing to show. A coach can pick what shows with Arrange.",
                        second as FontScaler, composer, 0
                    )
                }
                return Unit
            }
            // Branch 20 forwards second, cast to a List, to the ComposableLambda held in first,
            // passing the same composer and changed value 0.
            20 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    (first as androidx.compose.runtime.internal.ComposableLambda).invoke(second as List<*>, composer, 0)
                }
                return Unit
            }
            21 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Draws the fist-bump symbol in the palette's textPrimary at size 20, placed
                    // by the modifier FistBumpAnimations builds from the pending selection in
                    // second.
                    val color = (first as AppColors).textPrimary
                    AppComponents.AnimatedSymbol(
                        "ralnodor.fistbump",
                        FistBumpAnimations.anchoredModifier(second as PendingSelection), color, null,
                        SizeSpec(20), null, composer, 24582, 40
                    )
                }
                return Unit
            }
            22 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The signed-waiver route supplies path, title, subtitle and blank, which go
                    // to SignedWaiverScreen in that order after the controller.
                    val signedWaiver = second as SignedWaiver
                    val path = signedWaiver.path
                    val title = signedWaiver.title
                    val subtitle = signedWaiver.subtitle
                    val blank = signedWaiver.blank
                    WaiverScreens.SignedWaiverScreen(first as androidx.navigation.NavHostController, path, title, subtitle, blank, composer, 0)
                }
                return Unit
            }
            23 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val body = (first as WaiverDocument).body
                    // A missing waiver body becomes the empty string, so the text call always gets
                    // a non-null value.
                    val text = body ?: ""
                    val style: androidx.compose.ui.text.K_2 = TypeScale.labelLarge
                    O0_2.b(text, null, (second as AppColors).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                }
                return Unit
            }
            24 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Branch 24 parses the unit only when the tool carries a unit name. Unlike
                    // branches 25 and 26, it passes the exercise name through as given, even when
                    // it is empty.
                    val platesTool = first as PlatesTool
                    val unitName = platesTool.unit
                    if (unitName != null) {
                        unit = parseLoadUnit(unitName)
                    }
                    // The close callback comes from second. Null fills the slot that branch 26
                    // gives the same callback, and the flags are 0 and 88.
                    SelectableRow.PlateCalculator(platesTool.weight, unit, platesTool.exerciseName, false, false, second as Function0<Unit>, null, composer, 0, 88)
                }
                return Unit
            }
            25 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val plateCalculatorFor = first as PlateCalculatorFor
                    val weight = plateCalculatorFor.weight
                    val unitName = plateCalculatorFor.unit
                    // Here the unit name is always parsed, and an empty exercise name is turned
                    // into null. For example, "" becomes null and "Front Squat" stays as it is.
                    val loadUnit = parseLoadUnit(unitName)
                    val exerciseName = plateCalculatorFor.exerciseName
                    SelectableRow.PlateCalculator(
                        weight, loadUnit,
                        if (exerciseName.length == 0) null else exerciseName, false, false,
                        second as Function0<Unit>, null, composer, 0, 88
                    )
                }
                return Unit
            }
            26 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val percentPlates = first as PercentPlates
                    val weight = percentPlates.weight
                    val unitName = percentPlates.unit
                    val loadUnit = parseLoadUnit(unitName)
                    val exerciseName = percentPlates.exerciseName
                    val label = if (exerciseName.length == 0) null else exerciseName
                    val callback = second as Function0<Unit>
                    // The single callback fills both lambda slots of the calculator. The flags
                    // 3072 and 16 differ from the 0 and 88 used by branches 24 and 25.
                    SelectableRow.PlateCalculator(weight, loadUnit, label, false, false, callback, callback, composer, 3072, 16)
                }
                return Unit
            }
            27 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Emits the row layout node that holds the two timer actions.
                    val rowPolicy: MeasurePolicy = h0_2.b(androidx.compose.foundation.layout.h.g(8), androidx.compose.ui.Alignment.Top, composer, 6)
                    // Same node-emission sequence as branches 15 and 18, but with the row policy,
                    // and the plain base modifier is materialized as the node's modifier.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap: CompositionLocalMap = composerImpl.n()
                    val materialized: androidx.compose.ui.Modifier = androidx.compose.ui.a_2.d(composer, modifierCompanion)
                    val factory: Function0<*> = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setKeyHash: Function2<*, *, *> = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        ComposerHelpers.applyCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // The close icon comes from IconCache, and only the minimize icon is built
                    // inline.
                    val closeIcon: androidx.compose.ui.graphics.vector.ImageVector = IconCache.closeIcon()
                    // The fields b and c of second are cast to Function0 and used as the close and
                    // minimize handlers, in that order.
                    val timerActions = second as io.ktor.client.plugins.api.c_2
                    val clockScheme = first as ClockScheme
                    TimerComposables.ActionChip(
                        clockScheme, null, closeIcon, null, null, "Close timer", false, null,
                        timerActions.b as Function0<Unit>, composer, 196608, 218
                    )
                    // Builds the minimize icon once and caches it.
                    var minimizeIcon: androidx.compose.ui.graphics.vector.ImageVector? = IconVectors.closeFullscreen
                    // The vector is built only while IconVectors.closeFullscreen is null. After
                    // the write below, every later pass reuses the stored icon and skips this
                    // block.
                    if (minimizeIcon == null) {
                        // The builder is named "Filled.CloseFullscreen" and given four values of
                        // 24.
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Filled.CloseFullscreen",
                            24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        val emptyPath: List<*> = androidx.compose.ui.graphics.vector.EmptyPath
                        // The path is filled with a SolidColor made from y.b.
                        val fill = SolidColor(androidx.compose.ui.graphics.y.b)
                        val path: androidx.compose.ui.graphics.vector.g_2 = PathHelpers.startPath(22.0f, 3.41f, -5.29f, 5.29f)
                        path.f(20.0f, 12.0f)
                        path.e(-8.0f)
                        path.k(4.0f)
                        path.g(3.29f, 3.29f)
                        PathHelpers.finishPath(path, 20.59f, 2.0f, 22.0f, 3.41f)
                        path.h(3.41f, 22.0f)
                        path.g(5.29f, -5.29f)
                        path.f(12.0f, 20.0f)
                        path.l(-8.0f)
                        path.d(4.0f)
                        path.g(3.29f, 3.29f)
                        PathHelpers.finishPath(path, 2.0f, 20.59f, 3.41f, 22.0f)
                        // e_2.c adds the finished path data with the fill, and builder.d() then
                        // produces the icon stored in the cache.
                        androidx.compose.ui.graphics.vector.e_2.c(builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                        minimizeIcon = builder.d()
                        IconVectors.closeFullscreen = minimizeIcon
                    }
                    // The second chip uses the same clock scheme and flags as the close chip, so
                    // the two differ only in icon, label and handler.
                    TimerComposables.ActionChip(
                        clockScheme, null, minimizeIcon, null, null, "Minimize timer", false, null,
                        timerActions.c as Function0<Unit>, composer, 196608, 218
                    )
                    // Ends the row node opened by a0(), after both chips have been emitted inside
                    // it.
                    composerImpl.q(true)
                }
                return Unit
            }
            28 -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val resetIcon: androidx.compose.ui.graphics.vector.ImageVector = ActionIcons.resetIcon()
                    val gymTimerEngine = second as GymTimerEngine
                    // hasProgress is used twice: as the chip's boolean argument and to choose the
                    // alpha. For example, an engine with no progress yet draws the reset chip at
                    // 0.35 alpha.
                    val hasProgress = gymTimerEngine.hasProgress
                    val alphaModifier: androidx.compose.ui.Modifier =
                        androidx.compose.ui.draw.a_2.a(modifierCompanion, if (gymTimerEngine.hasProgress) 1.0f else 0.35f)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-524719447)
                    // The remember step is keyed only on the engine, so a new TimerAction of kind
                    // 1 is built when a different engine instance arrives or when the slot is
                    // empty.
                    val changed = composerImpl.i(gymTimerEngine)
                    var remembered = composerImpl.M()
                    if (changed || remembered === emptyValue) {
                        remembered = TimerAction(gymTimerEngine, 1)
                        composerImpl.g0(remembered)
                    }
                    val onReset = remembered as Function0<Unit>
                    composerImpl.q(false)
                    TimerComposables.ActionChip(
                        first as ClockScheme, null, resetIcon, null, null, "Reset", hasProgress,
                        alphaModifier, onReset, composerImpl, 196608, 26
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The amount is the plate weight run through CalendarUtils.scaledFraction with
                    // 0.25 and 0.25.
                    val amount = CalendarUtils.scaledFraction((first as Plate2).weight, 0.25, 0.25)
                    var string: String
                    // An amount equal to its rounded value prints as a whole number. For example,
                    // 45.0 becomes "45".
                    if (amount == AppHelpers.roundHalfUp(amount)) {
                        string = amount.toLong().toString()
                    } else {
                        // Two decimals with trailing zeros removed.
                        string = String.format(Locale.US, "%.2f", amount)
                        while (string.endsWith("0")) {
                            string = string.dropLast(1)
                        }
                    }
                    // The message is built as prefix, number and a plural "s". For example, 2.5
                    // gives "Take off a pair of 2.5s", drawn in the palette's hint colour at
                    // bodyLarge.
                    val sb = StringBuilder("Take off a pair of ")
                    sb.append(string)
                    sb.append("s")
                    val style: androidx.compose.ui.text.K_2 = TypeScale.bodyLarge
                    O0_2.b(sb.toString(), null, (second as AppColors).hint, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530)
                }
                return Unit
            }
        }
    }
}
