package com.ralnodor.app.feature.gym.screens

import com.ralnodor.app.backend.GymBrandLook
import java.util.Locale

/**
 * The preference that remembers the brand's welcome card was dismissed, one per gym; like the
 * icon and shortcut cards' keys it lower-cases the gym id.
 */
internal fun welcomeDismissKey(look: GymBrandLook): String =
    "brandWelcomeCardDismissed.${look.brand.gymId.lowercase(Locale.ROOT)}"
