/*
 * Holds a family of composable bodies behind one two-argument function object. The constructor
 * fixes three captured values and an integer kind. Each call dispatches on kind to one body, which
 * casts the captured values to the types it needs. Every body takes the composer as p1 and a
 * number as p2, and first checks p2 together with D() to decide whether to bypass its work.
 * Otherwise it builds its content, from the root screen with a brand curtain to payment lists,
 * pickers, check marks, text buttons and a color scheme wrapper. Several bodies pair every W call
 * with a q(false) so groups stay balanced on each path, and a wrong value in any captured slot
 * fails its cast only when that body runs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralnodor.app

import androidx.compose.ui.text.a
import androidx.compose.runtime.*
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.h0_2
import androidx.compose.foundation.layout.k0_2
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.O0_2
import androidx.compose.material3.Y0_2
import androidx.compose.runtime.MutableState
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.model.RxGender
import com.ralnodor.app.feature.gym.RxGenderOption
import com.ralnodor.app.feature.gym.GymSellRoute
import com.ralnodor.app.feature.gym.RxGenderSelectAction
import com.ralnodor.app.feature.gym.billing.PaymentRow
import com.ralnodor.app.feature.gym.billing.screenInsets
import com.ralnodor.app.feature.gym.billing.secondaryTextColor
import com.ralnodor.app.feature.gym.billing.textStyle
import com.ralnodor.app.feature.gym.billing.BillingFormatter
import com.ralnodor.app.feature.gym.billing.MemberPayment
import com.ralnodor.app.feature.gym.desk.SellScreen
import com.ralnodor.app.feature.gym.reports.PaymentsGrouping
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.prs.ui.PrsHomeState
import com.ralnodor.app.feature.prs.ui.sessions.SessionCallbacks
import com.ralnodor.app.feature.settings.SettingsComposables
import com.ralnodor.app.feature.share.confirmPickedDate
import com.ralnodor.app.feature.social.ui.GroupTab
import com.ralnodor.app.feature.social.ui.ScoreboardLabelFormatter
import com.ralnodor.app.feature.social.ui.SocialCallback
import com.ralnodor.app.feature.social.waivers.NavBarActionButton
import com.ralnodor.app.feature.social.waivers.PdfPagesColumn
import com.ralnodor.app.feature.tools.lifting.PlateAppearance
import app.lifting.PlateAppearanceMapper
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.feature.tools.ui.FieldActionListener
import com.ralnodor.app.feature.tools.ui.PercentCalculatorUi
import com.ralnodor.app.feature.tools.ui.PlateCaseLambda
import com.ralnodor.app.nav.GroupPage
import com.ralnodor.app.nav.RootScreen
import com.ralnodor.app.ui.components.AppComponents
import icons.AppIcons
import kotlinx.coroutines.CoroutineScope
import plates.PlateActions
import app.data2.WorkoutItemFull as SelectableEntry
import theme.TextStyles
import theme.ThemeLocals
import theme.WodSoupColors
import theme.WodSoupTypography
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Composable lambda bodies shared by several screens; [kind] selects which one runs
 * and [first], [second] and [third] carry its captured values.
 */
class ComposeLambdas(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int,
) : (Any?, Any?) -> Any? {

    /**
     * p1 is always cast to the composer and p2 to Number, so callers must pass them in that order.
     * The result is always Unit, whichever branch runs. Any kind value outside 0 to 17, negative
     * ones included, takes the last branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These alignments, Composer.Empty and the base modifier are read once at the top and
        // shared by the branches below. Every remember step in this method compares the slot value
        // returned by M() against empty by identity to spot a slot that has never been filled.
        val centerHorizontally = androidx.compose.ui.Alignment.Start
        val boxAlignment = androidx.compose.ui.Alignment.TopStart
        val empty = androidx.compose.runtime.Composer.Empty
        val modifier = androidx.compose.ui.m_2.a
        // The fields are copied into locals with the same names. The branches and the lambdas
        // passed to drawComposable therefore capture these locals rather than reading the
        // properties again.
        val first = this.first
        val third = this.third
        val second = this.second
        when (kind) {
            // Root content, with the gym brand launch overlay while it is shown
            0 -> {
                val composer = p1 as androidx.compose.runtime.i
                // Every branch opens with the same bypass rule: when the low two bits of p2 equal
                // 2 and D() returns true, only Q() runs and nothing below is built. For example,
                // p2 = 6 has low bits 2 and can be bypassed, while p2 = 7 has low bits 3 and
                // always builds.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // first must be the MainActivity. BeforeContent runs before the layout node is
                    // opened, and AfterContent runs only after q(true), so the two hooks bracket
                    // the whole root content.
                    val activity = first as MainActivity
                    activity.BeforeContent(composer, 0)
                    // This is the layout node sequence that recurs in kinds 0, 3, 4, 8, 12, 13 and
                    // 14. Either m(factory) runs when O is true or j0() runs otherwise, and then
                    // the measure policy, locals and materialized modifier go to c_2.O in that
                    // fixed order. The q(true) near the end of each of those branches is its
                    // partner, so the two must be moved or removed together.
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(boxAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // A5.c_2.y runs only when O is true or when M() no longer returns the hash
                    // read at the start. An unchanged hash on a later pass skips the call.
                    if (composerImpl.O || composerImpl.M() != hash) {
                        A5.c_2.y(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // RootScreen is emitted first and the brand curtain, when present, after it
                    // inside the same node. Reordering these two calls changes which one comes
                    // later in the node.
                    androidx.compose.runtime.drawComposable(composer, 0) { RootScreen() }
                    composerImpl.W(1640019344)
                    // third is the launch flag, and its value must be a Boolean or the cast fails.
                    // Even while the flag is true, a null brand in second suppresses the curtain
                    // completely.
                    val launchState = third as MutableState<*>
                    if (launchState.value as Boolean) {
                        val brand = second as GymBrandLook?
                        if (brand != null) {
                            composerImpl.W(1640021452)
                            // The dismiss action is rebuilt only when g reports that launchState
                            // changed or the slot still holds Composer.Empty. Otherwise the stored
                            // StateResetAction is reused, so BrandLaunchCurtain receives the same
                            // onDismiss instance across passes.
                            val changed = composerImpl.g(launchState)
                            var remembered = composerImpl.M()
                            if (changed || remembered === empty) {
                                remembered = StateResetAction(launchState, 0)
                                composerImpl.g0(remembered)
                            }
                            val onDismiss = remembered as () -> Unit
                            composerImpl.q(false)
                            androidx.compose.runtime.drawComposable(composer, 0) { BrandLaunchCurtain(brand, onDismiss) }
                        }
                    }
                    // This q(false) pairs with W(1640019344) and runs whether or not the curtain
                    // was drawn, so the group stays balanced on all three paths: flag false, flag
                    // true with a null brand, and the curtain drawn.
                    composerImpl.q(false)
                    composerImpl.q(true)
                    activity.AfterContent(composer, 0)
                }
            }
            // Rx gender options
            1 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The options are emitted in a fixed order, men first and women second. Each
                    // label is the text handed to RxGenderOption for that option.
                    val items = listOf(
                        RxGender.Men to "Men's suggested weights",
                        RxGender.Women to "Women's suggested weights",
                    )
                    for ((gender, label) in items) {
                        val selectedGender = third as MutableState<*>
                        // selected is true only for the option equal to the current value. unset
                        // is true for both options at once while the value is null: before any
                        // choice, both render with selected false and unset true, and after
                        // picking women only that option is selected and neither is unset.
                        val selected = selectedGender.value as RxGender? == gender
                        val unset = selectedGender.value as RxGender? == null
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(1386568680)
                        // The click action is rebuilt when the gender, the scope (checked with i)
                        // or onSelect changes, or when the slot is still empty. Because each loop
                        // pass opens its own W group, each option keeps its own stored action.
                        val genderChanged = composerImpl.g(gender)
                        val scope = first as CoroutineScope
                        val scopeChanged = genderChanged or composerImpl.i(scope)
                        val onSelect = second as (Any?) -> Unit
                        val changed = scopeChanged or composerImpl.g(onSelect)
                        var remembered = composerImpl.M()
                        if (changed || remembered === empty) {
                            // The unchecked cast to MutableState<RxGender> happens only when the
                            // action is rebuilt. The state passed in third must therefore hold
                            // RxGender values, or a later read inside the action can fail.
                            remembered = RxGenderSelectAction(gender, scope, selectedGender as MutableState<RxGender>, onSelect)
                            composerImpl.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.q(false)
                        androidx.compose.runtime.drawComposable(composerImpl, 0) { RxGenderOption(gender, label, selected, unset, onClick) }
                    }
                }
            }
            // Kind 2 only forwards its captures: first as the nav controller, second as the
            // GymSellRoute and third as the back stack entry. SellScreen receives them in that
            // order.
            2 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    androidx.compose.runtime.drawComposable(composer, 0) { SellScreen(
                        first as androidx.navigation.NavHostController,
                        second as GymSellRoute,
                        third as androidx.navigation.NavBackStackEntry,
                    ) }
                }
            }
            // Payments grouped by month, with a header per month
            3 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The column modifier starts from the full width (fraction 1.0), passes
                    // through screenInsets with this composer, and then through c_2.v with the
                    // values 0, 4 and 1 as given.
                    val columnModifier = androidx.compose.foundation.layout.c_2.v(
                        screenInsets(composer, m0_2.f(modifier, 1.0f)),
                        0.0f,
                        4f,
                        1,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        centerHorizontally,
                        composer,
                        0,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != hash) {
                        A5.c_2.y(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // The locale is read once per pass and used for every month label. A locale
                    // change therefore shows only on the next pass through this branch.
                    val locale = Locale.getDefault()
                    val payments = first as List<MemberPayment>
                    val now = second as Instant
                    val zone = third as ZoneId
                    // The current year comes from now in zone, not from the device clock, so the
                    // same now and zone always give the same labels. A payment in the same year as
                    // now is labelled with the month name alone, for example "March", while one
                    // from any other year also carries the four-digit year.
                    val currentYear = now.atZone(zone).year
                    // Months of the current year show without the year; unparsable dates fall under ""
                    val sections = payments.groupBy { payment ->
                        val time = BillingFormatter.parseInstant(payment.occurredAt)?.atZone(zone)
                        // groupBy keeps keys in the order in which they first appear, so sections
                        // follow the order of payments rather than calendar order. Every payment
                        // whose occurredAt does not parse shares the "" key and lands in one
                        // section, positioned where the first such payment appears.
                        when {
                            time == null -> ""
                            time.year == currentYear -> DateTimeFormatter.ofPattern("MMMM", locale).format(time)
                            else -> DateTimeFormatter.ofPattern("MMMM yyyy", locale).format(time)
                        }
                    }.map { (label, items) -> label to items }
                    // W(1374196154) wraps the whole section loop and is closed by the q(false)
                    // after it. Inside the loop, each section opens two more groups, one for the
                    // header and one for the rows, and each of them is closed by its own q(false).
                    composerImpl.W(1374196154)
                    sections.forEachIndexed { sectionIndex, (label, sectionPayments) ->
                        composerImpl.W(1374197752)
                        // A header is skipped only when there is exactly one section and its label
                        // is empty, which means every payment had an unparsable date. A single
                        // section labelled with a month still gets its header.
                        if (sections.size > 1 || label.length > 0) {
                            val headerStyle = textStyle(
                                12,
                                androidx.compose.ui.text.font.FontWeight.W600,
                                null,
                                4,
                            )
                            val headerColor = secondaryTextColor(composer)
                            val horizontal = 16f
                            // Header padding is 16 on both sides and 2 below. Above, it is 10 for
                            // the first section and 12 for later ones, so every section after the
                            // first gets 2 more units of gap above its header.
                            O0_2.b(
                                label,
                                androidx.compose.foundation.layout.c_2.w(
                                    modifier,
                                    horizontal,
                                    if (sectionIndex == 0) 10f else 12f,
                                    horizontal,
                                    2f,
                                ),
                                headerColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                headerStyle, composer, 0, 0, 65528,
                            )
                        }
                        composerImpl.q(false)
                        composerImpl.W(1374210958)
                        // isLastRow is true for only one row in the whole list: the final row of
                        // the final section. That row gets 12 at the bottom instead of 10. For
                        // example, with sections of 3 and 2 payments, only row index 1 of section
                        // index 1 qualifies. Rows receive the same zone and now that were used for
                        // the labels.
                        sectionPayments.forEachIndexed { rowIndex, payment ->
                            val isLastRow = sectionIndex == sections.lastIndex &&
                                rowIndex == sectionPayments.lastIndex
                            val horizontal = 16f
                            val vertical = 10f
                            PaymentRow(
                                payment,
                                zone,
                                now,
                                androidx.compose.foundation.layout.c_2.w(
                                    modifier,
                                    horizontal,
                                    vertical,
                                    horizontal,
                                    if (isLastRow) 12f else vertical,
                                ),
                                composer,
                                0,
                            )
                        }
                        composerImpl.q(false)
                    }
                    // With an empty payments list there are no sections and the loop body never
                    // runs, so only these closing calls follow W(1374196154).
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
            // Check mark for the selected payments grouping
            4 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The same size of 18 is used for the box and for the icon, so the box keeps
                    // its 18 size whether or not the check is drawn inside it.
                    val size = 18f
                    val boxModifier = m0_2.o(modifier, size)
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(boxAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, boxModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != hash) {
                        A5.c_2.y(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    composerImpl.W(-1244824559)
                    // The check is drawn when first equals second, including when both are null.
                    // third is cast to WodSoupColors only in that case, so an unselected row never
                    // reads it.
                    if (first as PaymentsGrouping? == second as PaymentsGrouping?) {
                        val icon = AppIcons.selectedIcon()
                        val colors = third as WodSoupColors
                        val iconModifier = m0_2.o(modifier, size)
                        androidx.compose.material3.O_2.a(432, 0, colors.primary, composer, iconModifier, icon, null)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
            }
            // Lazy list, using the given list state or a remembered one
            5 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val fill = m0_2.c
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1918722322)
                    // A null first falls back to s_2.a(0, 3, composerImpl). The W/q(false) pair
                    // around this line runs on both paths, whether the state was supplied or not.
                    val givenState = first as androidx.compose.foundation.lazy.LazyListState?
                    val listState = givenState ?: androidx.compose.foundation.lazy.s_2.a(0, 3, composerImpl)
                    composerImpl.q(false)
                    val spacing = androidx.compose.foundation.layout.h.g(0f)
                    // second must be the PaddingValues and third the lambda that builds the list
                    // content. A wrong type in either slot fails its cast here, before the list is
                    // built.
                    androidx.compose.foundation.lazy.b_2.a(
                        fill, listState, second as PaddingValues, false, spacing, null, null, false,
                        third as (Any?) -> Unit, composerImpl, 24582, 232,
                    )
                }
            }
            // The text for kind 6 is produced by calling first with second, and the result must be
            // a String or the cast fails. It is drawn in the body style with textPrimary taken
            // from third.
            6 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val text = (first as (Any?) -> Any?).invoke(second) as String
                    val style = WodSoupTypography.body
                    O0_2.b(
                        text, null, (third as WodSoupColors).textPrimary, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530,
                    )
                }
            }
            // Check mark, transparent unless the option is the selected one
            7 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val icon = AppIcons.selectedIcon()
                    // Selection is plain equality between first and second cast to Enum<*>, so
                    // both null also counts as selected. The icon is always emitted and only its
                    // color changes between primary and y.f, so the icon keeps its place in every
                    // row.
                    androidx.compose.material3.O_2.a(
                        48,
                        4,
                        if (first == second as Enum<*>?) (third as WodSoupColors).primary else androidx.compose.ui.graphics.y.f,
                        composer,
                        null,
                        icon,
                        null,
                    )
                }
            }
            // Kind 8 opens a column whose modifier passes m0_2.c and d_2.p(composer) to d_2.s. The
            // column holds PrsHomeContent, built from the PrsHomeState in first, the String in
            // second and the callback in third.
            8 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val columnModifier = androidx.compose.foundation.d_2.s(
                        m0_2.c,
                        androidx.compose.foundation.d_2.p(composer),
                        false,
                        14,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        centerHorizontally,
                        composer,
                        0,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != hash) {
                        A5.c_2.y(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // No W group is opened in this branch. The only closing call is q(true), which
                    // belongs to the layout node sequence above.
                    val callback = third as androidx.compose.runtime.r_2
                    PrsComposables.PrsHomeContent(first as PrsHomeState, second as String, callback, composer, 0)
                    composerImpl.q(true)
                }
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val icon = AppIcons.selectedIcon()
                    // This is the same rule as kind 7, but typed on PerformanceUnitSystem: equal
                    // values, or both null, give the primary color from third, and anything else
                    // gives y.f.
                    androidx.compose.material3.O_2.a(
                        48,
                        4,
                        if (first as PerformanceUnitSystem? == second as PerformanceUnitSystem?) {
                            (third as WodSoupColors).primary
                        } else {
                            androidx.compose.ui.graphics.y.f
                        },
                        composer,
                        null,
                        icon,
                        null,
                    )
                }
            }
            // "Done" button of a sheet
            10 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-588458754)
                    val sheetState = first as androidx.compose.material3.DatePickerState
                    // The Done action is rebuilt only when g reports that sheetState or onDone
                    // changed, or when the slot is empty. third is read only during a rebuild, so
                    // a different MutableState passed in third takes effect only after one of the
                    // other two values changes.
                    val stateChanged = composerImpl.g(sheetState)
                    val onDone = second as (Any?) -> Unit
                    val changed = stateChanged or composerImpl.g(onDone)
                    var remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        remembered = confirmPickedDate(sheetState, onDone, third as MutableState<Boolean>)
                        composerImpl.g0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composerImpl.q(false)
                    // The label is always "Done", drawn in the body style at weight 600. The click
                    // runs the stored action built by confirmPickedDate.
                    AppComponents.AppTextButton(
                        "Done", onClick, null, false, 0L,
                        TextStyles.withWeight(WodSoupTypography.body, androidx.compose.ui.text.font.FontWeight.W600),
                        composerImpl, 6, 28,
                    )
                }
            }
            // Group screen for a group page
            11 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val page = second as GroupPage
                    val groupId = page.groupId
                    // The tab lookup compares page.tab with each GroupTab label, ignoring case,
                    // and takes the first match. When nothing matches it falls back to
                    // GroupTab.Workouts. rawTab still forwards the original text, so the screen
                    // receives both the resolved tab and the raw value.
                    val tab = GroupTab.entries.firstOrNull { it.label.equals(page.tab, ignoreCase = true) } ?: GroupTab.Workouts
                    val rawTab = page.tab
                    // groupId, tab and rawTab are computed outside the lambda from this pass's
                    // page. Only first and third are cast inside it.
                    androidx.compose.runtime.drawComposable(composer, 0) {
                        com.ralnodor.app.feature.social.GroupPageScreen(
                            first as androidx.navigation.NavHostController,
                            groupId,
                            tab,
                            third as LocalDate?,
                            rawTab,
                        )
                    }
                }
            }
            // Waiver document screen with a top bar
            12 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // SystemBarsEffect is called before the column is opened, so it is not part of
                    // the column's content.
                    AppComponents.SystemBarsEffect(composer, 0)
                    val fill = m0_2.c
                    val localColors = ThemeLocals.LocalRalnoDorColors
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // The background color is read from LocalRalnoDorColors through l and cast to
                    // WodSoupColors. Any other type provided for that local fails this cast.
                    val columnModifier = androidx.compose.foundation.d_2.g(
                        fill,
                        (composerImpl.l(localColors) as WodSoupColors).background,
                        androidx.compose.ui.graphics.RectangleShape,
                    )
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c,
                        centerHorizontally,
                        composer,
                        0,
                    )
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, columnModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != hash) {
                        A5.c_2.y(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // The top bar's actions slot is a composable lambda built by f_2.c around a
                    // NavBarActionButton. That button wraps the () -> Unit taken from third.
                    val actions = androidx.compose.runtime.internal.f_2.c(
                        -1821222040,
                        NavBarActionButton(0, third as () -> Unit),
                        composer,
                    )
                    AppComponents.AppTopBar(first as String, null, null, null, null, actions, composer, 196608, 30)
                    // weight(1.0f) comes from ColumnScope and gives the document the height that
                    // is left below the top bar. It is reached through ColumnScopeInstance because
                    // this code runs inside the column but outside a ColumnScope receiver.
                    val documentModifier = with(androidx.compose.foundation.layout.ColumnScopeInstance) { modifier.weight(1.0f) }
                    // second must hold the document as a ByteArray. It reaches PdfPagesColumn as
                    // is, inside a Box that carries the weighted modifier.
                    androidx.compose.runtime.drawComposable(composer, 0) { androidx.compose.foundation.layout.Box(documentModifier) { PdfPagesColumn(second as ByteArray) } }
                    composerImpl.q(true)
                }
            }
            // Weight input row with a unit picker or a fixed unit label
            13 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The row starts from the full width (fraction 1.0) and passes through m0_2.j
                    // with 52 and then c_2.u with 16 and 6. The row's children are then laid out
                    // with vertical centering.
                    val rowModifier = androidx.compose.foundation.layout.c_2.u(
                        m0_2.j(m0_2.f(modifier, 1.0f), 52f, 0.0f, 2),
                        16f,
                        6f,
                    )
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    val measurePolicy = h0_2.b(androidx.compose.foundation.layout.h.a, centerVertically, composer, 48)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != hash) {
                        A5.c_2.y(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val rowScope = k0_2.a
                    // The field text uses the title style at weight 700, recolored with
                    // textPrimary. The same textStyle is passed to the decoration lambda and to
                    // the text field.
                    val baseStyle = TextStyles.withWeight(WodSoupTypography.title, androidx.compose.ui.text.font.FontWeight.W700)
                    val colors = first as WodSoupColors
                    val textStyle = androidx.compose.ui.text.K_2.a(
                        baseStyle, colors.textPrimary, 0L, null, null, null, null, 0L, null, null, 0, 0L,
                        null, null, 16777214,
                    )
                    val field = second as PercentCalculatorUi
                    val callbacks = third as SessionCallbacks
                    val cursorBrush = androidx.compose.ui.graphics.SolidColor(colors.primary)
                    val keyboardOptions = androidx.compose.foundation.text.t_2(0, null, 9, 7, 115)
                    composerImpl.W(1810518326)
                    // Two FieldActionListener instances are stored: mode 0 for the keyboard action
                    // and mode 1 for focus changes. Each is rebuilt only when g reports that
                    // callbacks changed or its own slot is still Composer.Empty.
                    val doneChanged = composerImpl.g(callbacks)
                    var rememberedDone = composerImpl.M()
                    if (doneChanged || rememberedDone === empty) {
                        rememberedDone = FieldActionListener(callbacks, 0)
                        composerImpl.g0(rememberedDone)
                    }
                    val onDone = rememberedDone as (Any?) -> Unit
                    composerImpl.q(false)
                    val keyboardActions = androidx.compose.foundation.text.s_2(onDone, null, null, 62)
                    val weighted = rowScope.a(modifier, true)
                    composerImpl.W(1810521784)
                    val focusChanged = composerImpl.g(callbacks)
                    var rememberedFocus = composerImpl.M()
                    if (focusChanged || rememberedFocus === empty) {
                        rememberedFocus = FieldActionListener(callbacks, 1)
                        composerImpl.g0(rememberedFocus)
                    }
                    val onFocusChanged = rememberedFocus as (Any?) -> Unit
                    composerImpl.q(false)
                    val focusModifier = androidx.compose.ui.focus.a_2.j(weighted, onFocusChanged)
                    composerImpl.W(1810523189)
                    // ScoreboardLabelFormatter(25) takes no captured inputs, so it is built only
                    // while the slot is empty and reused on every later pass.
                    var rememberedSemantics = composerImpl.M()
                    if (rememberedSemantics === empty) {
                        rememberedSemantics = ScoreboardLabelFormatter(25)
                        composerImpl.g0(rememberedSemantics)
                    }
                    val semantics = rememberedSemantics as (Any?) -> Unit
                    composerImpl.q(false)
                    // fieldModifier is built from focusModifier, which is built from weighted. The
                    // text field therefore receives the row weight, the focus listener and the
                    // semantics lambda in one chain.
                    val fieldModifier = androidx.compose.ui.semantics.m_2.b(focusModifier, false, semantics)
                    val decoration = androidx.compose.runtime.internal.f_2.c(
                        1011413126,
                        SettingsComposables(field, colors, textStyle, 13),
                        composer,
                    )
                    // The field shows field.value, and edits are handed to callbacks.onFirst. The
                    // displayed text is read back from field on each pass.
                    androidx.compose.foundation.text.d_2.b(
                        field.value, callbacks.onFirst, fieldModifier, false, false, textStyle,
                        keyboardOptions, keyboardActions, true, 0, 0, null, null, null, cursorBrush, decoration,
                        composer, 102236160, 196608, 15896,
                    )
                    // A null lockedUnit shows a SegmentedPicker over "lb" and "kg", with the
                    // current field.unit selected and picks sent to callbacks.onSecond. Any
                    // non-null lockedUnit hides the picker and shows field.unit as plain secondary
                    // caption text instead.
                    if (field.lockedUnit == null) {
                        composerImpl.W(292015269)
                        val units = listOf("lb", "kg")
                        composerImpl.W(1810540477)
                        // This label lambda also takes no inputs, so ScoreboardLabelFormatter(26)
                        // is stored once and reused while the picker stays visible.
                        var rememberedLabel = composerImpl.M()
                        if (rememberedLabel === empty) {
                            rememberedLabel = ScoreboardLabelFormatter(26)
                            composerImpl.g0(rememberedLabel)
                        }
                        val labelOf = rememberedLabel as (Any?) -> Any?
                        composerImpl.q(false)
                        val pickerModifier = m0_2.s(modifier, 110f)
                        AppComponents.SegmentedPicker(
                            units, field.unit, callbacks.onSecond, labelOf, pickerModifier, composer, 27654, 0,
                        )
                        composerImpl.q(false)
                    } else {
                        composerImpl.W(292246932)
                        val unitStyle = TextStyles.withWeight(WodSoupTypography.caption, androidx.compose.ui.text.font.FontWeight.W600)
                        O0_2.b(
                            field.unit, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, unitStyle, composer, 0, 0, 65530,
                        )
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                }
            }
            // Plate appearance picker
            14 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val boxModifier = androidx.compose.foundation.layout.c_2.u(modifier, 16f, 10f)
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(boxAlignment, false)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val hash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, boxModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != hash) {
                        A5.c_2.y(hash, composerImpl, hash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // The picker lists every PlateAppearance entry. The selected entry is derived
                    // from the PlateStyle in first and the plateFinish of the PlateSettings in
                    // second, so changing either value moves the selection.
                    val entries = PlateAppearance.entries
                    val plateFinish = (second as PlateSettings).plateFinish
                    val appearance = PlateAppearanceMapper.appearanceOf(first as PlateStyle, plateFinish)
                    val actions = third as PlateActions
                    // PlateCaseLambda(10) takes no inputs, so it is created only when the slot is
                    // empty and is reused afterwards.
                    composerImpl.W(140354609)
                    var rememberedLabel = composerImpl.M()
                    if (rememberedLabel === empty) {
                        rememberedLabel = PlateCaseLambda(10)
                        composerImpl.g0(rememberedLabel)
                    }
                    val labelOf = rememberedLabel as (Any?) -> Any?
                    composerImpl.q(false)
                    // Picks go to actions.onAppearanceSelected, cast to (Any?) -> Unit. The null
                    // modifier argument leaves the picker without a modifier of its own inside the
                    // box.
                    AppComponents.SegmentedPicker(
                        entries, appearance, actions.onAppearanceSelected as (Any?) -> Unit, labelOf, null,
                        composer, 3072, 16,
                    )
                    composerImpl.q(true)
                }
            }
            // Reset plates row for the current load unit
            15 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val pounds = LoadUnit.Lb
                    // Label example: unit Lb gives "Reset Pound Plates to Standard", while any
                    // other unit or a null unit gives "Reset Kilo Plates to Standard".
                    val unit = first as LoadUnit?
                    val label = "Reset ${if (unit == pounds) "Pound" else "Kilo"} Plates to Standard"
                    val style = WodSoupTypography.body
                    val colors = second as WodSoupColors
                    val fullWidth = m0_2.f(modifier, 1.0f)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1110724767)
                    val actions = third as PlateActions
                    // SocialCallback(9, actions, unit) is rebuilt when either actions or unit
                    // changes. The stored action therefore always carries the same unit that the
                    // label was built from.
                    val changed = composerImpl.g(actions) or composerImpl.g(unit)
                    var remembered = composerImpl.M()
                    if (changed || remembered === empty) {
                        remembered = SocialCallback(9, actions, unit)
                        composerImpl.g0(remembered)
                    }
                    val onReset = remembered as () -> Unit
                    composerImpl.q(false)
                    // The clickable row is built on fullWidth with onReset before c_2.u(16f, 12f)
                    // is applied. The text is drawn in the primary color from second.
                    O0_2.b(
                        label,
                        androidx.compose.foundation.layout.c_2.u(
                            AppComponents.clickableRow(fullWidth, onReset, false, 5),
                            16f,
                            12f,
                        ),
                        colors.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composerImpl, 0, 0, 65528,
                    )
                }
            }
            // Check mark when both entries have the same id, else an empty space of the same size
            16 -> {
                // Kind 16 compares the two entries only by item.id, so two different wrapper
                // objects holding the same id still count as selected.
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else if ((first as SelectableEntry).item.id == (second as SelectableEntry).item.id) {
                    // The selected branch draws the 18-sized icon in textPrimary rather than
                    // primary. Its W/q(false) pair is separate from the one in the other branch.
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1188099235)
                    val icon = AppIcons.selectedIcon()
                    val colors = third as WodSoupColors
                    val iconModifier = m0_2.o(modifier, 18f)
                    androidx.compose.material3.O_2.a(432, 0, colors.textPrimary, composerImpl, iconModifier, icon, null)
                    composerImpl.q(false)
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1423803009)
                    // The unselected branch passes the same 18 size to c_2.e, so a row takes the
                    // same room with or without the check.
                    androidx.compose.foundation.layout.c_2.e(composerImpl, m0_2.o(modifier, 18f))
                    composerImpl.q(false)
                }
            }
            // Kind 17 draws a text button labelled by the String in first. Its click runs the ()
            // -> Unit in second, and it is tinted with the primary color from third.
            17 -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val color = (third as WodSoupColors).primary
                    AppComponents.AppTextButton(
                        first as String, second as () -> Unit, null, false, color, null, composer, 0, 44,
                    )
                }
            }
            else -> {
                val composer = p1 as androidx.compose.runtime.i
                if (((p2 as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Every kind not handled above lands here. first must be an
                    // androidx.compose.material3.ColorScheme.
                    val colors = second as Y0_2
                    // The ColorScheme in first, the Y0_2 value in second and the content lambda in
                    // third are all handed to Q_2.a together. A kind that was meant for another
                    // branch fails one of these casts.
                    val content = third as androidx.compose.runtime.internal.ComposableLambda
                    androidx.compose.material3.Q_2.a(
                        first as androidx.compose.material3.ColorScheme, null, colors, content, composer, 384, 2,
                    )
                }
            }
        }
        // Every path returns Unit, including the bypassed ones. The Any? result type is there only
        // to satisfy the (Any?, Any?) -> Any? interface.
        return Unit
    }
}
