/*
 * Holds one Function3 class whose invoke runs one of several composable bodies on the gym screens,
 * picked by a case number that each constructor fixes. Every secondary constructor stores its
 * arguments in the same six untyped fields, so one field, such as viewModel, holds a different
 * type in each case and is cast back inside invoke. Case 0 hands a GymState and six handlers to
 * AnnouncementsEmptyState. Cases 1 and 2 feed waiver data to a section and to a list. Case 3 walks
 * the visible memberships, and the fallback branch builds the export menu items.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import android.content.Context
import actionicons.leaveGymIcon
import com.ralnodor.app.ContentLambda
import com.ralnodor.app.backend.GymHostingLock
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.billing.GymBillingBanner
import com.ralnodor.app.feature.gym.billing.GymBillingSummary
import com.ralnodor.app.feature.gym.billing.GymLockedHome
import com.ralnodor.app.feature.gym.checkin.GymCheckInCard
import com.ralnodor.app.feature.gym.measurements.GymMeasurementsCard
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymProfile
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.schedule.ScheduleCard
import com.ralnodor.app.feature.gym.shifts.GymShiftsCard
import com.ralnodor.app.feature.gym.ui.GymUiComponents.lazyList as GymLazyColumn
import com.ralnodor.app.feature.gym.ui.GymSection as GymSectionCard
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents.deleteGymSection
import com.ralnodor.app.feature.gym.screens.AccountScreenComponents.AccountHeader
import com.ralnodor.app.ui.components.LockBanner
import composeutil.updateCompositeKeyHash
import fileicons.csvFileIcon
import app.gym.model.GymMembership
import tableicons.tableChartIcon
import app.theme.AppColors
import theme.LocalAppColors

/**
 * Bodies of several composable lambdas on the gym screens; [caseIndex] picks the one that runs.
 */
@Suppress("UNCHECKED_CAST")
class GymScreenLambda3 private constructor(
    @JvmField val caseIndex: Int,
    @JvmField val route: Any?,
    @JvmField val state: Any?,
    @JvmField val profile: Any?,
    @JvmField val viewModel: Any?,
    @JvmField val onSelect: Any?,
    @JvmField val onAction: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Sets case 4, which has no branch of its own and so runs the else branch with the export
     * menu. Here state is the menu state, profile the export state, onAction the option state and
     * onSelect the state given to GymDismissAction. viewModel holds a Context and route holds the
     * gym id string.
     */
    constructor(
        state: androidx.compose.runtime.MutableState<Any?>,
        route: String,
        viewModel: Context,
        profile: androidx.compose.runtime.MutableState<Any?>,
        onAction: androidx.compose.runtime.MutableState<Any?>,
        onSelect: androidx.compose.runtime.MutableState<Any?>,
    ) : this(4, route, state, profile, viewModel, onSelect, onAction)

    /**
     * Sets case 3, the membership home. viewModel carries the GymState, state the
     * GymScreenCallbacks, profile the GymProfile for AccountHeader and route the gym id. onAction
     * holds the member content and onSelect the manager content; both are invoked with a gym id,
     * the p2 object and 0.
     */
    constructor(
        viewModel: GymState,
        state: GymScreenCallbacks,
        profile: GymProfile,
        route: String,
        onAction: Function3<*, *, *, *>,
        onSelect: Function3<*, *, *, *>,
    ) : this(3, route, state, profile, viewModel, onSelect, onAction)

    /**
     * Sets case 2. onAction may be null, and then that case draws nothing after its skip test.
     * state must hold a GymState as its value, viewModel is a NavHostController and onSelect a
     * Context. profile is passed on to WaiverActionHandler without being read.
     */
    constructor(
        onAction: GymMembership?,
        route: String,
        state: androidx.compose.runtime.MutableState<Any?>,
        viewModel: androidx.navigation.NavHostController,
        onSelect: Context,
        profile: androidx.compose.runtime.MutableState<Any?>,
    ) : this(2, route, state, profile, viewModel, onSelect, onAction)

    /**
     * Sets case 0. viewModel holds the NavHostController and route the gym id that together build
     * the GymNavigationLambda. state must hold a GymState, and profile, onAction and onSelect are
     * the MutableStates wrapped by GymFormStateUpdater with codes 8, 9 and 10, in that order.
     */
    constructor(
        route: String,
        viewModel: androidx.navigation.NavHostController,
        state: androidx.compose.runtime.MutableState<Any?>,
        profile: androidx.compose.runtime.MutableState<Any?>,
        onAction: androidx.compose.runtime.MutableState<Any?>,
        onSelect: androidx.compose.runtime.MutableState<Any?>,
    ) : this(0, route, state, profile, viewModel, onSelect, onAction)

    /**
     * Sets case 1, the only constructor where route and state are lists. route holds
     * GymWaiverDocument templates and state holds GymWaiverSignature entries, and both go straight
     * to WaiverSectionContent along with the colors, NavHostController, membership and Context.
     */
    constructor(
        route: List<*>,
        state: List<*>,
        profile: AppColors,
        viewModel: androidx.navigation.NavHostController,
        onAction: GymMembership,
        onSelect: Context,
    ) : this(1, route, state, profile, viewModel, onSelect, onAction)

    /**
     * Every branch reads p1 as a scope, p2 as the object whose methods it calls, and p3 as an
     * integer of flags. A value of the wrong type fails with ClassCastException at its cast. The
     * result is always Unit whichever branch ran, and the continue in case 3 only moves on to the
     * next membership.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Each block below builds a new handler when the value it reads back is identical (===) to
        // this sentinel, so a stored object is only replaced when a check also reports true.
        val empty = androidx.compose.runtime.Composer.Empty
        when (caseIndex) {
            0 -> {
                val ms = p1 as androidx.compose.foundation.layout.ColumnScope
                val comp = p2 as androidx.compose.runtime.i
                // flags and 0x11 keeps bits 0x10 and 0x01, and the skip test needs exactly 16: bit
                // 0x10 set and bit 0x01 clear. For flags 16 the result is 16 and D() decides; for
                // flags 17 or 0 the result is 17 or 0, so the body always runs.
                val flags = (p3 as Number).toInt()
                // Skip when nothing changed since the last composition.
                if ((flags and 0x11) == 16 && (comp as androidx.compose.runtime.m_2).D()) {
                    (comp as androidx.compose.runtime.m_2).Q()
                } else {
                    // The GymState is read from state's value each time this body runs, so a new
                    // value in that MutableState reaches AnnouncementsEmptyState on the next run.
                    val curState = (state as androidx.compose.runtime.MutableState<Any?>).value as GymState
                    val m = comp as androidx.compose.runtime.m_2
                    m.W(156251126)
                    val navController = viewModel as androidx.navigation.NavHostController
                    val gymId = route as String
                    // Kotlin's Boolean or does not short-circuit, so both m.i(navController) and
                    // m.g(gymId) run every time. A new GymNavigationLambda is built when either
                    // returns true or when the read-back value is the sentinel.
                    val isInvalid = m.i(navController) or m.g(gymId)
                    var remember: Any? = m.M()
                    if (isInvalid || remember === empty) {
                        remember = GymNavigationLambda(0, navController, gymId)
                        m.g0(remember)
                    }
                    // The next five blocks each pass a fixed key with m and false to v.h, and
                    // build their object only when the result is Composer.Empty. None of them
                    // checks whether profile, onAction or onSelect changed.
                    var remember_2: Any? = com.stripe.bbpos.bbdevice.v.h(156256627, m, false)
                    if (remember_2 === empty) {
                        val stateRef = profile as androidx.compose.runtime.MutableState<Any?>
                        // The number after the state is the only thing that tells the three
                        // GymFormStateUpdater instances apart: 8 goes with profile, 9 with
                        // onAction and 10 with onSelect.
                        remember_2 = GymFormStateUpdater(stateRef, 8)
                        m.g0(remember_2)
                    }
                    var remember_3: Any? = com.stripe.bbpos.bbdevice.v.h(156258021, m, false)
                    if (remember_3 === empty) {
                        // Gym(0) and AnnouncementsScreenLambda(null) are built from constant
                        // arguments only, which is why no input is checked before they are kept.
                        remember_3 = Gym(0)
                        m.g0(remember_3)
                    }
                    var remember_4: Any? = com.stripe.bbpos.bbdevice.v.h(156261143, m, false)
                    if (remember_4 === empty) {
                        val stateRef_2 = onAction as androidx.compose.runtime.MutableState<Any?>
                        remember_4 = GymFormStateUpdater(stateRef_2, 9)
                        m.g0(remember_4)
                    }
                    var remember_5: Any? = com.stripe.bbpos.bbdevice.v.h(156262964, m, false)
                    if (remember_5 === empty) {
                        val stateRef_3 = onSelect as androidx.compose.runtime.MutableState<Any?>
                        remember_5 = GymFormStateUpdater(stateRef_3, 10)
                        m.g0(remember_5)
                    }
                    var remember_6: Any? = com.stripe.bbpos.bbdevice.v.h(156264440, m, false)
                    if (remember_6 === empty) {
                        remember_6 = AnnouncementsScreenLambda(null)
                        m.g0(remember_6)
                    }
                    m.q(false)
                    // The handlers reach AnnouncementsEmptyState in this order: three Function1
                    // values, then remember_3 as a Function0, then three more Function1 values.
                    // Only the Function interface is checked at each cast, so a handler of another
                    // arity fails there with ClassCastException.
                    drawComposable(m, 1797120) { AnnouncementsEmptyState(
                        curState,
                        route as String,
                        remember as Function1<Any?, Unit>,
                        remember_2 as Function1<Any?, Unit>,
                        remember_3 as Function0<Unit>,
                        remember_4 as Function1<Any?, Unit>,
                        remember_5 as Function1<Any?, Unit>,
                        remember_6 as Function1<Any?, Unit>,
                    ) }
                }
            }

            1 -> {
                // Case 1 receives a LazyItemScope, so it runs as an item of a lazy list. It only
                // builds a section titled "Waivers", whose content lambda captures the two lists,
                // the colors, the navigation controller, the membership and the Context.
                val ms = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val comp = p2 as androidx.compose.runtime.i
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (comp as androidx.compose.runtime.m_2).D()) {
                    (comp as androidx.compose.runtime.m_2).Q()
                } else {
                    val curMembership = onAction as GymMembership
                    val curContext = onSelect as Context
                    // Both list casts have unchecked element types, so a wrong element type
                    // surfaces only when WaiverSectionContent reads that element.
                    val curWaiverTemplates = route as List<com.ralnodor.app.feature.gym.model.GymWaiverDocument>
                    val curUnsignedWaivers = state as List<com.ralnodor.app.feature.gym.model.GymWaiverSignature>
                    val curColors = profile as AppColors
                    val curNavController = viewModel as androidx.navigation.NavHostController
                    GymSectionCard(
                        null,
                        "Waivers",
                        null,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            1230512709,
                            WaiverSectionContent(curWaiverTemplates, curUnsignedWaivers, curColors, curNavController, curMembership, curContext),
                            comp
                        ),
                        comp,
                        1572912,
                        61
                    )
                }
            }

            2 -> {
                val ms = p1 as androidx.compose.foundation.layout.ColumnScope
                val comp = p2 as androidx.compose.runtime.i
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (comp as androidx.compose.runtime.m_2).D()) {
                    (comp as androidx.compose.runtime.m_2).Q()
                } else {
                    // When the membership is null the rest of the branch is skipped and
                    // GymLazyColumn is never called.
                    val curMembership = onAction as GymMembership?
                    if (curMembership != null) {
                        val colorsLocal = LocalAppColors
                        val m = comp as androidx.compose.runtime.m_2
                        // Here colors come from LocalAppColors through m.l rather than from a
                        // constructor field.
                        val colors = m.l(colorsLocal) as AppColors
                        val stateRef = state as androidx.compose.runtime.MutableState<Any?>
                        // stateRef is both checked as an input and captured by the handler, while
                        // curState is only used to fetch the unsigned waivers.
                        val curState = stateRef.value as GymState
                        val gymId = route as String
                        // Both waiver lists are queried fresh for this gymId: the unsigned ones
                        // through getUnsignedWaivers, and the signatures through
                        // getSignaturesForGym after reading state's value a second time.
                        val waivers = curState.getUnsignedWaivers(gymId)
                        val signedWaivers = (stateRef.value as GymState).getSignaturesForGym(gymId)
                        m.W(-1129234271)
                        val curNavController = viewModel as androidx.navigation.NavHostController
                        val curContext = onSelect as Context
                        // Eight checks feed the non-short-circuit or: membership, colors,
                        // stateRef, both lists, nav controller, context and gymId. A true result
                        // from any one builds a new WaiverActionHandler. profile is not checked,
                        // so a different profile state alone never causes one.
                        val isInvalid = m.i(curMembership) or m.g(colors) or m.g(stateRef) or m.i(waivers) or
                            m.i(signedWaivers) or m.i(curNavController) or m.i(curContext) or m.g(gymId)
                        var value: Any? = m.M()
                        if (isInvalid || value === empty) {
                            val curProfile = profile as androidx.compose.runtime.MutableState<Any?>
                            value = WaiverActionHandler(
                                curMembership,
                                colors,
                                stateRef,
                                waivers,
                                signedWaivers,
                                curNavController,
                                curContext,
                                gymId,
                                curProfile
                            )
                            m.g0(value)
                        }
                        val sigSigOnboardingtext = value as Function1<Any?, Unit>
                        m.q(false)
                        // The handler is the only argument besides m that is not null or a number,
                        // so the list's content comes from WaiverActionHandler.
                        GymLazyColumn(null, null, null, null, sigSigOnboardingtext, m, 0, 15)
                    }
                }
            }

            3 -> {
                // In this case the p2 object is named curState and is passed to every child call
                // in place of comp.
                val col = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val curState = p2 as androidx.compose.runtime.i
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (curState as androidx.compose.runtime.m_2).D()) {
                    (curState as androidx.compose.runtime.m_2).Q()
                } else {
                    val scrollable = androidx.compose.foundation.d_2.s(
                        androidx.compose.foundation.layout.m0_2.c,
                        androidx.compose.foundation.d_2.p(curState),
                        false,
                        14
                    )
                    // The same 16f value feeds both c_2.t and h.g, so changing it here changes
                    // both.
                    val spacing = 16f
                    val mod = androidx.compose.foundation.layout.c_2.t(scrollable, spacing)
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(spacing),
                        androidx.compose.ui.Alignment.Start,
                        curState,
                        6
                    )
                    val m = curState as androidx.compose.runtime.m_2
                    val compositeKeyHash = m.P
                    val localMap = m.n()
                    val materialized = androidx.compose.ui.a_2.d(curState, mod)
                    val factory = androidx.compose.ui.node.g_2.b
                    m.a0()
                    // m.O picks between m.m(factory) and m.j0(), and both paths then run the same
                    // c_2.O calls for the measure policy and the local map.
                    if (m.O) {
                        m.m(factory)
                    } else {
                        m.j0()
                    }
                    androidx.compose.runtime.c_2.O(curState, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(curState, localMap, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    // updateCompositeKeyHash runs when m.O is true or when the value read back
                    // differs from the hash taken from m.P before the node calls.
                    if (m.O || m.M() != compositeKeyHash) {
                        updateCompositeKeyHash(compositeKeyHash, m, compositeKeyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(curState, materialized, androidx.compose.ui.node.g_2.d)
                    val gymState = viewModel as GymState
                    // visibleMemberships drives two layouts. An empty list gives the prompt and
                    // join options. Otherwise each membership takes one of the branches below, in
                    // list order.
                    val myMemberships = gymState.visibleMemberships
                    val noMemberships = myMemberships.isEmpty()
                    val callbacks = state as GymScreenCallbacks
                    if (noMemberships) {
                        m.W(-103202589)
                        // In the empty case these two calls are the only content, and the
                        // membership loop does not run.
                        EmptyGymPrompt(curState, 0)
                        joinOrCreateOptions(callbacks, curState, 0)
                        m.q(false)
                    } else {
                        m.W(-102985310)
                        m.W(-1250247363)
                        for (curMembership in myMemberships) {
                            // Branch order for each membership: a lock with isOwner wins first and
                            // shows only deleteGymSection. A lock equal to GymHostingLock.Member
                            // shows the LockBanner. Any other lock falls through to the role and
                            // status checks.
                            val lock = gymState.getHostingLock(curMembership)
                            if (lock.isOwner) {
                                m.W(1363282557)
                                deleteGymSection(curMembership, lock, callbacks, curState, 0)
                                m.q(false)
                            } else {
                                // gym comes from the membership itself and supplies the id and
                                // name for every card in the branches that follow.
                                val gym: GymInfo = curMembership.gym
                                if (lock == GymHostingLock.Member) {
                                    m.W(1363425188)
                                    LockBanner(lock, gym.name, null, null, curState, 0, 12)
                                    // In the Member lock branch, the Leave Gym row appears only
                                    // for an active membership; for an inactive one only the
                                    // banner is drawn.
                                    if (curMembership.isActive) {
                                        val icon = leaveGymIcon()
                                        val modifier3 = androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
                                        m.W(459631683)
                                        val isInvalid = m.i(callbacks) or m.i(curMembership)
                                        var onLeave: Any? = m.M()
                                        if (isInvalid || onLeave === empty) {
                                            // Each GymRouteAction code goes to one target: 4 to
                                            // the Leave Gym row, 5 to GymCheckInCard, 6 to
                                            // ScheduleCard, 7 to GymShiftsCard and 8 to
                                            // GymMeasurementsCard. Each is rebuilt when the
                                            // callbacks or membership check reports true.
                                            onLeave = GymRouteAction(callbacks, curMembership, 4)
                                            m.g0(onLeave)
                                        }
                                        m.q(false)
                                        AccountScreenComponents.NavigationRow(
                                            icon,
                                            "Leave Gym",
                                            "You can rejoin with the code",
                                            modifier3,
                                            null,
                                            false,
                                            false,
                                            onLeave as Function0<Unit>,
                                            curState,
                                            3504,
                                            112
                                        )
                                    }
                                    m.q(false)
                                } else {
                                    val gymId = route as String
                                    // memberContent and managerContent are the two Function3
                                    // values given to the case 3 constructor as onAction and
                                    // onSelect.
                                    val memberContent = onAction as Function3<Any?, Any?, Any?, Unit>
                                    val managerContent = onSelect as Function3<Any?, Any?, Any?, Unit>
                                    val status = curMembership.status
                                    val role = curMembership.role
                                    // Only an Owner with Active status gets dashboardContent. An
                                    // Owner with another status drops to the card layout and skips
                                    // the billing checks, which apply to the Member role only.
                                    // With no Active status, that Owner sees just the membership
                                    // card, brand prompts and footer.
                                    if (role == GymRole.Owner && status == GymMemberStatus.Active) {
                                        m.W(1363909625)
                                        dashboardContent(gymState, curMembership, callbacks, gymId, memberContent, managerContent, curState, 0)
                                        m.q(false)
                                    } else {
                                        if (role == GymRole.Member) {
                                            val summary: GymBillingSummary? = gymState.getBillingSummary(gym.id)
                                            // Worked cases for a Member: a null summary, or
                                            // billingOn true with locked false, falls through to
                                            // the banner and cards. billingOn and locked both true
                                            // show GymLockedHome and continue to the next
                                            // membership, so no cards or MembershipFooter are
                                            // drawn for that gym.
                                            if (summary != null && (summary.billingOn && summary.locked)) {
                                                m.W(1364153161)
                                                GymLockedHome(gym.id, gym.name, curState, 0)
                                                m.q(false)
                                                continue
                                            }
                                        }
                                        m.W(1364588339)
                                        m.W(459665007)
                                        if (role == GymRole.Member) {
                                            // The banner looks up the billing summary again and
                                            // may receive null; roles other than Member get no
                                            // banner.
                                            GymBillingBanner(gym.id, gymState.getBillingSummary(gym.id), null, curState, 0)
                                        }
                                        m.q(false)
                                        // GymMembershipCard gets the gymId from route, which stays
                                        // the same for every membership in the loop, while the
                                        // cards after it use gym.id taken from each membership.
                                        GymMembershipCard(gymState, curMembership, callbacks, gymId, curState, 0)
                                        drawComposable(curState, 0) { GymBrandPrompts(curMembership) }
                                        m.W(459680639)
                                        // Everything from the check-in card through memberContent
                                        // needs Active status; for any other status the membership
                                        // card, brand prompts and footer are all that render.
                                        if (status == GymMemberStatus.Active) {
                                            val checkInGymId = gym.id
                                            m.W(459686388)
                                            val isInvalid3 = m.i(callbacks) or m.i(curMembership)
                                            var onCheckIn: Any? = m.M()
                                            if (isInvalid3 || onCheckIn === empty) {
                                                onCheckIn = GymRouteAction(callbacks, curMembership, 5)
                                                m.g0(onCheckIn)
                                            }
                                            m.q(false)
                                            drawComposable(curState, 0) { GymCheckInCard(checkInGymId, onCheckIn as Function0<Unit>) }
                                            val scheduleGymId = gym.id
                                            // A manager also gets GymShiftsCard and the
                                            // managerContent call; isManager is read here for
                                            // ScheduleCard and again at each later check.
                                            val isManager = curMembership.isManager
                                            m.W(459698453)
                                            val isInvalid5 = m.i(callbacks) or m.i(curMembership)
                                            var onOpenSchedule: Any? = m.M()
                                            if (isInvalid5 || onOpenSchedule === empty) {
                                                onOpenSchedule = GymRouteAction(callbacks, curMembership, 6)
                                                m.g0(onOpenSchedule)
                                            }
                                            m.q(false)
                                            drawComposable(curState, 0) { ScheduleCard(scheduleGymId, isManager, onOpenSchedule as Function0<Unit>) }
                                            m.W(459707127)
                                            if (curMembership.isManager) {
                                                val shiftsGymId = gym.id
                                                m.W(459711003)
                                                val isInvalid6 = m.i(callbacks) or m.i(curMembership)
                                                var onWorkShifts: Any? = m.M()
                                                if (isInvalid6 || onWorkShifts === empty) {
                                                    onWorkShifts = GymRouteAction(callbacks, curMembership, 7)
                                                    m.g0(onWorkShifts)
                                                }
                                                m.q(false)
                                                GymShiftsCard(shiftsGymId, onWorkShifts as Function0<Unit>, curState, 0)
                                            }
                                            m.q(false)
                                            val measurementsGymId = gym.id
                                            m.W(459723097)
                                            val isInvalid7 = m.i(callbacks) or m.i(curMembership)
                                            var onLogGymMeasurements: Any? = m.M()
                                            if (isInvalid7 || onLogGymMeasurements === empty) {
                                                onLogGymMeasurements = GymRouteAction(callbacks, curMembership, 8)
                                                m.g0(onLogGymMeasurements)
                                            }
                                            m.q(false)
                                            GymMeasurementsCard(measurementsGymId, onLogGymMeasurements as Function0<Unit>, curState, 0)
                                            m.W(459728574)
                                            if (curMembership.isManager) {
                                                // Both content lambdas receive the gym id, the p2
                                                // object and 0. managerContent runs first, then
                                                // memberContent runs for every active membership.
                                                managerContent.invoke(gym.id, curState, 0)
                                            }
                                            m.q(false)
                                            memberContent.invoke(gym.id, curState, 0)
                                        }
                                        m.q(false)
                                        MembershipFooter(gymState, curMembership, callbacks, curState, 0)
                                        m.q(false)
                                    }
                                }
                            }
                        }
                        m.q(false)
                        // After the list, the join options are shown a second time when
                        // hasNonRemovedMembership is false, even though visibleMemberships was not
                        // empty.
                        if (!gymState.hasNonRemovedMembership) {
                            joinOrCreateOptions(callbacks, curState, 0)
                        }
                        m.q(false)
                    }
                    m.W(-1250118284)
                    // AllFilter(callbacks, 1) is rebuilt only when the callbacks check reports
                    // true. AccountHeader is emitted after the membership content in this body.
                    val callbacksChanged = m.i(callbacks)
                    var onHeaderClick: Any? = m.M()
                    if (callbacksChanged || onHeaderClick === empty) {
                        onHeaderClick = AllFilter(callbacks, 1)
                        m.g0(onHeaderClick)
                    }
                    m.q(false)
                    // profile must be a GymProfile here, or this cast throws.
                    AccountHeader(profile as GymProfile, onHeaderClick as Function0<Unit>, curState, 0)
                    m.q(true)
                }
            }

            else -> {
                // This fallback runs for case 4 and for any other number. It emits three items
                // through f_2.b: an Excel option, a CSV option and a column chooser.
                val ms = p1 as androidx.compose.foundation.layout.ColumnScope
                val comp = p2 as androidx.compose.runtime.i
                val flags = (p3 as Number).toInt()
                if ((flags and 0x11) == 16 && (comp as androidx.compose.runtime.m_2).D()) {
                    (comp as androidx.compose.runtime.m_2).Q()
                } else {
                    val m = comp as androidx.compose.runtime.m_2
                    m.W(965142190)
                    // The table icon is built once and cached.
                    var tableChart = tableChartIcon
                    if (tableChart == null) {
                        // The path values are fixed literals. After builder.d() the vector is
                        // stored in tableChartIcon, so later runs take the non-null path and skip
                        // this construction.
                        val builder = androidx.compose.ui.graphics.vector.e_2(
                            "Filled.TableChart",
                            24.0f,
                            24.0f,
                            24.0f,
                            24.0f,
                            0L,
                            0,
                            false,
                            96
                        )
                        val emptyPath = androidx.compose.ui.graphics.vector.EmptyPath
                        val black = androidx.compose.ui.graphics.y.b
                        val fill = androidx.compose.ui.graphics.SolidColor(black)
                        val path = androidx.compose.ui.graphics.vector.g_2(0)
                        path.h(10.0f, 10.02f)
                        path.e(5.0f)
                        path.f(15.0f, 21.0f)
                        path.e(-5.0f)
                        path.a()
                        path.h(17.0f, 21.0f)
                        path.e(3.0f)
                        path.c(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.l(-9.0f)
                        path.e(-5.0f)
                        path.l(11.0f)
                        path.a()
                        path.h(20.0f, 3.0f)
                        path.f(5.0f, 3.0f)
                        path.c(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                        path.l(3.0f)
                        path.e(19.0f)
                        path.f(22.0f, 5.0f)
                        path.c(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                        path.a()
                        path.h(3.0f, 19.0f)
                        path.c(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.e(3.0f)
                        path.f(8.0f, 10.0f)
                        path.f(3.0f, 10.0f)
                        path.l(9.0f)
                        path.a()
                        androidx.compose.ui.graphics.vector.e_2.c(builder, path.a, 0, "", fill, 1.0f, 1.0f, 1.0f, 2, 1.0f, 14336)
                        tableChart = builder.d()
                        tableChartIcon = tableChart
                    }
                    // The options are emitted in this order: Excel first, with the built vector
                    // and isExcel true, then CSV, with csvFileIcon() and false.
                    val options = listOf(
                        Triple("Excel file", tableChart!!, true),
                        Triple("CSV file", csvFileIcon(), false)
                    )
                    val exportState = profile as androidx.compose.runtime.MutableState<Any?>
                    for ((label, icon, isExcel) in options) {
                        // The label is wrapped in ContentLambda with code 3, and below the icon is
                        // wrapped with code 4, so each option's text and icon come from the same
                        // lambda class with different codes.
                        val text = androidx.compose.runtime.internal.f_2.c(-2091259417, ContentLambda(label, 3), m)
                        m.W(249970470)
                        val menuState = state as androidx.compose.runtime.MutableState<Any?>
                        val gymId = route as String
                        val context = viewModel as Context
                        // The check covers menuState, gymId, context and isExcel. optionState and
                        // exportState are not checked, so a new MutableState in onAction or
                        // profile alone does not build a new RosterFormAction.
                        val isInvalid = m.g(menuState) or m.g(gymId) or m.i(context) or m.h(isExcel)
                        var onClick: Any? = m.M()
                        if (isInvalid || onClick === empty) {
                            val optionState = onAction as androidx.compose.runtime.MutableState<Any?>
                            // RosterFormAction takes isExcel first, then exportState from profile,
                            // optionState from onAction, the gym id, the Context and finally
                            // menuState from state.
                            onClick = RosterFormAction(isExcel, exportState, optionState, gymId, context, menuState)
                            m.g0(onClick)
                        }
                        m.q(false)
                        androidx.compose.material3.f_2.b(
                            text,
                            onClick as Function0<Unit>,
                            null,
                            androidx.compose.runtime.internal.f_2.c(-2020924374, ContentLambda(icon, 4), m),
                            null,
                            false,
                            null,
                            null,
                            null,
                            m,
                            3078,
                            500
                        )
                    }
                    m.q(false)
                    val lastText = GymScreenIcons.chooseColumnsTitle
                    m.W(965176100)
                    var onLastClick: Any? = m.M()
                    // No inputs are checked here: GymDismissAction(exportState, selectState, 1) is
                    // built only when the value read back is Composer.Empty.
                    if (onLastClick === empty) {
                        val selectState = onSelect as androidx.compose.runtime.MutableState<Any?>
                        onLastClick = GymDismissAction(exportState, selectState, 1)
                        m.g0(onLastClick)
                    }
                    m.q(false)
                    // Unlike the two export options, this item passes
                    // GymScreenIcons.viewColumnIcon directly instead of wrapping an icon in
                    // ContentLambda.
                    androidx.compose.material3.f_2.b(
                        lastText,
                        onLastClick as Function0<Unit>,
                        null,
                        GymScreenIcons.viewColumnIcon,
                        null,
                        false,
                        null,
                        null,
                        null,
                        m,
                        3126,
                        500
                    )
                }
            }
        }
        return Unit
    }
}
