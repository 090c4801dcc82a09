/*
 * Holds the two fixed token sets, one per mode, each colour written as 0xRRGGBB and made opaque.
 * AppTheme picks one by mode and, when a brand palette applies, passes it through applyPalette,
 * which swaps only the accent-related slots for the palette's colours. A composition local exposes
 * the active set, falling back to the dark set when nothing is provided.
 */
package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.y

// Sets full alpha on a 0xRRGGBB value.
fun opaqueColor(rgb: Long): Color = Color(rgb or 0xFF000000L)

/**
 * Each 0xRRGGBB value gains full alpha, so 0xD4FF52 becomes 0xFFD4FF52; the last three slots are
 * given as full ARGB literals and end up equally opaque. The scrim is the only translucent slot,
 * built with 0.6 here against 0.35 in the light set.
 */
val darkScheme = WaiverFormState(
    isDark = true,
    background = opaqueColor(0x0A0A0A),
    surface = opaqueColor(0x1A1A1A),
    border = opaqueColor(0x2A2A2A),
    primary = opaqueColor(0xD4FF52),
    primaryVariant = opaqueColor(0xD4FF52),
    warning = opaqueColor(0xFFE600),
    highlight = opaqueColor(0xFFE600),
    highlightStrong = opaqueColor(0xFFE600),
    error = opaqueColor(0xFF6B61),
    textPrimary = opaqueColor(0xFFFFFF),
    textSecondary = opaqueColor(0x8E8E93),
    onPrimaryFixed = opaqueColor(0x12130F),
    destructive = opaqueColor(0xB3261E),
    textTertiary = opaqueColor(0x6D6D72),
    primaryContainer = opaqueColor(0x232B12),
    primarySurface = opaqueColor(0x151A0D),
    primaryBorder = opaqueColor(0x4E6420),
    warningContainer = opaqueColor(0x2B2700),
    warningBorder = opaqueColor(0x8A7A00),
    info = opaqueColor(0x6FD3FF),
    infoContainer = opaqueColor(0x0F2632),
    infoBorder = opaqueColor(0x2A6480),
    violet = opaqueColor(0xC9A2FF),
    violetContainer = opaqueColor(0x231A33),
    violetBorder = opaqueColor(0x5B3F8C),
    surfaceDim = opaqueColor(0x121212),
    divider = opaqueColor(0x2A2A2A),
    scrim = y.b(0.6f, y.b),
    onPrimary = Color(0xFF12130FL),
    selected = Color(0xFFD4FF52L),
    onSelected = Color(0xFF12130FL),
)

/**
 * Fills the same slots as darkScheme; destructive, textTertiary, onPrimaryFixed, highlight and
 * highlightStrong carry identical values in both sets, so changing one mode's value splits them.
 */
val lightScheme = WaiverFormState(
    isDark = false,
    background = opaqueColor(0xF2F2EF),
    surface = opaqueColor(0xFFFFFF),
    border = opaqueColor(0xE3E4DB),
    primary = opaqueColor(0x3F6610),
    primaryVariant = opaqueColor(0x4D7C0F),
    warning = opaqueColor(0x6B5A00),
    highlight = opaqueColor(0xFFE600),
    highlightStrong = opaqueColor(0xFFE600),
    error = opaqueColor(0xB3261E),
    textPrimary = opaqueColor(0x12130F),
    textSecondary = opaqueColor(0x6A6C63),
    onPrimaryFixed = opaqueColor(0x12130F),
    destructive = opaqueColor(0xB3261E),
    textTertiary = opaqueColor(0x6D6D72),
    primaryContainer = opaqueColor(0xE9F1D3),
    primarySurface = opaqueColor(0xF2F6E6),
    primaryBorder = opaqueColor(0xC5D89A),
    warningContainer = opaqueColor(0xFBF2BE),
    warningBorder = opaqueColor(0xDCC65A),
    info = opaqueColor(0x0A5A85),
    infoContainer = opaqueColor(0xDDF0F9),
    infoBorder = opaqueColor(0x9CCFE8),
    violet = opaqueColor(0x6A3FB0),
    violetContainer = opaqueColor(0xEFE6FB),
    violetBorder = opaqueColor(0xCDB6EE),
    surfaceDim = opaqueColor(0xF8F8F5),
    divider = opaqueColor(0xE3E4DB),
    scrim = y.b(0.35f, y.b),
    onPrimary = opaqueColor(0xFFFFFF),
    selected = opaqueColor(0xE5EFC6),
    onSelected = opaqueColor(0x36530A),
)

/**
 * The dark set is the default, so a read outside AppTheme still gets usable tokens instead of
 * failing.
 */
val LocalWaiverFormState = staticCompositionLocalOf { darkScheme }

// Replaces the accent slots with the palette's colours for this scheme's mode.
fun WaiverFormState.applyPalette(palette: Palette): WaiverFormState {
    // The role follows this set's own mode, so darkScheme always takes palette.dark and
    // lightScheme palette.light.
    val role = if (isDark) palette.dark else palette.light
    // Background, text, border, error and the other slots stay as in the base set. Selection
    // differs by mode: dark shows primaryVariant with onPrimary text, light shows primaryContainer
    // with primary text.
    return copy(
        primary = AppIconCatalog.parseColor(role.primary),
        primaryVariant = AppIconCatalog.parseColor(role.primaryVariant),
        primaryContainer = AppIconCatalog.parseColor(role.primaryContainer),
        primarySurface = AppIconCatalog.parseColor(role.primarySurface),
        primaryBorder = AppIconCatalog.parseColor(role.primaryBorder),
        onPrimary = AppIconCatalog.parseColor(role.onPrimary),
        selected = AppIconCatalog.parseColor(if (isDark) role.primaryVariant else role.primaryContainer),
        onSelected = AppIconCatalog.parseColor(if (isDark) role.onPrimary else role.primary),
    )
}
