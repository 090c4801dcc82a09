/*
 * Builds one of two sheet bodies through a three-argument invoke, and the variant set by the
 * constructor picks the body: 0 gives the dues form and any other value gives the block menu. Both
 * secondary constructors feed the same thirteen-field primary constructor. Each slot therefore
 * holds a different type per variant, and invoke casts it back, so swapping arguments in either
 * constructor only fails at draw time. The dues form walks a member list through one shared
 * MutableIntState and hands every button a small action object built from that state, the member,
 * the list and onRecord. The block menu switches between its action list and a score picker on one
 * Boolean MutableState, and every entry is drawn by menuItem.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.data.model.BlockSection as BlockEntry
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.calendar.CalendarStateUpdater2
import com.ralnodor.app.feature.calendar.CalendarUtils
import com.ralnodor.app.feature.gym.desk.DeskDismissAction
import com.ralnodor.app.feature.gym.measurements.DispatchAction
import com.ralnodor.app.feature.gym.model.GymDuesRecord
import com.ralnodor.app.feature.gym.model.GymDuesStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.onboarding.OnboardingAccountLambda
import com.ralnodor.app.feature.program.builder.BuilderFlagSetter
import com.ralnodor.app.feature.program.builder.CheckmarkTextLambda
import com.ralnodor.app.ui.components.AppComponents
import composeutil.ComposeNodeHelpers
import app.gym.model.GymDuesPeriod as DuesPeriod
import app.gym.model.GymRosterEntry as RosterMember
import mediaicons.SkipIcon
import navicons.BackIcon
import statusicons.CompletionIcon
import app.theme.AppColors
import theme.AppShapes
import app.theme.FontStyles
import app.theme.TypeScale
import java.text.NumberFormat
import java.util.Locale

/**
 * Sheet content lambda shared by two screens: variant 0 renders the dues check-in sheet,
 * variant 1 renders the actions dropdown of a program block.
 */
class GymBlockSheetContent private constructor(
    @JvmField val variant: Int,
    @JvmField val header: Any?,
    @JvmField val memberOrOnScore: Any?,
    @JvmField val primaryAction: Function0<*>,
    @JvmField val secondaryAction: Function0<*>,
    @JvmField val membersOrOnRename: Any?,
    @JvmField val position: Int,
    @JvmField val amountsOrOnMove: Any?,
    @JvmField val indexOrBlocks: Any?,
    @JvmField val recordOrOnRemove: Any?,
    @JvmField val flagState: androidx.compose.runtime.MutableState<*>,
    @JvmField val recordHandlerOrMenuState: Any?,
    @JvmField val colors: AppColors
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Fills the shared slots for the block menu. Variant is 1 and the entry goes in header.
     * onSelectScore goes in memberOrOnScore, the two add callbacks become primaryAction and
     * secondaryAction, and onRename goes in membersOrOnRename. blockIndex becomes position, onMove
     * goes in amountsOrOnMove and blocks goes in indexOrBlocks. onRemove goes in recordOrOnRemove,
     * showScoreOptions becomes flagState and menuExpanded goes in recordHandlerOrMenuState. invoke
     * compares blockIndex with blocks.size to decide which Move entries appear.
     */
    constructor(
        entry: BlockEntry,
        onSelectScore: Function1<*, *>,
        onAddExercises: Function0<*>,
        onAddSuperset: Function0<*>,
        onRename: Function0<*>,
        blockIndex: Int,
        onMove: Function1<*, *>,
        blocks: ArrayList<*>,
        onRemove: Function0<*>,
        showScoreOptions: androidx.compose.runtime.MutableState<*>,
        menuExpanded: androidx.compose.runtime.MutableState<*>,
        colors: AppColors
    ) : this(
        1,
        entry,
        onSelectScore,
        onAddExercises,
        onAddSuperset,
        onRename,
        blockIndex,
        onMove,
        blocks,
        onRemove,
        showScoreOptions,
        menuExpanded,
        colors
    )

    /**
     * Fills the shared slots for the dues form with variant 0. The parameter order differs from
     * the field order: member lands in memberOrOnScore, onClose in primaryAction, onSeeSummary in
     * secondaryAction, and doneCount in position. amounts goes in amountsOrOnMove, indexState in
     * indexOrBlocks, record in recordOrOnRemove, showOtherAmount in flagState and onRecord in
     * recordHandlerOrMenuState. Keep this mapping in step with the casts in invoke.
     */
    constructor(
        period: DuesPeriod,
        onClose: Function0<*>,
        member: RosterMember?,
        colors: AppColors,
        members: List<*>,
        doneCount: Int,
        indexState: androidx.compose.runtime.MutableIntState,
        record: GymDuesRecord?,
        amounts: List<*>,
        onRecord: Function3<*, *, *, *>,
        showOtherAmount: androidx.compose.runtime.MutableState<*>,
        onSeeSummary: Function0<*>
    ) : this(
        0,
        period,
        member,
        onClose,
        onSeeSummary,
        members,
        doneCount,
        amounts,
        indexState,
        record,
        showOtherAmount,
        onRecord,
        colors
    )

    /**
     * p1 is never read. p2 is cast to the composer and p3 to an Int bit mask, and both branches
     * return Unit whatever they draw.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every callback below is compared with this value, read back through M(), to decide
        // whether a new action object has to be built.
        val empty = androidx.compose.runtime.Composer.Empty
        when (variant) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // The mask keeps bits 0 and 4. For example, changed = 18 gives 18 and 17 = 16, so
                // D() is consulted and, if true, only Q() runs. changed = 17 gives 17, so the form
                // is always built.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val period = header as DuesPeriod
                    // The sheet title comes from the period's displayName(), and the Close control
                    // is wired to primaryAction, which holds onClose for this variant.
                    AppComponents.SheetHeader(period.displayName(), null, "Close", primaryAction, null, null, false, composer, 384, 114)
                    val base = androidx.compose.ui.m_2.a
                    val fillWidth = androidx.compose.foundation.layout.m0_2.f(base, 1.0f)
                    // The same 16f is handed both to the modifier built into padded and to the
                    // arrangement of the outer column, so changing it changes both together.
                    val spacing = 16f
                    val padded = androidx.compose.foundation.layout.c_2.t(fillWidth, spacing)
                    val outerArrangement = androidx.compose.foundation.layout.h.g(spacing)
                    val start = androidx.compose.ui.Alignment.Start
                    val outerPolicy = androidx.compose.foundation.layout.q_2.a(outerArrangement, start, composer, 6)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val outerHash = composerImpl.P
                    val outerLocals = composerImpl.n()
                    val outerModifier = androidx.compose.ui.a_2.d(composerImpl, padded)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composerImpl, outerPolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composerImpl, outerLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // outerHash is read from P before a0(). applyCompositeKeyHash runs only when O
                    // is true or M() no longer equals that hash. Every nested container below
                    // repeats this exact sequence with its own hash, policy, locals and modifier,
                    // in the order policy, locals, hash, modifier, and a new container here would
                    // follow the same order.
                    if (composerImpl.O || composerImpl.M() != outerHash) {
                        ComposeNodeHelpers.applyCompositeKeyHash(outerHash, composerImpl, outerHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composerImpl, outerModifier, setModifier)

                    val smallSpacing = 8f
                    val headerPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(smallSpacing),
                        start,
                        composerImpl,
                        6
                    )
                    val headerHash = composerImpl.P
                    val headerLocals = composerImpl.n()
                    val headerModifier = androidx.compose.ui.a_2.d(composerImpl, base)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, headerPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composerImpl, headerLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != headerHash) {
                        ComposeNodeHelpers.applyCompositeKeyHash(headerHash, composerImpl, headerHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, headerModifier, setModifier)

                    // This row holds the progress text on the left and the done count after it.
                    val rowArrangement = androidx.compose.foundation.layout.h.a
                    val top = androidx.compose.ui.Alignment.Top
                    val countsPolicy = androidx.compose.foundation.layout.h0_2.b(rowArrangement, top, composerImpl, 0)
                    val countsHash = composerImpl.P
                    val countsLocals = composerImpl.n()
                    val countsModifier = androidx.compose.ui.a_2.d(composerImpl, base)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, countsPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composerImpl, countsLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != countsHash) {
                        ComposeNodeHelpers.applyCompositeKeyHash(countsHash, composerImpl, countsHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, countsModifier, setModifier)
                    val rowScope = androidx.compose.foundation.layout.k0_2.a
                    val indexState = indexOrBlocks as androidx.compose.runtime.MutableIntState
                    val indexValue = indexState as androidx.compose.runtime.MutableIntState
                    // The value from h() plus one is the number shown first in the progress text.
                    val currentPosition = indexValue.h() + 1
                    val members = membersOrOnRename as List<*>
                    // Math.min keeps the first number from passing the list size once the index
                    // has moved past the last member. For example, index 5 with 5 members gives
                    // min(6, 5), so the text reads "5 of 5". An empty list reads "0 of 0".
                    val progressText = "${Math.min(currentPosition, members.size)} of ${members.size}"
                    val caption = TypeScale.caption
                    // The done count is whatever the caller passed as doneCount, not a count
                    // derived from members or from the index.
                    val doneCount = position
                    androidx.compose.material3.O0_2.b(
                        progressText, rowScope.a(base, true), colors.fgMuted, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, caption, composerImpl, 0, 0, 65528
                    )
                    androidx.compose.material3.O0_2.b(
                        androidx.compose.foundation.layout.e0_2.k(StringBuilder(), doneCount, " done"), null,
                        colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        caption, composerImpl, 0, 0, 65530
                    )
                    composerImpl.q(true)
                    composerImpl.W(-640187628)
                    // A new DuesListAction with mode 0 is built only when the members check
                    // reports a change or the read value is Composer.Empty. Otherwise the earlier
                    // object is reused. indexState is not part of this check.
                    val membersChanged = composerImpl.i(members)
                    var progressCallback = composerImpl.M()
                    if (membersChanged || progressCallback == empty) {
                        progressCallback = DuesListAction(members, indexState, 0)
                        composerImpl.g0(progressCallback)
                    }
                    val progress = progressCallback as Function0<*>
                    composerImpl.q(false)
                    val progressModifier = androidx.compose.foundation.layout.m0_2.f(base, 1.0f)
                    composerImpl.W(-640178749)
                    // IndicatorDrawAction(8) has no inputs checked, so it is built once, when the
                    // read value is Composer.Empty, and reused after that.
                    var drawCallback = composerImpl.M()
                    if (drawCallback == empty) {
                        drawCallback = IndicatorDrawAction(8)
                        composerImpl.g0(drawCallback)
                    }
                    val drawStop = drawCallback as Function1<*, *>
                    composerImpl.q(false)
                    // The progress lambda drives the bar, which is filled with colors.progressFill
                    // over colors.progressTrack.
                    androidx.compose.material3.o0_2.b(
                        progress, progressModifier, colors.progressFill, colors.progressTrack, 0, 0.0f,
                        drawStop, composerImpl, 1572912, 48
                    )
                    composerImpl.q(true)
                    androidx.compose.foundation.layout.c_2.e(
                        composerImpl,
                        androidx.compose.foundation.layout.m0_2.h(base, smallSpacing)
                    )
                    val center = androidx.compose.ui.Alignment.CenterHorizontally
                    // A null member takes the else branch with the completion summary, so passing
                    // null for member is what ends the form and shows "That's everyone".
                    val member = memberOrOnScore as RosterMember?
                    if (member != null) {
                        composerImpl.W(-139330812)
                        val cardModifier = androidx.compose.ui.draw.a_2.c(
                            androidx.compose.foundation.layout.m0_2.f(base, 1.0f),
                            AppShapes.card
                        )
                        // The card background is painted with RectangleShape, while the card shape
                        // from AppShapes.card is applied to the modifier before it.
                        val rectangleShape = androidx.compose.ui.graphics.RectangleShape
                        val cardPadded = androidx.compose.foundation.layout.c_2.t(
                            androidx.compose.foundation.d_2.g(cardModifier, colors.cardBackground, rectangleShape),
                            20f
                        )
                        val cardPolicy = androidx.compose.foundation.layout.q_2.a(
                            androidx.compose.foundation.layout.h.g(spacing),
                            center,
                            composerImpl,
                            54
                        )
                        val cardHash = composerImpl.P
                        val cardLocals = composerImpl.n()
                        val cardNodeModifier = androidx.compose.ui.a_2.d(composerImpl, cardPadded)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, cardPolicy, setPolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, cardLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != cardHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(cardHash, composerImpl, cardHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, cardNodeModifier, setModifier)

                        val identityPolicy = androidx.compose.foundation.layout.q_2.a(
                            androidx.compose.foundation.layout.h.g(smallSpacing),
                            center,
                            composerImpl,
                            54
                        )
                        val identityHash = composerImpl.P
                        val identityLocals = composerImpl.n()
                        val identityModifier = androidx.compose.ui.a_2.d(composerImpl, base)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, identityPolicy, setPolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, identityLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != identityHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(identityHash, composerImpl, identityHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, identityModifier, setModifier)
                        // The member's name is drawn in the title style forced to weight W800.
                        val memberName = member.displayName
                        val nameStyle = FontStyles.withWeight(TypeScale.title, androidx.compose.ui.text.font.FontWeight.W800)
                        val centered = androidx.compose.ui.text.style.h(3)
                        androidx.compose.material3.O0_2.b(
                            memberName, null, colors.fg, 0L, null, null, null, 0L, null, centered, 0L, 0,
                            false, 0, 0, null, nameStyle, composerImpl, 0, 0, 65018
                        )
                        composerImpl.W(963942290)
                        val role = member.role
                        // The role line appears only for roles other than Member. Locale.ROOT
                        // keeps the upper-casing independent of the device language.
                        if (role != GymRole.Member) {
                            androidx.compose.material3.O0_2.b(
                                role.label.uppercase(Locale.ROOT), null, colors.accent, 0L, null, null, null, 0L,
                                null, null, 0L, 0, false, 0, 0, null, caption, composerImpl, 0, 0, 65530
                            )
                        }
                        composerImpl.q(false)
                        composerImpl.W(963946977)
                        // The "Already recorded" line appears only when a record exists for this
                        // member. Without one, the card shows just the name and role.
                        val record = recordOrOnRemove as GymDuesRecord?
                        if (record != null) {
                            // This when has no else branch, so adding a GymDuesStatus value
                            // requires a new branch here before the code compiles.
                            val recordedText = when (record.status) {
                                GymDuesStatus.Paid -> {
                                    // A Paid record without an amount falls back to the word
                                    // "paid", giving "Already recorded: paid".
                                    val amountCents = record.amountCents
                                    val amountText = if (amountCents != null) {
                                        val cents = amountCents.toInt()
                                        val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
                                        // Whole amounts are shown without cents.
                                        val wholeAmount = cents % 100 == 0
                                        // Both fraction-digit bounds are set together so the
                                        // format cannot add or drop cents on its own. For example,
                                        // in a US locale 2500 cents shows as $25 and 2550 cents
                                        // shows as $25.50.
                                        currencyFormat.minimumFractionDigits = if (wholeAmount) 0 else 2
                                        currencyFormat.maximumFractionDigits = if (wholeAmount) 0 else 2
                                        currencyFormat.format(cents / 100.0) ?: "paid"
                                    } else {
                                        "paid"
                                    }
                                    "Already recorded: " + amountText
                                }

                                // The remaining three statuses map to fixed wording and do not use
                                // the amount at all.
                                GymDuesStatus.Passed -> "Already recorded: free month"
                                GymDuesStatus.Unpaid -> "Already recorded: not paid"
                                GymDuesStatus.Unsure -> "Already recorded: not sure"
                            }
                            val recordedStyle = FontStyles.withWeight(TypeScale.body, androidx.compose.ui.text.font.FontWeight.W700)
                            androidx.compose.material3.O0_2.b(
                                recordedText, null, colors.accent, 0L, null, null, null, 0L, null, null,
                                0L, 0, false, 0, 0, null, recordedStyle, composerImpl, 0, 0, 65530
                            )
                        }
                        composerImpl.q(false)
                        composerImpl.q(true)

                        val actionsPolicy = androidx.compose.foundation.layout.q_2.a(
                            androidx.compose.foundation.layout.h.g(smallSpacing),
                            start,
                            composerImpl,
                            6
                        )
                        val actionsHash = composerImpl.P
                        val actionsLocals = composerImpl.n()
                        val actionsModifier = androidx.compose.ui.a_2.d(composerImpl, base)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, actionsPolicy, setPolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, actionsLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != actionsHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(actionsHash, composerImpl, actionsHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, actionsModifier, setModifier)
                        composerImpl.W(963954279)
                        val amounts = amountsOrOnMove as List<*>
                        val onRecord = recordHandlerOrMenuState as Function3<*, *, *, *>
                        // One "Paid" button is drawn per preset amount, in list order. Each
                        // element must be a Number holding cents, or the cast fails.
                        for (amountValue in amounts) {
                            val cents = (amountValue as Number).toInt()
                            val currencyFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
                            val wholeAmount = cents % 100 == 0
                            currencyFormat.minimumFractionDigits = if (wholeAmount) 0 else 2
                            currencyFormat.maximumFractionDigits = if (wholeAmount) 0 else 2
                            // The label uses the same whole-amount rule as the recorded line. For
                            // example, 1500 gives "Paid $15" and 1250 gives "Paid $12.50" in a US
                            // locale.
                            val paidLabel = "Paid " + currencyFormat.format(cents / 100.0)
                            composerImpl.W(770547778)
                            // cents is part of the check, so each amount button keeps an action
                            // object holding its own amount. The check also covers member,
                            // onRecord and the list identity.
                            val amountChanged = composerImpl.g(member) or composerImpl.g(onRecord) or
                                composerImpl.i(members) or composerImpl.e(cents)
                            var amountCallback = composerImpl.M()
                            if (amountChanged || amountCallback == empty) {
                                amountCallback = RecordAmountAction(cents, indexState, member, members, onRecord)
                                composerImpl.g0(amountCallback)
                            }
                            val onPaidAmount = amountCallback as Function0<*>
                            composerImpl.q(false)
                            AppComponents.PrimaryButton(paidLabel, onPaidAmount, null, false, null, false, composerImpl, 0, 60)
                        }
                        composerImpl.q(false)
                        // With no preset amounts the form offers a single plain "Paid" button.
                        // With presets it offers "Other amount" instead, so both buttons never
                        // appear together.
                        if (amounts.isEmpty()) {
                            composerImpl.W(963958969)
                            composerImpl.W(963959650)
                            val paidChanged = composerImpl.g(member) or composerImpl.g(onRecord) or composerImpl.i(members)
                            var paidCallback = composerImpl.M()
                            if (paidChanged || paidCallback == empty) {
                                // RecordStatusAction gets 0 here, 1 for Not paid, 2 for Not sure
                                // and 3 for Free month. That first argument is the only thing that
                                // differs between the four status buttons.
                                paidCallback = RecordStatusAction(0, indexState, member, members, onRecord)
                                composerImpl.g0(paidCallback)
                            }
                            val onPaid = paidCallback as Function0<*>
                            composerImpl.q(false)
                            AppComponents.PrimaryButton("Paid", onPaid, null, false, null, false, composerImpl, 6, 60)
                            composerImpl.q(false)
                        } else {
                            var otherCallback = com.stripe.bbpos.bbdevice.v.i(composerImpl, 963961753, 963962744)
                            if (otherCallback == empty) {
                                // flagState holds showOtherAmount for this variant. This action is
                                // built once with no inputs checked, since the state object is
                                // passed in by the caller.
                                otherCallback = StateFlagAction(flagState, 1)
                                composerImpl.g0(otherCallback)
                            }
                            val onOtherAmount = otherCallback as Function0<*>
                            composerImpl.q(false)
                            AppComponents.SecondaryButton(
                                "Other amount", onOtherAmount, null, false, null, 0L,
                                composerImpl, 54, 60
                            )
                            composerImpl.q(false)
                        }

                        val statusPolicy = androidx.compose.foundation.layout.h0_2.b(
                            androidx.compose.foundation.layout.h.g(smallSpacing),
                            top,
                            composerImpl,
                            6
                        )
                        val statusHash = composerImpl.P
                        val statusLocals = composerImpl.n()
                        val statusModifier = androidx.compose.ui.a_2.d(composerImpl, base)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, statusPolicy, setPolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, statusLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != statusHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(statusHash, composerImpl, statusHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, statusModifier, setModifier)
                        composerImpl.W(770559491)
                        // Not paid and Not sure sit side by side in this row, and each gets
                        // rowScope.a(base, true) as its modifier.
                        val notPaidChanged = composerImpl.g(member) or composerImpl.g(onRecord) or composerImpl.i(members)
                        var notPaidCallback = composerImpl.M()
                        if (notPaidChanged || notPaidCallback == empty) {
                            notPaidCallback = RecordStatusAction(1, indexState, member, members, onRecord)
                            composerImpl.g0(notPaidCallback)
                        }
                        val onNotPaid = notPaidCallback as Function0<*>
                        composerImpl.q(false)
                        // The fourth argument is false here, the slot where Back passes its index
                        // check.
                        AppComponents.SecondaryButton(
                            "Not paid", onNotPaid, rowScope.a(base, true), false, null, 0L,
                            composerImpl, 6, 56
                        )
                        composerImpl.W(770563171)
                        val notSureChanged = composerImpl.g(member) or composerImpl.g(onRecord) or composerImpl.i(members)
                        var notSureCallback = composerImpl.M()
                        if (notSureChanged || notSureCallback == empty) {
                            notSureCallback = RecordStatusAction(2, indexState, member, members, onRecord)
                            composerImpl.g0(notSureCallback)
                        }
                        val onNotSure = notSureCallback as Function0<*>
                        composerImpl.q(false)
                        AppComponents.SecondaryButton(
                            "Not sure", onNotSure, rowScope.a(base, true), false, null, 0L,
                            composerImpl, 6, 56
                        )
                        // Free month is placed after the status row closes, on its own line in the
                        // actions column.
                        composerImpl.q(true)
                        composerImpl.W(963976132)
                        val freeMonthChanged = composerImpl.g(member) or composerImpl.g(onRecord) or composerImpl.i(members)
                        var freeMonthCallback = composerImpl.M()
                        if (freeMonthChanged || freeMonthCallback == empty) {
                            freeMonthCallback = RecordStatusAction(3, indexState, member, members, onRecord)
                            composerImpl.g0(freeMonthCallback)
                        }
                        val onFreeMonth = freeMonthCallback as Function0<*>
                        composerImpl.q(false)
                        AppComponents.SecondaryButton("Free month", onFreeMonth, null, false, null, 0L, composerImpl, 6, 60)
                        composerImpl.q(true)
                        composerImpl.q(true)

                        // The navigation row uses a 12f gap, wider than the 8f used in the status
                        // row above it.
                        val navPolicy = androidx.compose.foundation.layout.h0_2.b(
                            androidx.compose.foundation.layout.h.g(12f),
                            top,
                            composerImpl,
                            6
                        )
                        val navHash = composerImpl.P
                        val navLocals = composerImpl.n()
                        val navModifier = androidx.compose.ui.a_2.d(composerImpl, base)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, navPolicy, setPolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, navLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != navHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(navHash, composerImpl, navHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, navModifier, setModifier)
                        composerImpl.W(-640115744)
                        var backCallback = composerImpl.M()
                        if (backCallback == empty) {
                            // IndexStepAction is built once with only the index state, because no
                            // other input changes what it works on.
                            backCallback = IndexStepAction(0, indexState)
                            composerImpl.g0(backCallback)
                        }
                        val onBack = backCallback as Function0<*>
                        composerImpl.q(false)
                        // Back is enabled only while the value from h() is above 0, so it is
                        // disabled on the first member.
                        AppComponents.SecondaryButton(
                            "Back", onBack, rowScope.a(base, true), indexValue.h() > 0,
                            BackIcon.vector(), 0L, composerImpl, 54, 32
                        )
                        composerImpl.W(-640110870)
                        val skipMembersChanged = composerImpl.i(members)
                        var skipCallback = composerImpl.M()
                        if (skipMembersChanged || skipCallback == empty) {
                            // Skip uses the same DuesListAction as the progress bar but with mode
                            // 1, rebuilt on the same members check.
                            skipCallback = DuesListAction(members, indexState, 1)
                            composerImpl.g0(skipCallback)
                        }
                        val onSkip = skipCallback as Function0<*>
                        composerImpl.q(false)
                        AppComponents.SecondaryButton(
                            "Skip", onSkip, rowScope.a(base, true), false, SkipIcon.vector(),
                            0L, composerImpl, 6, 40
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        // The completion layout uses 20f padding and 12f spacing, and doneSpacing
                        // is reused below for the gap above the summary button.
                        composerImpl.W(-137246930)
                        val donePadded = androidx.compose.foundation.layout.c_2.t(
                            androidx.compose.foundation.layout.m0_2.f(base, 1.0f),
                            20f
                        )
                        val doneSpacing = 12f
                        val donePolicy = androidx.compose.foundation.layout.q_2.a(
                            androidx.compose.foundation.layout.h.g(doneSpacing),
                            center,
                            composerImpl,
                            54
                        )
                        val doneHash = composerImpl.P
                        val doneLocals = composerImpl.n()
                        val doneModifier = androidx.compose.ui.a_2.d(composerImpl, donePadded)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, donePolicy, setPolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, doneLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != doneHash) {
                            ComposeNodeHelpers.applyCompositeKeyHash(doneHash, composerImpl, doneHash, setHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, doneModifier, setModifier)
                        val doneIcon = CompletionIcon.vector()
                        val iconModifier = androidx.compose.foundation.layout.m0_2.o(base, 44f)
                        androidx.compose.material3.O_2.a(432, 0, colors.accent, composerImpl, iconModifier, doneIcon, null)
                        val doneTitleStyle = FontStyles.withWeight(TypeScale.headline, androidx.compose.ui.text.font.FontWeight.W700)
                        androidx.compose.material3.O0_2.b(
                            "That's everyone", null, colors.fg, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 0, 0, null, doneTitleStyle, composerImpl, 6, 0, 65530
                        )
                        // For example, with doneCount 12 and 15 members the text reads "12 of 15
                        // done for " followed by the period's displayName() and a full stop.
                        // doneCount is shown as given, even if it is larger than the list.
                        val summaryText = "$doneCount of ${members.size} done for ${period.displayName()}."
                        val bodyStyle = TypeScale.body
                        val centered = androidx.compose.ui.text.style.h(3)
                        androidx.compose.material3.O0_2.b(
                            summaryText, null, colors.fgMuted, 0L, null, null, null, 0L, null, centered, 0L, 0,
                            false, 0, 0, null, bodyStyle, composerImpl, 0, 0, 65018
                        )
                        val summaryModifier = androidx.compose.foundation.layout.c_2.x(
                            base, 0.0f, doneSpacing, 0.0f,
                            0.0f, 13
                        )
                        // See Summary is wired to secondaryAction, which holds onSeeSummary for
                        // this variant.
                        AppComponents.PrimaryButton(
                            "See Summary", secondaryAction, summaryModifier, false, null, false, composerImpl,
                            390, 56
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                }
                return Unit
            }

            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // flagState holds showScoreOptions here. Its value must be a Boolean, and it
                    // alone decides whether the score picker or the action list is drawn.
                    val showScoreOptions = flagState.value as Boolean
                    // menuExpanded is handed to every action object in both lists, together with
                    // the callback each entry wraps.
                    val menuExpanded = recordHandlerOrMenuState as androidx.compose.runtime.MutableState<*>
                    val entry = header as BlockEntry
                    if (showScoreOptions) {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(-377632225)
                        // "No Score" shows as selected exactly when the block has no score kind.
                        val noScore = entry.block.scoreKind == null
                        composerImpl.W(-289273835)
                        val onSelectScore = memberOrOnScore as Function1<*, *>
                        val selectChanged = composerImpl.g(onSelectScore)
                        var clearCallback = composerImpl.M()
                        if (selectChanged || clearCallback == empty) {
                            // This action is rebuilt only when onSelectScore changes. menuExpanded
                            // and flagState are passed in but are not part of the check.
                            clearCallback = OnboardingAccountLambda(onSelectScore, menuExpanded, flagState, 8)
                            composerImpl.g0(clearCallback)
                        }
                        val onClearScore = clearCallback as Function0<*>
                        composerImpl.q(false)
                        menuItem(colors, "No Score", false, noScore, onClearScore, composerImpl, 6, 2)
                        // BlockScoreKind.entries lists the kinds in declaration order, so the
                        // picker follows that order below "No Score".
                        for (kind in BlockScoreKind.entries) {
                            val title = kind.title
                            // At most one kind matches, so together with "No Score" exactly one
                            // entry in the picker shows as selected.
                            val selected = entry.block.scoreKind == kind
                            composerImpl.W(-336542444)
                            // The check covers both onSelectScore and kind, so each entry keeps an
                            // action tied to its own kind.
                            val kindChanged = composerImpl.g(onSelectScore) or composerImpl.g(kind)
                            var kindCallback = composerImpl.M()
                            if (kindChanged || kindCallback == empty) {
                                kindCallback = DispatchAction(onSelectScore, kind, menuExpanded, flagState)
                                composerImpl.g0(kindCallback)
                            }
                            val onSelectKind = kindCallback as Function0<*>
                            composerImpl.q(false)
                            menuItem(colors, title, false, selected, onSelectKind, composerImpl, 0, 2)
                        }
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(-377195466)
                        composerImpl.W(-289261311)
                        // The first three entries and Remove Block each wrap their callback in
                        // DeskDismissAction with menuExpanded. Only the trailing number differs:
                        // 4, 5, 6 and 7.
                        val onAddExercises = primaryAction
                        val addExercisesChanged = composerImpl.g(onAddExercises)
                        var addExercisesCallback = composerImpl.M()
                        if (addExercisesChanged || addExercisesCallback == empty) {
                            addExercisesCallback = DeskDismissAction(onAddExercises, menuExpanded, 4)
                            composerImpl.g0(addExercisesCallback)
                        }
                        val onAddExercisesClick = addExercisesCallback as Function0<*>
                        composerImpl.q(false)
                        menuItem(colors, "Add Exercises", false, false, onAddExercisesClick, composerImpl, 6, 6)
                        composerImpl.W(-289258496)
                        val onAddSuperset = secondaryAction
                        val addSupersetChanged = composerImpl.g(onAddSuperset)
                        var addSupersetCallback = composerImpl.M()
                        if (addSupersetChanged || addSupersetCallback == empty) {
                            addSupersetCallback = DeskDismissAction(onAddSuperset, menuExpanded, 5)
                            composerImpl.g0(addSupersetCallback)
                        }
                        val onAddSupersetClick = addSupersetCallback as Function0<*>
                        composerImpl.q(false)
                        menuItem(colors, "Add Superset", false, false, onAddSupersetClick, composerImpl, 6, 6)
                        composerImpl.W(-289255909)
                        val onRename = membersOrOnRename as Function0<*>
                        val renameChanged = composerImpl.g(onRename)
                        var renameCallback = composerImpl.M()
                        if (renameChanged || renameCallback == empty) {
                            renameCallback = DeskDismissAction(onRename, menuExpanded, 6)
                            composerImpl.g0(renameCallback)
                        }
                        val onRenameClick = renameCallback as Function0<*>
                        composerImpl.q(false)
                        menuItem(colors, "Rename", false, false, onRenameClick, composerImpl, 6, 6)
                        val scoreKind = entry.block.scoreKind
                        // When a kind is set, the entry reads "Score: " followed by that kind's
                        // title. With no kind it reads just "Score".
                        val scoreLabel = scoreKind?.let { CalendarUtils.concatTwo("Score: ", it.title) } ?: "Score"
                        composerImpl.W(-289251693)
                        var scoreCallback = composerImpl.M()
                        if (scoreCallback == empty) {
                            // BuilderFlagSetter receives flagState, the same state that selects
                            // the score picker at the top of this branch, and is built once with
                            // no inputs checked.
                            scoreCallback = BuilderFlagSetter(flagState, 5)
                            composerImpl.g0(scoreCallback)
                        }
                        val onScoreClick = scoreCallback as Function0<*>
                        composerImpl.q(false)
                        menuItem(colors, scoreLabel, false, false, onScoreClick, composerImpl, 3072, 6)
                        composerImpl.W(-289249943)
                        val onMove = amountsOrOnMove as Function1<*, *>
                        // Move Up appears only when the block is not first. For example, with 3
                        // blocks, index 0 shows only Move Down, index 2 shows only Move Up, and
                        // index 1 shows both. A single block shows neither.
                        if (position > 0) {
                            composerImpl.W(-289248982)
                            val moveUpChanged = composerImpl.g(onMove)
                            var moveUpCallback = composerImpl.M()
                            if (moveUpChanged || moveUpCallback == empty) {
                                moveUpCallback = CalendarStateUpdater2(onMove, menuExpanded, 6)
                                composerImpl.g0(moveUpCallback)
                            }
                            val onMoveUp = moveUpCallback as Function0<*>
                            composerImpl.q(false)
                            menuItem(colors, "Move Up", false, false, onMoveUp, composerImpl, 6, 6)
                        }
                        composerImpl.q(false)
                        composerImpl.W(-289246504)
                        // Move Up and Move Down both build CalendarStateUpdater2 from onMove and
                        // menuExpanded, differing only in 6 versus 7.
                        if (position < (indexOrBlocks as ArrayList<*>).size - 1) {
                            composerImpl.W(-289245047)
                            val moveDownChanged = composerImpl.g(onMove)
                            var moveDownCallback = composerImpl.M()
                            if (moveDownChanged || moveDownCallback == empty) {
                                moveDownCallback = CalendarStateUpdater2(onMove, menuExpanded, 7)
                                composerImpl.g0(moveDownCallback)
                            }
                            val onMoveDown = moveDownCallback as Function0<*>
                            composerImpl.q(false)
                            menuItem(colors, "Move Down", false, false, onMoveDown, composerImpl, 6, 6)
                        }
                        composerImpl.q(false)
                        composerImpl.W(-289241330)
                        val onRemove = recordOrOnRemove as Function0<*>
                        val removeChanged = composerImpl.g(onRemove)
                        var removeCallback = composerImpl.M()
                        if (removeChanged || removeCallback == empty) {
                            removeCallback = DeskDismissAction(onRemove, menuExpanded, 7)
                            composerImpl.g0(removeCallback)
                        }
                        val onRemoveClick = removeCallback as Function0<*>
                        composerImpl.q(false)
                        // This is the only entry that keeps destructive true, because its defaults
                        // of 4 clear only the selected flag in menuItem.
                        menuItem(colors, "Remove Block", true, false, onRemoveClick, composerImpl, 54, 4)
                        composerImpl.q(false)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * menuItem is static, so any entry can be drawn from just the colors, label, flags, callback
     * and composer.
     */
    companion object {
        /** Dropdown menu entry; bit 2 of [defaults] resets [destructive], bit 4 resets [selected]. */
        @JvmStatic
        fun menuItem(
            colors: AppColors,
            text: String,
            destructive: Boolean,
            selected: Boolean,
            onClick: Function0<*>,
            composer: androidx.compose.runtime.m_2,
            changed: Int,
            defaults: Int
        ) {
            composer.W(996763338)
            // The defaults bits override the passed flags. For example, defaults 6 forces both
            // destructive and selected to false, which is why the plain action entries pass 6. The
            // score entries pass 2, which keeps selected and clears destructive. Remove Block
            // passes 4, which keeps destructive true.
            val isDestructive = if ((defaults and 2) != 0) false else destructive
            val isSelected = if ((defaults and 4) != 0) false else selected
            // The passed flags shift into the value given with the item. For example, changed 54
            // gives (54 shr 6) and 0x70 = 0, so 6 is passed. changed 3072 gives 48 and 0x70 = 48,
            // so 54 is passed. The resolved isSelected and isDestructive, not the raw arguments,
            // reach CheckmarkTextLambda.
            androidx.compose.material3.f_2.b(
                androidx.compose.runtime.internal.f_2.c(
                    -1614513510,
                    CheckmarkTextLambda(isSelected, text, isDestructive, colors),
                    composer
                ),
                onClick, null, null, null, false,
                null, null, null, composer, ((changed shr 6) and 0x70) or 6, 508
            )
            composer.q(false)
        }
    }
}
