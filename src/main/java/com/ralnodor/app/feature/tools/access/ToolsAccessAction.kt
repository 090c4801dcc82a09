/*
 * A no-argument action whose kind picks the work. Kind 0 restores access in a given scope, and
 * kind 1 starts buying the selected plan from the hosting Activity. Kind 2 dismisses, then goes to
 * the Gym tab or to account sign-in. Kind 3 copies a selected tool from one state to another, and
 * any other kind calls onSelectFirst. target and state are cast differently for each kind, so
 * callers must pass the types that kind expects or a ClassCastException follows.
 */
package com.ralnodor.app.feature.tools.access

import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.screens.ScreenCallbacks
import com.ralnodor.app.feature.tools.ViewFlasher
import com.ralnodor.app.nav.AccountSignIn
import com.ralnodor.app.nav.AppTab
import com.ralnodor.app.nav.TabNavigator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ToolsAccessAction(
    private val kind: Int,
    private val target: Any?,
    private val state: Any?,
) : Function0<Any?> {
    /**
     * Shortcut for kind 3: the first argument holds the source selection, and the second receives
     * its value.
     */
    constructor(
        state: MutableState<*>,
        target: MutableState<*>,
    ) : this(
        kind = 3,
        target = target,
        state = state,
    )

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val scope = target as CoroutineScope
                scope.launch {
                    restoreToolsAccess(state as MutableState<String?>)
                }
            }
            1 -> {
                var activity: Activity? = null
                var context: Context = target as Context
                // Walks down ContextWrapper layers until an Activity is found. A plain Context, or
                // a chain with no Activity, leaves activity null, and then nothing happens.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                if (activity != null) {
                    val selected = (state as MutableState<ToolsAccess.Plan>).value
                    val productMap = ToolsAccess.products.value as Map<ToolsAccess.Plan, Offer>
                    val offer = productMap[selected]
                    // A plan missing from the product map is skipped without any message. A plan
                    // that is present but has null details shows an error instead of starting a
                    // purchase.
                    if (offer != null) {
                        val details = offer.details
                        if (details == null) {
                            ToolsAccess.showError(
                                "That plan isn't available on Google Play yet.",
                            )
                        } else {
                            // purchase runs on ToolsAccess.scope rather than on a scope tied to
                            // the caller.
                            ToolsAccess.scope.launch {
                                purchase(selected, details, offer, activity)
                            }
                        }
                    }
                }
            }
            2 -> {
                ViewFlasher.postToView(3)
                // The back stack is looked up before dismiss runs, so it comes from the tab that
                // is current at click time.
                val backStack = TabNavigator.findTabController(
                    TabNavigator.currentTabFlow.value as AppTab,
                )
                val dismiss = target as Function0<Unit>
                dismiss.invoke()
                // When the flag is true the Gym tab is selected. Otherwise AccountSignIn is opened
                // on that back stack, or nothing more happens if no back stack was found.
                if ((state as MutableState<Boolean>).value) {
                    TabNavigator.selectTab(AppTab.Gym)
                } else if (backStack != null) {
                    androidx.navigation.p_2.m(backStack, AccountSignIn, null, 6)
                }
            }
            3 -> {
                ViewFlasher.postToView(3)
                val selected = (state as MutableState<LiftTool>).value
                (target as MutableState<LiftTool>).value = selected
            }
            else -> {
                // Every kind other than 0 to 3, negative ones included, lands here.
                val callbacks = target as ScreenCallbacks
                callbacks.onSelectFirst(state as LiftTool)
            }
        }
        return Unit
    }
}
