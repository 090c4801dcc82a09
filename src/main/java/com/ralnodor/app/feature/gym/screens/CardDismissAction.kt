/*
 * Stores a true dismissal flag in app preferences when invoked, with kind choosing which
 * preference key is written.
 */
package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.AppContainer
import com.ralnodor.app.backend.GymBrandLook

/** Remembers that a card was dismissed, selected by [kind]. */
class CardDismissAction(private val look: GymBrandLook, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Nonzero kinds key on the lowercased gym id, so ids differing only in case share one
        // flag.
        when (kind) {
            0 -> AppContainer.prefs.setBoolean(welcomeDismissKey(look), true)
            else -> AppContainer.prefs.setBoolean(
                "brandShortcutCardDismissed.${look.brand.gymId.lowercase()}",
                true
            )
        }
    }
}
