/*
 * Renders nine composable blocks for the gym screens from one class: invoke switches on kind,
 * casts the three untyped fields to the types that branch expects, and draws email, amount, note
 * list, membership and settings content. Each field holds a different type for each kind, so the
 * caller must pair kind with matching arguments or a cast throws ClassCastException. Branches 0, 1
 * and 8 put their inner content in a lambda built through f_2.c with a fixed key and hand it to
 * GymUiComponents.section. Branches 5 to 7 take a Modifier as scope and pass it on to
 * AccountScreenComponents.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.ScreenContentLambda
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.branding.BrandingItemContent
import com.ralnodor.app.feature.gym.email.EmailStatus
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.AppComponents
import app.gym.model.GymInboxWorkout
import app.gym.model.GymMembership
import icons.LeaderboardIcon
import icons.PrivacyIcon
import shared.ComposeHelpers
import app.theme.AppColors
import app.theme.ColorSchemes
import app.theme.TypeScale
import java.text.NumberFormat
import java.util.Locale

/**
 * Composable content blocks for the gym screens; [kind] selects the block that [invoke] renders.
 */
class GymScreenContentLambda(@JvmField val primary: Any?, @JvmField val tertiary: Any?, @JvmField val secondary: Any?, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, kotlin.Any?> {

    /**
     * Builds the amount-field block, kind 2. primary is the parsed amount, secondary is the text
     * state and tertiary is the callback passed on to ScreenContentLambda. The delegation lists
     * tertiary before secondary because the primary constructor declares them in that order.
     */
    constructor(primary: Int?, secondary: androidx.compose.runtime.MutableState<Any?>, tertiary: Function1<*, *>) : this(primary, tertiary, secondary, 2)

    /**
     * Returns Unit for every kind, and a kind outside 0 to 8 matches no branch and draws nothing.
     * scope is read only by kinds 5 to 7, where it is the Modifier handed to the row or card.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                // If changed masked by 0x11 equals 16 and D() is true, only Q() runs and the block
                // draws nothing. For example, changed = 16 can take that path, while changed = 17
                // or 0 always goes on to draw.
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // tertiary is the list of chosen groups. An empty list makes the text speak of
                    // the full recipient count held in status.
                    val noGroups = (tertiary as ArrayList<*>).isEmpty()
                    val status = primary as EmailStatus
                    // The reason codes "off" and "address" replace the whole helper text. Any
                    // other value of why builds the audience sentence and the optional limit
                    // sentence.
                    val helper = if (status.why == "off") {
                        "Email isn\u2019t on for your gym yet. Write to info@app.example to turn it on."
                    } else if (status.why == "address") {
                        "Add your gym\u2019s mailing address first. The law asks for it on every email."
                    } else {
                        val audience = if (!noGroups) {
                            "Goes by email to the members in those groups."
                        } else {
                            // With no groups, recipients is formatted with the default locale's
                            // integer grouping, and the noun is singular only for exactly 1. So
                            // 1200 reads "1,200 members" in an English locale, and 1 reads "1
                            // member".
                            val recipients = status.recipients
                            "Goes by email to ${NumberFormat.getIntegerInstance(Locale.getDefault()).format(recipients)} ${if (status.recipients == 1) "member" else "members"}."
                        }
                        // The limit sentence is added only when no groups are chosen and leftToday
                        // is below recipients. Recipients 1200 with leftToday 500 appends "
                        // Today's limit leaves room for 500.", while leftToday of 1200 or more
                        // appends nothing.
                        val limit = if (noGroups && status.leftToday < status.recipients) {
                            val leftToday = status.leftToday
                            " Today\u2019s limit leaves room for ${NumberFormat.getIntegerInstance(Locale.getDefault()).format(leftToday)}."
                        } else {
                            ""
                        }
                        "$audience$limit Each one has your address and an unsubscribe link."
                    }
                    // The helper text fills the section's description argument. The body is a
                    // ScreenContentLambda of kind 11, built from the status and the secondary
                    // MutableState.
                    GymUiComponents.section(null, null, helper, null, 0L, null, androidx.compose.runtime.internal.f_2.c(2040724187, ScreenContentLambda(11, status, secondary as androidx.compose.runtime.MutableState<Any?>), composer), composer, 1572864, 59)
                }
            }
            1 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // primary is the name put into the title, so "Cash" gives "Amount from Cash".
                    val title = "Amount from ${primary as String}"
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // W(759749006) is closed by the q(false) after the if/else, and the inner
                    // W(759750915) by the q(false) right after the formatter is read. Both
                    // branches therefore leave the calls paired before section is drawn.
                    composerImpl.W(759749006)
                    val usual: String?
                    if (!(tertiary as List<*>).isEmpty()) {
                        composerImpl.W(759750915)
                        // The formatter is created only when the slot holds the Composer.Empty marker, and is
                        // reused on later passes.
                        var cached = composerImpl.M()
                        if (cached === androidx.compose.runtime.Composer.Empty) {
                            cached = LabelFormatter(6)
                            composerImpl.g0(cached)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val format = cached as Function1<Any?, CharSequence>
                        composerImpl.q(false)
                        // tertiary lists the usual amounts. Each item goes through the cached
                        // formatter and the results are joined with ", ", so two items give "Your
                        // usual: A, B." with a closing period. An empty list leaves the
                        // description null.
                        usual = "Your usual: ${(tertiary as List<*>).joinToString(", ", transform = format)}."
                    } else {
                        usual = null
                    }
                    composerImpl.q(false)
                    // The section body is BrandingItemContent of kind 21, built over the same
                    // secondary MutableState.
                    GymUiComponents.section(null, title, usual, null, 0L, null, androidx.compose.runtime.internal.f_2.c(899859487, BrandingItemContent(secondary as androidx.compose.runtime.MutableState<Any?>, 21), composerImpl), composerImpl, 1572864, 57)
                }
            }
            2 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // secondary holds the raw text typed into the field, and only its length is
                    // read here.
                    val length = ((secondary as androidx.compose.runtime.MutableState<Any?>).value as String).length
                    // The hint appears only when some text has been typed but primary holds no
                    // amount, for example a non-empty entry with amount null. Empty text or a
                    // non-null amount leaves the hint null.
                    val amount = primary as Int?
                    val helper = if (length > 0 && amount == null) "Enter an amount like 85 or 85.50." else null
                    val localColors: androidx.compose.runtime.ProvidableCompositionLocal<*> = ColorSchemes.localColors
                    // The error colour comes from the AppColors provided through
                    // ColorSchemes.localColors and is passed to amountField together with the
                    // hint.
                    val errorColor = ((composer as androidx.compose.runtime.m_2).l(localColors) as AppColors).error
                    // The field's inner content is a ScreenContentLambda of kind 13, given the
                    // amount and the tertiary callback.
                    GymUiComponents.amountField(null, helper, androidx.compose.ui.graphics.y(errorColor), androidx.compose.runtime.internal.f_2.c(-1644771292, ScreenContentLambda(13, amount, tertiary as Function1<*, *>), composer), composer, 3072, 1)
                }
            }
            3 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    (primary as List<*>).forEachIndexed { index, item ->
                        val note = item as String
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(-1865474967)
                        // A divider goes before every note except the first, so three notes give
                        // two dividers.
                        if (index > 0) {
                            GymUiComponents.divider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)
                        val modifierCompanion = androidx.compose.ui.m_2.a
                        // Each note becomes its own row, using a modifier built from
                        // GymUiComponents.rowPadding and children aligned to CenterVertically.
                        val rowModifier = androidx.compose.foundation.layout.c_2.s(modifierCompanion, GymUiComponents.rowPadding)
                        val measurePolicy = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.g(8), androidx.compose.ui.Alignment.CenterVertically, composerImpl, 54)
                        // Emit the row's layout node.
                        val keyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, rowModifier)
                        val factory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(factory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            ComposeHelpers.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                        // tertiary is a Pair whose first value is the ImageVector and whose second
                        // value is passed through y.a to the icon call. The same pair is used for
                        // every note.
                        val icon = tertiary as Pair<*, *>
                        val vector = icon.first as androidx.compose.ui.graphics.vector.ImageVector
                        androidx.compose.material3.O_2.a(432, 0, androidx.compose.ui.graphics.y.a(icon.second), composerImpl, androidx.compose.foundation.layout.m0_2.o(modifierCompanion, 16), vector, null)
                        val style: androidx.compose.ui.text.K_2 = TypeScale.body
                        // The note text uses TypeScale.body and the secondaryText colour of the
                        // AppColors held in secondary.
                        androidx.compose.material3.O0_2.b(note, null, (secondary as AppColors).secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composerImpl, 0, 0, 65530)
                        // q(true) pairs with the a0() call made earlier for the same note, once
                        // per list item.
                        composerImpl.q(true)
                    }
                }
            }
            4 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else if ((primary as GymHostingLock).allowsRemovingMembers) {
                    // The remove button is drawn only when the hosting lock's
                    // allowsRemovingMembers is true. Otherwise this block is empty.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(2012937803)
                    val callbacks = tertiary as GymScreenCallbacks
                    val callbacksChanged = composerImpl.i(callbacks)
                    val membership = secondary as GymMembership
                    // The click action is rebuilt when i() returns true for the callbacks or the
                    // membership, or when the slot still holds Composer.Empty. Otherwise the
                    // stored GymRouteAction of kind 3 is reused as onClick.
                    val invalid = callbacksChanged or composerImpl.i(membership)
                    var cached = composerImpl.M()
                    if (invalid || cached === androidx.compose.runtime.Composer.Empty) {
                        cached = GymRouteAction(callbacks, membership, 3)
                        composerImpl.g0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    AppComponents.actionButton("Remove Members", onClick, androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f), false, null, 0L, composerImpl, 390, 56)
                }
            }
            5 -> {
                val modifier = scope as androidx.compose.ui.Modifier
                val composer = composerArg as androidx.compose.runtime.i
                var changedBits = (changed as Number).toInt()
                // When both bits under mask 6 are clear, 4 or 2 is ORed in depending on
                // g(modifier). For example, changed 0 becomes 4 or 2, and changed 8 becomes 12 or
                // 10.
                if (changedBits and 6 == 0) {
                    changedBits = changedBits or (if ((composer as androidx.compose.runtime.m_2).g(modifier)) 4 else 2)
                }
                // This test uses mask 0x13 against 18, so the bits added for the modifier take
                // part in it.
                if (changedBits and 0x13 == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The modifier's bits move up by 9 and are masked to 0x1c00. For example, 4
                    // becomes 0x800 and 2 becomes 0x400.
                    val shiftedBits = changedBits shl 9 and 0x1c00
                    val membership = tertiary as GymMembership
                    val callbacks = secondary as GymScreenCallbacks
                    AccountScreenComponents.membershipCard(primary as GymState, membership, callbacks, modifier, composer, shiftedBits)
                }
            }
            6 -> {
                val modifier = scope as androidx.compose.ui.Modifier
                val composer = composerArg as androidx.compose.runtime.i
                var changedBits = (changed as Number).toInt()
                if (changedBits and 6 == 0) {
                    changedBits = changedBits or (if ((composer as androidx.compose.runtime.m_2).g(modifier)) 4 else 2)
                }
                if (changedBits and 0x13 == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val icon = LeaderboardIcon.getIcon()
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1938284847)
                    val callbacks = tertiary as GymScreenCallbacks
                    val callbacksChanged = composerImpl.i(callbacks)
                    val gym = secondary as GymInfo
                    val invalid = callbacksChanged or composerImpl.i(gym)
                    var cached = composerImpl.M()
                    if (invalid || cached === androidx.compose.runtime.Composer.Empty) {
                        // GymNavigationAction of kind 25 is cached the same way as the remove
                        // action, keyed on the callbacks and the gym.
                        cached = GymNavigationAction(callbacks, gym, 25)
                        composerImpl.g0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    // primary is the detail text of the row. The changed value is the shifted
                    // modifier bits ORed with 0x30, so 4 gives 0x830.
                    AccountScreenComponents.settingsRow(icon, "Leaderboard", primary as String, modifier, null, false, false, onClick, composerImpl, changedBits shl 9 and 0x1c00 or 0x30, 112)
                }
            }
            7 -> {
                val modifier = scope as androidx.compose.ui.Modifier
                val composer = composerArg as androidx.compose.runtime.i
                var changedBits = (changed as Number).toInt()
                if (changedBits and 6 == 0) {
                    changedBits = changedBits or (if ((composer as androidx.compose.runtime.m_2).g(modifier)) 4 else 2)
                }
                if (changedBits and 0x13 == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val icon = PrivacyIcon.getIcon()
                    // The Privacy row's detail follows the membership's shareScores flag, and its
                    // action is GymNavigationAction of kind 26, cached like the Leaderboard one.
                    val detail = if ((primary as GymMembership).shareScores) "Scores shared" else "Scores private"
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1938306414)
                    val callbacks = tertiary as GymScreenCallbacks
                    val callbacksChanged = composerImpl.i(callbacks)
                    val gym = secondary as GymInfo
                    val invalid = callbacksChanged or composerImpl.i(gym)
                    var cached = composerImpl.M()
                    if (invalid || cached === androidx.compose.runtime.Composer.Empty) {
                        cached = GymNavigationAction(callbacks, gym, 26)
                        composerImpl.g0(cached)
                    }
                    val onClick = cached as Function0<*>
                    composerImpl.q(false)
                    AccountScreenComponents.settingsRow(icon, "Privacy", detail, modifier, null, false, false, onClick, composerImpl, changedBits shl 9 and 0x1c00 or 0x30, 112)
                }
            }
            8 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changedBits = (changed as Number).toInt()
                if (changedBits and 0x11 == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // primary, tertiary and secondary become the workout, its colours and a
                    // callback for WorkoutSectionContent, shown inside a section with no title or
                    // description.
                    GymUiComponents.section(null, null, null, null, 0L, null, androidx.compose.runtime.internal.f_2.c(-715717112, WorkoutSectionContent(primary as GymInboxWorkout, tertiary as AppColors, secondary as Function1<*, *>), composer), composer, 1572864, 63)
                }
            }
        }
        return Unit
    }
}
