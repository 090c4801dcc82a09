/*
 * Draws one of two bodies, chosen by kind, which each constructor fixes: 0 for the payment method
 * buttons, 1 for a menu of items. The same nine fields hold different things per kind, state
 * holders for kind 0 and callbacks, an AppColors palette and a PerformanceUnitSystem for kind 1,
 * and invoke casts them back to match. Kind 0 emits one ActionButton per method string, plus a
 * "Pay two ways" toggle when split is not locked, with actions built over the shared MutableState
 * fields. Kind 1 emits menu items, the unit-system entries among them, and every item action
 * except the header's receives toggleState.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import app.theme.AppColors
import app.util2.AppUtils
import com.ralnodor.app.ComposeLambda
import com.ralnodor.app.ComposeLambdas
import com.ralnodor.app.feature.gym.checkin.CheckInDispatcher
import com.ralnodor.app.feature.prs.model.PerformanceUnitSystem
import com.ralnodor.app.feature.prs.ui.ComposableDefaults
import com.ralnodor.app.feature.prs.ui.PrsScreenContent
import com.ralnodor.app.feature.prs.ui.ScreenActionLambda
import com.ralnodor.app.feature.prs.ui.ToggleVisibilityAction

/**
 * Composable content lambda: kind 0 renders the payment method chips of a flow row,
 * kind 1 renders the items of an overflow dropdown menu.
 */
class PaymentOptionsContent : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set only by the constructors, 0 by the state-holder one and 1 by the callback one; invoke
     * treats any value other than 0 as kind 1.
     */
    @JvmField val kind: Int
    /**
     * Declared Any? because kind 0 stores a List of method strings here and kind 1 stores the
     * Function0 of the first menu item.
     */
    @JvmField val methods: Any?
    @JvmField val splitLocked: Boolean
    /**
     * In kind 0 this is the split-mode flag, read as a Boolean and handed to every select action;
     * in kind 1 it is the state handed to the item actions.
     */
    @JvmField val toggleState: androidx.compose.runtime.MutableState<Any?>
    @JvmField val firstSplitState: Any?
    @JvmField val secondSplitState: Any?
    @JvmField val showManual: Boolean
    /**
     * In kind 0 this is the MutableState of the selected method string; in kind 1 it is the
     * AppColors palette used by every item's content.
     */
    @JvmField val selectedMethod: Any?
    @JvmField val primaryInput: Any?
    @JvmField val secondaryInput: Any?

    constructor(
        methods: List<*>, splitLocked: Boolean, toggleState: androidx.compose.runtime.MutableState<Any?>,
        firstSplitState: androidx.compose.runtime.MutableState<Any?>, secondSplitState: androidx.compose.runtime.MutableState<Any?>,
        showManual: Boolean, selectedMethod: androidx.compose.runtime.MutableState<Any?>,
        primaryInput: androidx.compose.runtime.MutableState<Any?>, secondaryInput: androidx.compose.runtime.MutableState<Any?>
    ) {
        // A mix-up between the constructors shows up only in invoke, where the kind 0 branch casts
        // methods to a List and the state fields to MutableState.
        kind = 0
        this.methods = methods
        this.splitLocked = splitLocked
        this.toggleState = toggleState
        this.firstSplitState = firstSplitState
        this.secondSplitState = secondSplitState
        this.showManual = showManual
        this.selectedMethod = selectedMethod
        this.primaryInput = primaryInput
        this.secondaryInput = secondaryInput
    }

    /**
     * Parameter names follow the field each value lands in, not its content: methods is the first
     * item's callback, firstSplitState the second's, secondSplitState the third's, selectedMethod
     * the palette, primaryInput the unit-system callback and secondaryInput the current unit
     * system.
     */
    constructor(
        splitLocked: Boolean, methods: Function0<Unit>, firstSplitState: Function0<Unit>, showManual: Boolean,
        secondSplitState: Function0<Unit>, selectedMethod: AppColors, toggleState: androidx.compose.runtime.MutableState<Any?>,
        primaryInput: Function1<PerformanceUnitSystem, Unit>, secondaryInput: PerformanceUnitSystem
    ) {
        kind = 1
        this.splitLocked = splitLocked
        this.methods = methods
        this.firstSplitState = firstSplitState
        this.showManual = showManual
        this.secondSplitState = secondSplitState
        this.selectedMethod = selectedMethod
        this.toggleState = toggleState
        this.primaryInput = primaryInput
        this.secondaryInput = secondaryInput
    }

    /**
     * scope is never read; the changed flags come as a Number in the third argument, and the
     * result is always Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val secondSplitState = this.secondSplitState
        val showManual = this.showManual
        val firstSplitState = this.firstSplitState
        val secondaryInput = this.secondaryInput
        val primaryInput = this.primaryInput
        val methods = this.methods
        val splitLocked = this.splitLocked
        val selectedMethod = this.selectedMethod
        // Composer.Empty is the marker compared against M() to decide when a cached action has to
        // be built.
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Same skip test as the other branch: when the changed bits equal 16 and D() is
                // true, Q() is called and nothing is emitted.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(963300206)
                    val splitMode = this.toggleState
                    for (entry in methods as List<*>) {
                        val method = entry as String
                        // card_present gets a fixed label; every other method goes through
                        // ReceiptFormat.paymentMethodLabel, with showManual passed along.
                        val label = if (method == "card_present") {
                            "Tap or insert card"
                        } else {
                            ReceiptFormat.paymentMethodLabel(method, showManual)
                        }
                        val selected = selectedMethod as androidx.compose.runtime.MutableState<Any?>
                        // A null selection matches no method, so no button is marked; otherwise
                        // every button whose string equals it is marked, including repeats if
                        // methods holds a string twice.
                        val isSelected = (selected.value as String?) == method
                        composerImpl.W(-1126025961)
                        // Boolean or evaluates both sides, so all five g calls run on each pass
                        // even after one returns true; using || instead would change how many
                        // calls are made.
                        val changedKeys = composerImpl.g(selected) or composerImpl.g(method) or composerImpl.g(splitMode)
                        val first = primaryInput as androidx.compose.runtime.MutableState<Any?>
                        val changedFirst = changedKeys or composerImpl.g(first)
                        val second = secondaryInput as androidx.compose.runtime.MutableState<Any?>
                        val changedAll = changedFirst or composerImpl.g(second)
                        var onSelect = composerImpl.M()
                        // The dispatcher is rebuilt when any of the five inputs reported a change
                        // or nothing has been stored yet, so each button's action always holds the
                        // current method and states.
                        if (changedAll || onSelect === empty) {
                            onSelect = CheckInDispatcher(method, selected, splitMode, first, second)
                            composerImpl.g0(onSelect)
                        }
                        val selectAction = onSelect as Function0<Unit>
                        composerImpl.q(false)
                        AppUtils.ActionButton(0, 24, composerImpl, null, label, selectAction, isSelected, false)
                    }
                    composerImpl.q(false)
                    // The toggle is left out when split is locked; otherwise splitMode.value must
                    // be a Boolean, or the cast throws, and its value marks the button as
                    // selected.
                    if (!splitLocked) {
                        val splitOn = splitMode.value as Boolean
                        composerImpl.W(963319210)
                        val changedSplit = composerImpl.g(splitMode)
                        val first = firstSplitState as androidx.compose.runtime.MutableState<Any?>
                        val changedFirst = changedSplit or composerImpl.g(first)
                        val second = secondSplitState as androidx.compose.runtime.MutableState<Any?>
                        val changedAll = changedFirst or composerImpl.g(second)
                        var onToggle = composerImpl.M()
                        if (changedAll || onToggle === empty) {
                            // SplitToggleAction holds splitMode and both split states, so a change
                            // reported for any of them rebuilds it.
                            onToggle = SplitToggleAction(splitMode, first, second, 0)
                            composerImpl.g0(onToggle)
                        }
                        val toggleAction = onToggle as Function0<Unit>
                        composerImpl.q(false)
                        AppUtils.ActionButton(6, 24, composerImpl, null, "Pay two ways", toggleAction, splitOn, false)
                    }
                }
                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(1259127625)
                    val menuState = this.toggleState
                    val palette = selectedMethod as AppColors
                    // The first item appears only when splitLocked is true, and its action wraps
                    // methods in a ToggleVisibilityAction with tag 1 and menuState.
                    if (splitLocked) {
                        val firstText = androidx.compose.runtime.internal.f_2.c(
                            -162775432, PrsScreenContent(palette, 9), composerImpl
                        )
                        composerImpl.W(1259136489)
                        val onFirst = methods as Function0<Unit>
                        val changedFirst = composerImpl.g(onFirst)
                        var firstAction = composerImpl.M()
                        if (changedFirst || firstAction === empty) {
                            firstAction = ToggleVisibilityAction(onFirst, menuState, 1)
                            composerImpl.g0(firstAction)
                        }
                        val firstClick = firstAction as Function0<Unit>
                        composerImpl.q(false)
                        androidx.compose.material3.f_2.b(
                            firstText, firstClick, null,
                            androidx.compose.runtime.internal.f_2.c(-1108861509, PrsScreenContent(palette, 10), composerImpl),
                            null, false, null, null, null, composerImpl, 3078, 500
                        )
                    }
                    // This q(false) runs on both paths of splitLocked and pairs with
                    // W(1259127625), so it must stay outside the if.
                    composerImpl.q(false)
                    val headerText = androidx.compose.runtime.internal.f_2.c(
                        1084392093, PrsScreenContent(palette, 11), composerImpl
                    )
                    composerImpl.W(1259146668)
                    var headerAction = composerImpl.M()
                    // The header action captures nothing, so it is built once and reused, unlike
                    // the other items, whose actions are rebuilt when their callback changes.
                    if (headerAction === empty) {
                        headerAction = ComposableDefaults(0)
                        composerImpl.g0(headerAction)
                    }
                    val headerClick = headerAction as Function0<Unit>
                    composerImpl.q(false)
                    androidx.compose.material3.f_2.b(
                        headerText, headerClick, null,
                        androidx.compose.runtime.internal.f_2.c(466422176, PrsScreenContent(palette, 12), composerImpl),
                        null, false, null, null, null, composerImpl, 199734, 468
                    )
                    composerImpl.W(1259150059)
                    // One menu item per unit system
                    for (system in PerformanceUnitSystem.entries) {
                        val systemText = androidx.compose.runtime.internal.f_2.c(
                            750381737, ComposeLambda(14, system, palette), composerImpl
                        )
                        composerImpl.W(-837355446)
                        val onSystemSelected = primaryInput as Function1<PerformanceUnitSystem, Unit>
                        val changedSystem = composerImpl.g(onSystemSelected) or composerImpl.g(system)
                        var systemAction = composerImpl.M()
                        if (changedSystem || systemAction === empty) {
                            systemAction = ScreenActionLambda(12, menuState, onSystemSelected, system)
                            composerImpl.g0(systemAction)
                        }
                        val systemClick = systemAction as Function0<Unit>
                        composerImpl.q(false)
                        androidx.compose.material3.f_2.b(
                            systemText, systemClick, null,
                            androidx.compose.runtime.internal.f_2.c(
                                64011884,
                                ComposeLambdas(system, secondaryInput as PerformanceUnitSystem, palette, 9),
                                composerImpl
                            ),
                            null, false, null, null, null, composerImpl, 3078, 500
                        )
                    }
                    composerImpl.q(false)
                    // The item after the unit systems always appears and uses firstSplitState's
                    // callback with tag 2; the last item appears only when showManual is true and
                    // uses secondSplitState's callback with tag 3.
                    val secondText = androidx.compose.runtime.internal.f_2.c(
                        1891019860, PrsScreenContent(palette, 13), composerImpl
                    )
                    composerImpl.W(1259171718)
                    val onSecond = firstSplitState as Function0<Unit>
                    val changedSecond = composerImpl.g(onSecond)
                    var secondAction = composerImpl.M()
                    if (changedSecond || secondAction === empty) {
                        secondAction = ToggleVisibilityAction(onSecond, menuState, 2)
                        composerImpl.g0(secondAction)
                    }
                    val secondClick = secondAction as Function0<Unit>
                    composerImpl.q(false)
                    androidx.compose.material3.f_2.b(
                        secondText, secondClick, null,
                        androidx.compose.runtime.internal.f_2.c(727416471, PrsScreenContent(palette, 6), composerImpl),
                        null, false, null, null, null, composerImpl, 3078, 500
                    )
                    if (showManual) {
                        val thirdText = androidx.compose.runtime.internal.f_2.c(
                            1658903919, PrsScreenContent(palette, 7), composerImpl
                        )
                        composerImpl.W(1259182825)
                        val onThird = secondSplitState as Function0<Unit>
                        val changedThird = composerImpl.g(onThird)
                        var thirdAction = composerImpl.M()
                        if (changedThird || thirdAction === empty) {
                            thirdAction = ToggleVisibilityAction(onThird, menuState, 3)
                            composerImpl.g0(thirdAction)
                        }
                        val thirdClick = thirdAction as Function0<Unit>
                        composerImpl.q(false)
                        androidx.compose.material3.f_2.b(
                            thirdText, thirdClick, null,
                            androidx.compose.runtime.internal.f_2.c(-1291716622, PrsScreenContent(palette, 8), composerImpl),
                            null, false, null, null, null, composerImpl, 3078, 500
                        )
                    }
                }
                return Unit
            }
        }
    }
}
