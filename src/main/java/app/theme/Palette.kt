package app.theme

import androidx.compose.runtime.Immutable

/**
 * A brand's accent colours for one mode, as "#RRGGBB" strings. background and foreground are the
 * pair a filled button shows: the accent and the text on it.
 */
@Immutable
data class PaletteRoles(
    @JvmField val primary: String,
    @JvmField val primaryVariant: String,
    @JvmField val primaryContainer: String,
    @JvmField val primarySurface: String,
    @JvmField val primaryBorder: String,
    @JvmField val onPrimary: String,
) {
    val background: String get() = primary
    val foreground: String get() = onPrimary
}

/** A gym brand's palette: one role set per mode; applyPalette picks by the scheme's isDark. */
@Immutable
data class Palette(@JvmField val light: PaletteRoles, @JvmField val dark: PaletteRoles)
