package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.runtime.Composer
import com.ralnodor.app.backend.GymContext
import com.ralnodor.app.nav.NavTabStates
import app.util.AppHelpers

/**
 * Shows the registered tab content for a gym id when it matches the current gym;
 * [variant] 0 uses the primary slot, any other value the secondary slot.
 */
class GymIdPromptContent(
    val navController: androidx.navigation.NavHostController,
    val gymState: androidx.compose.runtime.MutableState<Any?>,
    val variant: Int
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                val gymId = p1 as String
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of changed are clear, the result of g(gymId) adds 4 or 2. For
                // example, changed = 0 becomes 4 or 2, and changed = 6 stays 6.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(gymId)) 4 else 2)
                } else {
                    changed
                }
                // The short path needs the masked value to be exactly 18: dirty = 18 qualifies; 19
                // or 20 does not.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val context = gymState.value as GymContext?
                    if (AppHelpers.areEqual(gymId, context?.gymId)) {
                        // The slot holds a ComposableLambda: a Function3 cast checks one arity and fails on it.
                        val content = NavTabStates.tabState.value as androidx.compose.runtime.internal.ComposableLambda?
                        if (content != null) {
                            content.invoke(navController, composer, 0)
                        }
                    }
                }
            }
            else -> {
                // Same as variant 0 except that it reads the secondary slot, so keep the two
                // branches in step.
                val gymId = p1 as String
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(gymId)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val context = gymState.value as GymContext?
                    if (AppHelpers.areEqual(gymId, context?.gymId)) {
                        // The slot holds a ComposableLambda: a Function3 cast checks one arity and fails on it.
                        val content = NavTabStates.selectionState.value as androidx.compose.runtime.internal.ComposableLambda?
                        if (content != null) {
                            content.invoke(navController, composer, 0)
                        }
                    }
                }
            }
        }
    }
}
