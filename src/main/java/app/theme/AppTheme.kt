/*
 * Resolves light or dark mode from the appearance setting, picks the matching token set and, when
 * a brand palette applies, overlays it. The resulting tokens feed two positional colour-scheme
 * builders, one per mode, alongside a typography built from the shared type scale. The tokens, the
 * brand and a ripple setting are then provided as composition locals around MaterialTheme. The
 * brand and colour opt-out defaults are collected from GymBrands state, so a change to either
 * recomposes the theme.
 */
@file:JvmName("AppTheme")

package app.theme

import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Y0_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.p0_2
import androidx.compose.material3.p_2
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.platform.LocalConfiguration
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.backend.GymBrands
import com.ralnodor.app.data.prefs.Appearance

/**
 * Defaults to null, so code outside AppTheme sees no brand; AppTheme always provides its brand
 * argument, which may itself be null.
 */
val themeSettingsLocal = staticCompositionLocalOf<GymBrandLook?> { null }

@Composable
fun AppTheme(
    appearance: Appearance,
    brand: GymBrandLook? = GymBrands.brand.collectAsState().value,
    useBrandColors: Boolean = GymBrands.useRalnodorColors.collectAsState().value,
    content: @Composable () -> Unit,
) {
    // For System, only the night bits of uiMode are compared, so a configuration whose masked
    // value equals UI_MODE_NIGHT_YES selects dark.
    val isDark = when (appearance) {
        Appearance.System -> (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        Appearance.Dark -> true
        Appearance.Light -> false
    }
    val baseTokens = if (isDark) darkScheme else lightScheme

    // The brand's palette applies only when the brand uses its colours and the user hasn't opted out.
    val palette = if (brand?.brand?.useColor == true && !useBrandColors) brand.palette else null
    // Keyed on both inputs so the palette copy is rebuilt only when the mode or palette changes,
    // not on every recomposition.
    val tokens = remember(baseTokens, palette) {
        if (palette == null) baseTokens else baseTokens.applyPalette(palette)
    }

    // Without a palette this is a fixed neutral per mode; with one it is the content colour for
    // tokens.primary (near-black on light primaries, white on dark ones).
    val accentV = if (palette == null) {
        if (isDark) tokens.onPrimaryFixed else tokens.surface
    } else {
        // Masking with 0xFFFFFF drops alpha before formatting, so a primary of 0xFF3F6610 becomes
        // "#3F6610", which contentColourHex then maps to a content colour hex.
        AppIconCatalog.parseColor(AppIconCatalog.contentColourHex(String.format("#%06X", G_2.J(tokens.primary) and 0xFFFFFF)))
    }

    // Both builders take their slots by position, so adding or reordering an argument shifts every
    // later slot to a different colour role.
    val scheme = if (isDark) {
        ColorScheme(
            tokens.primary,
            accentV,
            tokens.primaryContainer,
            tokens.primary,
            z.a_2.c,
            tokens.primary,
            accentV,
            z.a_2.k,
            z.a_2.g,
            z.a_2.o,
            z.a_2.h,
            z.a_2.p,
            z.a_2.i,
            tokens.background,
            tokens.textPrimary,
            tokens.surface,
            tokens.textPrimary,
            tokens.surface,
            tokens.textSecondary,
            tokens.primary,
            z.a_2.d,
            z.a_2.b,
            tokens.error,
            z.a_2.e,
            z.a_2.a,
            z.a_2.f,
            tokens.border,
            tokens.divider,
            z.a_2.j,
            z.a_2.l,
            z.a_2.n,
            tokens.surface,
            tokens.surface,
            tokens.border,
            tokens.surface,
            z.a_2.m,
        )
    } else {
        p_2.d(
            tokens.primary,
            accentV,
            tokens.primaryContainer,
            tokens.primary,
            tokens.primary,
            accentV,
            tokens.background,
            tokens.textPrimary,
            tokens.surface,
            tokens.textPrimary,
            tokens.background,
            tokens.textSecondary,
            tokens.error,
            tokens.border,
            tokens.divider,
            tokens.surface,
            tokens.surface,
            tokens.border,
            tokens.surface,
            867704720,
            12,
        )
    }

    // Arguments are positional and drawn from TypeScale.kt; some styles fill more than one slot.
    val typography = Y0_2(
        displayLarge,
        displayMedium,
        displaySmall,
        headlineLarge,
        headlineLarge,
        titleMedium,
        bodySmall,
        bodyLarge,
        bodySmall,
        labelLarge,
        bodyMedium,
        labelMedium,
        labelSmall,
        6,
    )

    // Providing the palette-adjusted tokens keeps custom components that read LocalWaiverFormState
    // in step with the Material scheme, and the ripple is tinted from textPrimary.
    CompositionLocalProvider(
        LocalWaiverFormState provides tokens,
        themeSettingsLocal provides brand,
        LocalRippleConfiguration provides p0_2(tokens.textPrimary, 2),
    ) {
        MaterialTheme(colorScheme = scheme, typography = typography, content = content)
    }
}
