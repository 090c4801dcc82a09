/*
 * Maps many names the screens use onto a few targets and holds no state of its own. Every alias
 * type is AppColors, every colour local and object field resolves to LocalWaiverFormState, the two
 * brand locals resolve to themeSettingsLocal, and the hex helpers forward to AppIconCatalog.
 * Changing a target therefore changes every name that points at it, and any two names for one
 * target can be swapped.
 */
package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppIconCatalog
import app.theme.AppIconEntry
import app.theme.LocalWaiverFormState
import com.ralnodor.app.backend.GymBrandLook

// The screens' names for the app's colour tokens and the local that carries them. Every local
// here is the one AppTheme provides (app/theme/ColorSchemes.kt), so all of them follow the
// current mode and the gym's palette.

typealias AppPalette = AppColors
/**
 * Typealiases make no new type, so a value declared as BoardPalette can be passed where WodColors
 * is expected, and the compiler cannot tell these names apart.
 */
typealias BoardPalette = AppColors
typealias GymPalette = AppColors
typealias SoupColors = AppColors
typealias WodColors = AppColors
typealias WodSoupColors = AppColors
typealias ColorsHolder = AppColors
typealias Palette = AppColors

/**
 * These top-level vals have only a getter, so each read fetches LocalWaiverFormState again.
 * Providing a value through one of these names and reading it through another reaches the same
 * CompositionLocal.
 */
val LocalAppColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalAppColor: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalColorScheme: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalAppPalette: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalWodColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalWodPalette: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalWodSoupColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalPitColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalWeightliftingColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalEvo: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val LocalProductVolt: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val AppSurfaceColors: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState
val wodsoupColorScheme: ProvidableCompositionLocal<AppColors> get() = LocalWaiverFormState

/** The gym brand AppTheme was given, or null outside it. */
val LocalGymBrand: ProvidableCompositionLocal<GymBrandLook?> get() = app.theme.themeSettingsLocal
/**
 * This is the same local as LocalGymBrand, so a value provided under one name is read back under
 * the other.
 */
val LocalThemeSettings: ProvidableCompositionLocal<GymBrandLook?> get() = app.theme.themeSettingsLocal

object ThemeLocals {
    @JvmField val LocalColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val LocalAppColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val LocalRalnoDorColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
}

object AppThemeLocals {
    @JvmField val LocalColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
}

object ColorLocals {
    @JvmField val localColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
}

object AppTheme {
    @JvmField val LocalAppColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
}

object WodSoupTheme {
    object Spacing {
        @JvmStatic @get:JvmName("getSm") val sm: Dp = 8.dp
        @JvmStatic @get:JvmName("getMd") val md: Dp = 12.dp
        @JvmStatic @get:JvmName("getBase") val base: Dp = 16.dp
        @JvmStatic @get:JvmName("getLg") val lg: Dp = 24.dp
        @JvmStatic @get:JvmName("getXl") val xl: Dp = 32.dp
    }

    object Type {
        @JvmField val body: TextStyle = app.theme.bodyLarge
        @JvmField val bodySm: TextStyle = app.theme.bodySmall
        @JvmField val cardTitle: TextStyle = app.theme.titleMedium
        /**
         * labelCaps is the overline style. micro is labelSmall here, while AppType.micro is
         * labelMedium.
         */
        @JvmField val labelCaps: TextStyle = app.theme.overline
        @JvmField val micro: TextStyle = app.theme.labelSmall
    }

    object Radii {
        @JvmStatic @get:JvmName("getMd") val md: Dp = 12.dp
    }
}

val appIconEntries: List<AppIconEntry> get() = AppIconCatalog.all

/**
 * hexToComposeColor and parseBrandColor make the same call, so they are one conversion under two
 * names.
 */
fun hexToComposeColor(hex: String?): Color = AppIconCatalog.parseColor(hex)
fun parseBrandColor(hex: String?): Color = AppIconCatalog.parseColor(hex)
fun normalizeHex(hex: String?): String? = AppIconCatalog.normalizeHex(hex)
fun brandPalette(color: String?): app.theme.Palette = AppIconCatalog.paletteFor(color)
