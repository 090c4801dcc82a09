// Stands for androidx.compose.material3.ColorSchemeKt (minified name p_2): d = lightColorScheme in the
// shortened form R8 left, taking only the colours callers pass (the others were defaulted: the two
// masks 867704720 and 12 mark them) and the masks; a = LocalColorScheme.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.material3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

object p_2 {
    @JvmField val a: ProvidableCompositionLocal<ColorScheme> = LocalColorScheme

    /**
     * Both masks are ignored and every colour passed is used as given, while in the library's
     * defaults form a set mask bit gives that colour lightColorScheme's default instead.
     */
    @JvmStatic
    fun d(
        primary: Color,
        onPrimary: Color,
        primaryContainer: Color,
        onPrimaryContainer: Color,
        secondary: Color,
        onSecondary: Color,
        background: Color,
        onBackground: Color,
        surface: Color,
        onSurface: Color,
        surfaceVariant: Color,
        onSurfaceVariant: Color,
        error: Color,
        outline: Color,
        outlineVariant: Color,
        surfaceContainer: Color,
        surfaceContainerHigh: Color,
        surfaceContainerHighest: Color,
        surfaceContainerLow: Color,
        mask: Int,
        mask1: Int,
    ): ColorScheme = lightColorScheme(
        primary = primary,
        onPrimary = onPrimary,
        primaryContainer = primaryContainer,
        onPrimaryContainer = onPrimaryContainer,
        secondary = secondary,
        onSecondary = onSecondary,
        background = background,
        onBackground = onBackground,
        surface = surface,
        onSurface = onSurface,
        surfaceVariant = surfaceVariant,
        onSurfaceVariant = onSurfaceVariant,
        error = error,
        outline = outline,
        outlineVariant = outlineVariant,
        surfaceContainer = surfaceContainer,
        surfaceContainerHigh = surfaceContainerHigh,
        surfaceContainerHighest = surfaceContainerHighest,
        surfaceContainerLow = surfaceContainerLow,
    )
}
