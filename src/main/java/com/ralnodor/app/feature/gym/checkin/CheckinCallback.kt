/*
 * Bundles many small screen handlers into one callable object. Each constructor stores a case
 * number and up to three captured values, and invoke switches on that number, casts the slots back
 * to the types that branch expects, and runs it. Branches set Compose MutableState holders, call
 * supplied callbacks, pass routes with a NavHostController to p_2.m, persist a card reader choice,
 * or start Android activities for a link or a shared PDF. A constructor's slot layout must match
 * what its branch reads, because a mismatch only shows up as a failed cast when invoke runs.
 */
package com.ralnodor.app.feature.gym.checkin

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.core.content.FileProvider
import androidx.navigation.NavHostController
import androidx.navigation.p_2
import com.ralnodor.app.AppContainer
import com.ralnodor.app.data.db.ExerciseEntity
import com.ralnodor.app.data.model.OrderedLabeled
import com.ralnodor.app.feature.gym.GymReceiptRoute
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.desk.DeskSales
import com.ralnodor.app.feature.gym.desk.Guest
import com.ralnodor.app.feature.gym.desk.GuestWaiver
import com.ralnodor.app.feature.gym.desk.MyReceipt
import com.ralnodor.app.feature.gym.desk.ReaderKind
import com.ralnodor.app.feature.gym.measurements.Form as FormAction
import com.ralnodor.app.feature.gym.measurements.Measurement
import com.ralnodor.app.feature.gym.schedule.ClassItem
import com.ralnodor.app.feature.gym.schedule.ClassSession
import com.ralnodor.app.feature.gym.schedule.GymSchedule
import com.ralnodor.app.feature.gym.schedule.MyBooking
import com.ralnodor.app.feature.gym.schedule.MyBookingItem
import com.ralnodor.app.feature.onboarding.OnboardingItem
import com.ralnodor.app.feature.onboarding.OnboardingAnswers
import com.ralnodor.app.feature.onboarding.OnboardingStep
import com.ralnodor.app.feature.onboarding.completeTour
import com.ralnodor.app.feature.onboarding.goBack
import com.ralnodor.app.feature.program.builder.BlockPick
import com.ralnodor.app.feature.program.builder.BuilderActions
import com.ralnodor.app.feature.program.builder.leaveBuilder
import com.ralnodor.app.feature.program.builder.startBlockPick
import com.ralnodor.app.feature.program.draft.BlockDraftItem
import com.ralnodor.app.feature.program.exercises.ExerciseUi
import com.ralnodor.app.feature.program.ui.Haptics as ClickFeedback
import com.ralnodor.app.feature.social.waivers.SignatureBox
import com.ralnodor.app.feature.social.waivers.SigningForm
import com.ralnodor.app.feature.social.waivers.SigningStep
import com.ralnodor.app.feature.social.waivers.WaiverFormState
import com.ralnodor.app.nav.SignedWaiver
import haptics.Haptics as DeviceHaptics
import haptics.perform
import haptics.Haptics
import java.io.File
import java.time.LocalDate
import kotlinx.coroutines.Job
import app.data2.WorkoutFull

/**
 * Click and change handlers of the gym and program screens; [caseId] selects the
 * handler and the captured values it works on.
 */
class CheckinCallback : () -> Any? {
    /**
     * Branch selector for invoke: 0 through 28 have their own branches, and every other value
     * falls into the signing-form branch at the end.
     */
    val caseId: Int
    /**
     * The three untyped slots hold whatever the chosen branch casts them to, so the same slot
     * holds different types from case to case.
     */
    val captured1: Any?
    val captured2: Any?
    val captured3: Any?

    constructor(scope: RowScope, context: Context, fileName: String, bytes: ByteArray) {
        caseId = 28
        captured1 = context
        captured2 = fileName
        captured3 = bytes
    }

    /**
     * Fixes case 13; note that the first state goes to captured3 and haptics to captured1, the
     * layout completeTour's branch reads.
     */
    constructor(state: MutableState<*>, haptics: Haptics, otherState: MutableState<*>) {
        caseId = 13
        captured3 = state
        captured1 = haptics
        captured2 = otherState
    }

    constructor(exercise: ExerciseEntity, onDone: () -> Any?, state: MutableState<*>) {
        caseId = 24
        captured2 = exercise
        captured1 = onDone
        captured3 = state
    }

    constructor(form: SigningForm, onChange: Function1<*, *>, onFinish: () -> Any?) {
        caseId = 29
        captured2 = form
        captured3 = onChange
        captured1 = onFinish
    }

    /**
     * Unlike the all-Any constructor below, this one puts first in captured3 and second in
     * captured2, matching branches such as 7, 8 and 16 that read the state slots that way.
     */
    constructor(value: Any?, first: MutableState<*>, second: MutableState<*>, caseId: Int) {
        this.caseId = caseId
        captured1 = value
        captured3 = first
        captured2 = second
    }

    constructor(first: Any?, second: Any?, third: Any?, caseId: Int) {
        this.caseId = caseId
        captured1 = first
        captured2 = second
        captured3 = third
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (caseId) {
                // Runs the action before storing the visit, so anything the action does to the
                // selection is then overwritten by visit.
                0 -> { val action: () -> Any? = captured1 as () -> Any?; val selected: MutableState<Any?> = captured3 as MutableState<Any?>; val visit: TodayVisit = captured2 as TodayVisit
                action()
                selected.value = visit }
                1 -> { val fee: Long? = captured1 as Long?; val onFee: (Any?) -> Any? = captured2 as (Any?) -> Any?; val error: MutableState<Any?> = captured3 as MutableState<Any?>
                // Accepts 1 through 20,000; for example null, 0 or 20,001 set the error text and
                // skip onFee, while 150 is passed on.
                if (fee == null || fee <= 0 || fee > 20_000) {
                error.value = "Enter a fee up to 200.00."
            } else {
                onFee.invoke(fee)
            } }
                2 -> { val selected: MutableState<ReaderKind?> = captured3 as MutableState<ReaderKind?>; val kind: ReaderKind = captured1 as ReaderKind; val job: MutableState<Job?> = captured2 as MutableState<Job?>
                // Picking the reader that is already selected does nothing, so the running job is
                // only cancelled on a real change.
                if (selected.value != kind) {
                job.value?.cancel()
                // Remember the chosen reader; a failed write is ignored.
                runCatching {
                    AppContainer.settings.sharedPreferences.edit().putString("desk.cardReader", kind.key).apply()
                }
                selected.value = kind
            } }
                // Builds a GymSellRoute from the gym id and the guest's id and name, with true as
                // the last flag, and passes it to p_2.m with nav.
                3 -> { val guest: Guest = captured3 as Guest; val gymId: String = captured2 as String; val nav: NavHostController = captured1 as NavHostController
                p_2.m(nav, GymSellRoute(gymId, guest.id, guest.name, true), null, 6) }
                4 -> { val waiver: GuestWaiver = captured3 as GuestWaiver; val gymId: String = captured2 as String; val nav: NavHostController = captured1 as NavHostController
                // A blank or whitespace-only title such as "  " becomes "Waiver" before the route
                // is built.
                val title: String = waiver.title.ifBlank { "Waiver" }
                p_2.m(nav, SignedWaiver(gymId, title, "", true), null, 6) }
                // Passes false explicitly as the route's third argument, while cases 6 and 9 leave
                // it at its default.
                5 -> { val receipt: MyReceipt = captured3 as MyReceipt; val gymId: String = captured2 as String; val nav: NavHostController = captured1 as NavHostController
                p_2.m(nav, GymReceiptRoute(gymId, receipt.id, false), null, 6) }
                6 -> { val row: DeskSales.Row = captured3 as DeskSales.Row; val gymId: String = captured2 as String; val nav: NavHostController = captured1 as NavHostController
                p_2.m(nav, GymReceiptRoute(gymId, row.id), null, 6) }
                // Stores the pair and then clears the input text, so the next entry starts empty.
                7 -> { val target: MutableState<Any?> = captured3 as MutableState<Any?>; val pair: Pair<*, *> = captured1 as Pair<*, *>; val input: MutableState<Any?> = captured2 as MutableState<Any?>
                target.value = pair
                input.value = "" }
                // Clears the input before opening the form for this measurement.
                8 -> { val input: MutableState<Any?> = captured3 as MutableState<Any?>; val measurement: Measurement = captured1 as Measurement; val action: MutableState<Any?> = captured2 as MutableState<Any?>
                input.value = ""
                action.value = FormAction(measurement) }
                9 -> { val receiptId: String = captured3 as String; val gymId: String = captured2 as String; val nav: NavHostController = captured1 as NavHostController
                p_2.m(nav, GymReceiptRoute(gymId, receiptId), null, 6) }
                // Moves back seven days but never before earliest: if earliest is three days
                // before day, onDate gets earliest; if it is ten days before, it gets day minus
                // seven.
                10 -> { val day: LocalDate = captured3 as LocalDate; val earliest: LocalDate = captured2 as LocalDate; val onDate: (Any?) -> Any? = captured1 as (Any?) -> Any?
                onDate.invoke(maxOf(earliest, day.minusDays(7))) }
                11 -> { val onSubmit: (Any?, Any?) -> Any? = captured1 as (Any?, Any?) -> Any?
                onSubmit.invoke(captured2 as String, captured3 as String) }
                // Bookings marked isPt open as a MyBookingItem. Other bookings use the schedule's
                // session with the same id, or, when none matches, a ClassSession rebuilt from the
                // booking's own fields.
                12 -> { val booking: MyBooking = captured1 as MyBooking; val schedule: GymSchedule = captured2 as GymSchedule; val opened: MutableState<Any?> = captured3 as MutableState<Any?>
                opened.value = if (booking.isPt) MyBookingItem(booking)
                           else ClassItem(schedule.sessions.firstOrNull { it.id == booking.id }
                               ?: ClassSession(id = booking.id, name = booking.name, startsAt = booking.startsAt,
                                   minutes = booking.minutes, coachName = booking.coachName,
                                   cancelBy = booking.cancelBy, myStatus = booking.status, myPosition = booking.position)) }
                13 -> { completeTour(captured3 as MutableState<OnboardingAnswers>, captured1 as Haptics, captured2 as MutableState<OnboardingStep>) }
                // The list and both states are cast to the onboarding types goBack takes; a list
                // of other elements would fail later inside goBack.
                14 -> { val first: MutableState<Any?> = captured3 as MutableState<Any?>; val second: MutableState<Any?> = captured2 as MutableState<Any?>; val items: List<*> = captured1 as List<*>
                goBack(items as List<OnboardingStep>, first as MutableState<OnboardingStep>, second as MutableState<Boolean>) }
                // Plays the haptic before handing the item to onPick.
                15 -> { val item: OnboardingItem = captured3 as OnboardingItem; val onPick: (Any?) -> Any? = captured2 as (Any?) -> Any?; val haptics: DeviceHaptics = captured1 as DeviceHaptics
                haptics.perform(9); onPick.invoke(item) }
                // Closes the menu first, then reports the chosen value.
                16 -> { val menuOpen: MutableState<Any?> = captured3 as MutableState<Any?>; val onPick: (Any?) -> Any? = captured1 as (Any?) -> Any?; val value: String = captured2 as String
                menuOpen.value = false
                onPick.invoke(value) }
                17 -> { val first: MutableState<Any?> = captured3 as MutableState<Any?>; val second: MutableState<Any?> = captured2 as MutableState<Any?>; val nav: NavHostController = captured1 as NavHostController
                leaveBuilder(nav, first as MutableState<String?>, second as MutableState<Boolean>) }
                18 -> { val item: BlockDraftItem = captured1 as BlockDraftItem; val actions: BuilderActions = captured2 as BuilderActions; val expanded: MutableState<Any?> = captured3 as MutableState<Any?>
                // Drops the block id from the expanded set before asking actions to remove the
                // block, so the set keeps no id for a block that no longer exists.
                expanded.value = (expanded.value as Set<Any?>) - item.section.block.blockId
                val block = item.section.block
                actions.remove(block.blockId) }
                19 -> { val pick: BlockPick = captured1 as BlockPick; val row: OrderedLabeled = captured2 as OrderedLabeled; val picked: MutableState<Any?> = captured3 as MutableState<Any?>
                ClickFeedback.tick()
                // Toggles the row in the pick: with rowIds {a, b}, tapping b gives {a} and tapping
                // c gives {a, b, c}.
                picked.value = pick.copy(
                    rowIds = if (row.id in pick.rowIds) pick.rowIds - row.id else pick.rowIds + row.id) }
                // Saves the picked row ids as the block's tags, then clears the pick state.
                20 -> { val pick: BlockPick = captured2 as BlockPick; val actions: BuilderActions = captured1 as BuilderActions; val picked: MutableState<Any?> = captured3 as MutableState<Any?>
                actions.setTags(pick.blockId, pick.rowIds)
                picked.value = null }
                // Passes null as startBlockPick's last argument.
                21 -> { startBlockPick(captured1 as WorkoutFull, captured3 as MutableState<String?>, captured2 as MutableState<BlockPick?>, null) }
                // Closes the menu, then applies the title.
                22 -> { val title: String = captured2 as String; val menuOpen: MutableState<Any?> = captured3 as MutableState<Any?>; val actions: BuilderActions = captured1 as BuilderActions; menuOpen.value = false
                actions.setTitle(title) }

                23 -> { val ctx: Context = captured2 as Context; val url: String = captured3 as String
                // Any failure, such as no app able to view the link or a malformed URL, is
                // swallowed, so the tap then has no visible effect.
                try { ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) } catch (_: Throwable) {} }
                24 -> { val exercise: ExerciseEntity = captured2 as ExerciseEntity; val state: MutableState<Any?> = captured3 as MutableState<Any?>; val onDone: () -> Any? = captured1 as () -> Any?
                ClickFeedback.click()
                // The callback and state are cast to the exact types saveVideoLink takes after the
                // click feedback.
                ExerciseUi.saveVideoLink(exercise, onDone as kotlin.jvm.functions.Function0<Unit>, state as MutableState<String>) }
                // Clears focus before leaving edit mode and emptying the text.
                25 -> { val focus: FocusManager = captured1 as FocusManager; val onEditing: (Boolean) -> Any? = captured2 as (Boolean) -> Any?; val onText: (String) -> Any? = captured3 as (String) -> Any?
                focus.clearFocus(); onEditing(false); onText("") }
                // Closes the menu before passing the value on, like cases 16 and 22.
                26 -> { val onSelect: (Any?) -> Any? = captured1 as (Any?) -> Any?; val menuOpen: MutableState<Any?> = captured3 as MutableState<Any?>; val value: Any? = captured2
                menuOpen.value = false; onSelect(value) }
                // Sends a copy of the form state carrying the new signature box.
                27 -> { val onChange: (Any?) -> Any? = captured1 as (Any?) -> Any?; val formState: WaiverFormState = captured2 as WaiverFormState; val signature: SignatureBox = captured3 as SignatureBox
                onChange(formState.withSignatureBox(signature)) }
                28 -> { val context: Context = captured1 as Context; val fileName: String = captured2 as String; val data: ByteArray = captured3 as ByteArray
                try {
                    // Files go to a "shared" folder under the cache; mkdirs is harmless when it
                    // already exists.
                    val dir = File(context.cacheDir, "shared").apply { mkdirs() }
                    // Slashes and colons become dashes so the name stays one file name: "Receipt
                    // 12/3" becomes "Receipt 12-3.pdf". A file with that name is overwritten.
                    val name = fileName.replace("/", "-").replace(":", "-") + ".pdf"
                    val file = File(dir, name).apply { writeBytes(data) }
                    // getUriForFile throws when no FileProvider with this authority covers the
                    // folder, and the catch below then drops the share without notice.
                    val uri = FileProvider.getUriForFile(context, "${context.packageName}.files", file)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "application/pdf"
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // The grant lets the app picked in the chooser read the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    context.startActivity(Intent.createChooser(intent, null))
                } catch (_: Throwable) {} }
                else -> { val onChange: (Any?) -> Any? = captured3 as (Any?) -> Any?; val onFinish: () -> Any? = captured1 as () -> Any?; val form: SigningForm = captured2 as SigningForm
                // A guardian step advances to the member step through onChange; any other step
                // ends the flow with onFinish.
                if (form.step == SigningStep.Guardian) onChange(
                                        form.copy(step = SigningStep.Member)
                                    ) else onFinish() }
            }
        // Every branch ends here, so invoke always returns Unit.
        return Unit
    }
}
