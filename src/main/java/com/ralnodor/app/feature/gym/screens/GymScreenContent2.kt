/*
 * Supplies six composable content bodies through one Function3 type. caseIndex is fixed at
 * construction and routes invoke to a private renderer, and the companion holds one shared
 * instance per index from 0 to 5. Every renderer takes a scope or text, the composer cast to m_2,
 * and the changed flags converted from Number to Int. Index 0 is a button labelled "Open Gym Tab"
 * and index 1 an info card about announcements. Indexes 2 and 3 show a "Try Again" text in the
 * scheme's accent colour, and indexes 4 and 5 take a String instead of a scope.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.theme.AppColors
import app.theme.ColorSchemes

/** Composable content slots of the gym screens, picked by [caseIndex]. */
class GymScreenContent2(val caseIndex: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Each argument is cast before use, so a caller passing the wrong scope type, a non-composer
     * or a non-Number third argument gets a ClassCastException rather than a fallback.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Any index other than 0 to 4, including 5 and negative values, falls to
        // defaultStringContent, which then expects a String first argument.
        when (caseIndex) {
            0 -> gymSectionContent(
                p1 as androidx.compose.foundation.layout.ColumnScope,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt()
            )
            1 -> announcementsItemContent(
                p1 as androidx.compose.foundation.lazy.LazyItemScope,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt()
            )
            2 -> tryAgainLabel(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt()
            )
            3 -> tryAgainAltLabel(
                p1 as androidx.compose.foundation.layout.RowScope,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt()
            )
            4 -> emptyStringContent(
                p1 as String,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt()
            )
            else -> defaultStringContent(
                p1 as String,
                p2 as androidx.compose.runtime.i,
                (p3 as Number).toInt()
            )
        }
    }

    private fun gymSectionContent(
        scope: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        // Content is emitted unless both tests pass: changed masked with 0x11 must equal 16 and
        // D() must return true, and the && makes D() run only after the mask test holds.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val impl = composer as androidx.compose.runtime.m_2
            impl.W(-1655744893)
            var onClick: Any? = impl.M()
            // The click action is built once and stored. Later passes reuse the stored instance
            // unless it is identical to Composer.Empty, so the button keeps the same callback object.
            if (onClick === androidx.compose.runtime.Composer.Empty) {
                onClick = DismissAction(6)
                impl.g0(onClick)
            }
            // The stored action is cast to () -> Unit for ActionButton, so whatever
            // DismissAction(6) builds has to implement that function type or the cast throws.
            impl.q(false)
            GymUiComponents.ActionButton("Open Gym Tab", onClick as () -> Unit, 0L, false, impl, 54, 12)
        }
    }

    private fun announcementsItemContent(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            // The card's body slot is the shared GymNavTarget.infoContent, and only the
            // description text is given here. The other optional slots get null or 0L.
            GymUiComponents.InfoCard(
                null,
                null,
                "Find announcements and your coach's workouts there.",
                null,
                0L,
                null,
                GymNavTarget.infoContent,
                composer,
                1573248,
                59
            )
        }
    }

    private fun tryAgainAltLabel(
        scope: androidx.compose.foundation.layout.RowScope,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val colorScheme = ColorSchemes.LocalColorScheme
            // The colour is read through l(ColorSchemes.LocalColorScheme) on every pass and cast
            // to AppColors, so the label follows the accent of whichever scheme is provided. Any
            // other type there throws.
            androidx.compose.material3.O0_2.b(
                "Try Again",
                null,
                ((composer as androidx.compose.runtime.m_2).l(colorScheme) as AppColors).accent,
                0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null,
                null,
                composer,
                6,
                0,
                131066
            )
        }
    }

    private fun emptyStringContent(
        text: String,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        if ((changed and 0x11) == 16) {
            val impl = composer as androidx.compose.runtime.m_2
            if (impl.D()) {
                impl.Q()
            }
        }
    }

    private fun tryAgainLabel(
        scope: androidx.compose.foundation.layout.RowScope,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val colorScheme = ColorSchemes.LocalColorScheme
            // Same call as tryAgainAltLabel, argument for argument, so a change to one label's
            // text or colour is not picked up by the other.
            androidx.compose.material3.O0_2.b(
                "Try Again",
                null,
                ((composer as androidx.compose.runtime.m_2).l(colorScheme) as AppColors).accent,
                0L, null, null, null, 0L, null, null,
                0L, 0, false, 0, 0, null,
                null,
                composer,
                6,
                0,
                131066
            )
        }
    }

    private fun defaultStringContent(
        text: String,
        composer: androidx.compose.runtime.i,
        changed: Int
    ) {
        if ((changed and 0x11) == 16) {
            val impl = composer as androidx.compose.runtime.m_2
            if (impl.D()) {
                impl.Q()
            }
        }
    }

    companion object {
        /**
         * Each slot is created once when the companion initialises, so every reference to a slot
         * yields the same object.
         */
        val gymSectionSlot = GymScreenContent2(0)
        val itemSlot = GymScreenContent2(1)
        val tryAgainSlot = GymScreenContent2(2)
        val tryAgainAltSlot = GymScreenContent2(3)
        val stringSlot = GymScreenContent2(4)
        val defaultStringSlot = GymScreenContent2(5)
    }
}
