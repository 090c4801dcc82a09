/*
 * Checks the app's dark and light colour schemes and the AppIconCatalog helpers behind them. The
 * tests cover the fixed backgrounds of each scheme, alias tokens that resolve to the same colour,
 * and how applyPalette swaps in a brand palette's accents per mode while keeping neutrals and
 * status colours. They also cover how paletteFor derives both modes' accents from one hex, and how
 * hex input is normalised or rejected. Every check compares parsed colours, so parseColor must
 * give the same colour for the same hex string.
 */
package app.theme

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ColorSchemesTest {
    @Test
    fun lightAndDarkSchemesDiffer() {
        assertTrue(darkScheme.isDark)
        assertFalse(lightScheme.isDark)
        assertEquals(AppIconCatalog.parseColor("#0A0A0A"), darkScheme.background)
        assertEquals(AppIconCatalog.parseColor("#F2F2EF"), lightScheme.background)
        // The screens' names read the same tokens.
        assertEquals(darkScheme.primary, darkScheme.accent)
        assertEquals(lightScheme.textSecondary, lightScheme.mutedText)
    }

    @Test
    fun brandPaletteReplacesOnlyTheAccentsForEachMode() {
        // The hex is given in lower case, and the dark primary below is expected to equal it
        // written in upper case, so case does not change the colour.
        val palette = AppIconCatalog.paletteFor("#2f6bff")
        val dark = darkScheme.applyPalette(palette)
        val light = lightScheme.applyPalette(palette)

        assertEquals(AppIconCatalog.parseColor("#2F6BFF"), dark.primary)
        assertEquals(AppIconCatalog.parseColor(palette.light.primary), light.primary)
        assertNotEquals(dark.primary, light.primary)
        // Neutrals, status colours and the mode stay.
        assertEquals(darkScheme.background, dark.background)
        assertEquals(lightScheme.error, light.error)
        assertTrue(dark.isDark)
        // Selected follows each mode's split: the variant when dark, the container when light.
        assertEquals(dark.primaryVariant, dark.selected)
        assertEquals(light.primaryContainer, light.selected)
        // In light mode a selected item's text takes the brand primary, while its background is
        // the primary container.
        assertEquals(light.primary, light.onSelected)
    }

    @Test
    fun lightAccentIsDarkenedUntilItReadsOnWhite() {
        // This accent is kept unchanged for dark mode with a near-black on-colour, but the light
        // mode must move to a different accent that carries white text.
        val palette = AppIconCatalog.paletteFor("#D4FF52")
        assertEquals("#D4FF52", palette.dark.primary)
        assertEquals("#12130F", palette.dark.onPrimary)
        assertNotEquals("#D4FF52", palette.light.primary)
        assertEquals("#FFFFFF", palette.light.onPrimary)
    }

    @Test
    fun hexInputIsNormalizedOrRejected() {
        // Surrounding spaces are trimmed, the three-digit shorthand is expanded digit by digit
        // (abc to AABBCC) and letters are upper-cased; five digits give null.
        assertEquals("#AABBCC", AppIconCatalog.normalizeHex(" abc "))
        assertEquals("#12AB9F", AppIconCatalog.normalizeHex("#12ab9f"))
        assertNull(AppIconCatalog.normalizeHex("#12345"))
        assertNull(AppIconCatalog.parseHex("zzzzzz"))
        // A colour that does not parse falls back to the default lime.
        assertEquals(AppIconCatalog.parseColor("#D4FF52"), AppIconCatalog.parseColor("nope"))
    }
}
