/*
 * Builds the payments report screen's top bar and its share menu, with mode choosing the branch in
 * invoke. Mode 1 reads the loading state: while it is true it lays out a box aligned to
 * Alignment.Center that holds an indicator in colors.accent. Otherwise it lays out a box with a
 * share icon button and a material3 f_2.a call fed by the menu visibility state. That call's
 * content is a second instance of this class in mode 0, built from the same states. The mode-0
 * instance emits two items: an export item whose PaymentsReportAction uses the scope, context,
 * label and report-related states, and a second item whose StateResetAction takes the menu and
 * export states.
 */
package com.ralnodor.app.feature.gym.reports

import androidx.compose.runtime.*
import android.content.Context
import androidx.compose.foundation.layout.m0_2
import androidx.compose.material3.o0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.c_2
import androidx.compose.ui.node.g_2
import com.ralnodor.app.feature.gym.billing.StateResetAction
import com.ralnodor.app.ui.components.AppComponents
import helpers.ComposerHelpers
import icons.AppIcons
import kotlinx.coroutines.CoroutineScope
import app.theme.AppColors

// Mode 1 draws the report screen's top bar actions, mode 0 the items of the share menu.
// The menu instance receives the loading/range and report/menu states in swapped positions.
class ReportsScreenContent private constructor(
    val mode: Int,
    val loadingOrRangeState: MutableState<*>,
    val colors: AppColors,
    val reportOrMenuState: MutableState<*>,
    val menuOrReportState: MutableState<*>,
    val scope: CoroutineScope,
    val context: Context,
    val label: String,
    val rangeOrLoadingState: MutableState<*>,
    val selectedState: MutableState<*>,
    val exportState: MutableState<*>,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Mode 1 keeps each state in the field whose name begins with its role, for example
     * loadingState in loadingOrRangeState and menuState in menuOrReportState.
     */
    constructor(
        loadingState: MutableState<*>,
        colors: AppColors,
        reportState: MutableState<*>,
        menuState: MutableState<*>,
        scope: CoroutineScope,
        context: Context,
        label: String,
        rangeState: MutableState<*>,
        selectedState: MutableState<*>,
        exportState: MutableState<*>,
    ) : this(
        1, loadingState, colors, reportState, menuState, scope, context, label,
        rangeState, selectedState, exportState,
    )

    /**
     * Mode 0 stores range, menu, report and loading states in the fields named after their other
     * role. That is why the mode-0 branch reads rangeState from loadingOrRangeState and
     * loadingState from rangeOrLoadingState.
     */
    constructor(
        scope: CoroutineScope,
        context: Context,
        label: String,
        rangeState: MutableState<*>,
        colors: AppColors,
        menuState: MutableState<*>,
        reportState: MutableState<*>,
        loadingState: MutableState<*>,
        selectedState: MutableState<*>,
        exportState: MutableState<*>,
    ) : this(
        0, rangeState, colors, menuState, reportState, scope, context, label,
        loadingState, selectedState, exportState,
    )

    /**
     * The second argument must be a Composer and the third a Number holding the flags; any mode
     * other than 0 takes the top bar branch.
     */
    override fun invoke(lambda: Any?, lambda2: Any?, int: Any?) {
        when (mode) {
            0 -> {
                val composer = lambda2 as Composer
                val intValue = (int as Number).toInt()
                // For example, flags 16 mask to 16, and if D() also returns true only Q() is
                // called and no item is emitted. Flags 17 mask to 17 and always reach the items,
                // and the same test guards the top bar branch.
                if ((intValue and 0x11) == 16 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    val colors = this.colors
                    // MenuItemText with index 0 supplies the export item's text; the second item
                    // uses index 1 with the same colors.
                    val exportText = androidx.compose.runtime.internal.f_2.c(
                        998488707,
                        MenuItemText(colors, 0),
                        composer,
                    )
                    val composerImpl = composer as ComposerImpl
                    composerImpl.W(-806166501)
                    // Only scope, context, label and the range state are compared. A change in the
                    // menu, report, loading or selected state alone does not cause a new
                    // PaymentsReportAction to be built.
                    val changed = composerImpl.i(scope) or composerImpl.i(context)
                    val changed1 = changed or composerImpl.g(label)
                    val rangeState = loadingOrRangeState
                    val changed2 = changed1 or composerImpl.g(rangeState)
                    var onExport = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Either condition builds a new action. Otherwise the value returned by M is
                    // used as the click handler, so it must be a Function0<Unit> for the cast
                    // below.
                    if (changed2 || onExport == empty) {
                        val menuState = reportOrMenuState
                        val reportState = menuOrReportState
                        val loadingState = rangeOrLoadingState
                        // These casts check only for MutableState, because type arguments are
                        // erased, so the value types inside the states are not verified here.
                        onExport = PaymentsReportAction(
                            scope, menuState as MutableState<Boolean>, reportState as MutableState<PaymentsReport?>, loadingState as MutableState<Boolean>,
                            context, label, rangeState as MutableState<Pair<java.time.LocalDate, java.time.LocalDate>>, selectedState as MutableState<String?>,
                        )
                        composerImpl.g0(onExport)
                    }
                    val function = onExport as Function0<Unit>
                    composerImpl.q(false)
                    // The export item is emitted before the second item. The two calls differ only
                    // in text, action and the flags argument, 6 here and 54 below.
                    androidx.compose.material3.f_2.b(
                        exportText, function, null, null, null, false, null, null, null,
                        composerImpl, 6, 508,
                    )
                    val secondText = androidx.compose.runtime.internal.f_2.c(
                        -960146900,
                        MenuItemText(colors, 1),
                        composerImpl,
                    )
                    // Unlike the export action, this action compares no inputs. It is built only
                    // when M returns Composer.Empty, from the menu and export states and the
                    // number 2.
                    composerImpl.W(-806132329)
                    var onSecond = composerImpl.M()
                    if (onSecond == empty) {
                        val menuState = reportOrMenuState
                        onSecond = StateResetAction(menuState, exportState, 2)
                        composerImpl.g0(onSecond)
                    }
                    val function1 = onSecond as Function0<Unit>
                    composerImpl.q(false)
                    androidx.compose.material3.f_2.b(
                        secondText, function1, null, null, null, false, null, null, null,
                        composerImpl, 54, 508,
                    )
                }
                return
            }

            else -> {
                val composer = lambda2 as Composer
                val intValue = (int as Number).toInt()
                if ((intValue and 0x11) == 16 && (composer as ComposerImpl).D()) {
                    (composer as ComposerImpl).Q()
                } else {
                    // The loading flag picks one of two layouts. The cast throws if the state
                    // holds anything other than a Boolean, null included.
                    val loading = loadingOrRangeState.value as Boolean
                    val modifier = androidx.compose.ui.m_2.a
                    val colors = this.colors
                    if (loading) {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.W(-2029284769)
                        // The loading box passes the modifier through m0_2.o with 44f, and the
                        // indicator inside it uses m0_2.o with 20f.
                        val sizedModifier = m0_2.o(modifier, 44f)
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(
                            androidx.compose.ui.Alignment.Center,
                            false,
                        )
                        val compoundKeyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, sizedModifier)
                        val nodeFactory = g_2.b
                        composerImpl.a0()
                        // The O flag chooses between m with the node factory and j0. The same flag
                        // forces updateCompoundKeyHash below, and both branches apply the measure
                        // policy, locals, key hash and modifier in the same order.
                        if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.j0()
                        c_2.O(composerImpl, measurePolicy, g_2.f)
                        c_2.O(composerImpl, localMap, g_2.e)
                        val setCompoundKeyHash = g_2.g
                        // The key hash is also written whenever M returns something other than the
                        // current compoundKeyHash.
                        if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                            ComposerHelpers.updateCompoundKeyHash(
                                compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash,
                            )
                        }
                        c_2.O(composerImpl, materialized, g_2.d)
                        val indicatorColor = colors.accent
                        o0_2.a(
                            m0_2.o(modifier, 20f),
                            indicatorColor, 2f, 0L, 0, composerImpl, 390, 24,
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as ComposerImpl
                        composerImpl.W(-2028993586)
                        // The idle box uses Alignment.TopStart and the plain modifier, and both
                        // the share button and the menu call are emitted inside it.
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(
                            androidx.compose.ui.Alignment.TopStart,
                            false,
                        )
                        val compoundKeyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, modifier)
                        val nodeFactory = g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) composerImpl.m(nodeFactory) else composerImpl.j0()
                        c_2.O(composerImpl, measurePolicy, g_2.f)
                        c_2.O(composerImpl, localMap, g_2.e)
                        val setCompoundKeyHash = g_2.g
                        if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                            ComposerHelpers.updateCompoundKeyHash(
                                compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash,
                            )
                        }
                        c_2.O(composerImpl, materialized, g_2.d)
                        val icon = AppIcons.share()
                        val reportState = reportOrMenuState
                        // hasReport is passed to iconButton and is false while the report state
                        // holds null, for example before any report has been stored.
                        val hasReport = (reportState.value as PaymentsReport?) != null
                        composerImpl.W(-2031112150)
                        var onShareClick = composerImpl.M()
                        val empty = androidx.compose.runtime.Composer.Empty
                        val visibleState = menuOrReportState
                        // The share and dismiss handlers are ReportsStateSetter instances over the
                        // same visibility state, with index 0 for the button and 1 for dismissal.
                        // Each is built only when M returns Composer.Empty.
                        if (onShareClick == empty) {
                            onShareClick = ReportsStateSetter(visibleState as MutableState<Any?>, 0)
                            composerImpl.g0(onShareClick)
                        }
                        val function = onShareClick as Function0<Unit>
                        composerImpl.q(false)
                        AppComponents.iconButton(
                            icon, "Share", function, null, 0L, 0.0f,
                            hasReport, composerImpl, 432, 56,
                        )
                        // The visibility value is read again on each run of this branch, so writes
                        // made by the two handlers reach the f_2.a call on the next run.
                        val booleanValue1 = visibleState.value as Boolean
                        composerImpl.W(-2031109077)
                        var onDismiss = composerImpl.M()
                        if (onDismiss == empty) {
                            onDismiss = ReportsStateSetter(visibleState as MutableState<Any?>, 1)
                            composerImpl.g0(onDismiss)
                        }
                        val function1 = onDismiss as Function0<Unit>
                        composerImpl.q(false)
                        val containerColor = colors.surface
                        // The menu call gets the visibility value, the dismiss handler,
                        // colors.surface and, as its content, the mode-0 instance built just
                        // below.
                        androidx.compose.material3.f_2.a(
                            booleanValue1, function1, null, 0L, null, null, null,
                            containerColor, 0.0f, 0.0f, null,
                            androidx.compose.runtime.internal.f_2.c(
                                575649875,
                                ReportsScreenContent(
                                    scope, context, label, rangeOrLoadingState, colors,
                                    visibleState, reportState, loadingOrRangeState,
                                    selectedState, exportState,
                                ),
                                composerImpl,
                            ),
                            composerImpl, 48, 48, 1916,
                        )
                        composerImpl.q(true)
                        composerImpl.q(false)
                    }
                }
                return
            }
        }
    }
}
