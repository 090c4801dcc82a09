// Stands for androidx.compose.material3.tokens.ColorDarkTokens (minified z.a_2): the dark-scheme token
// colours callers read, named in the alphabetical order of the real fields R8 kept. The tokens class is
// internal, so each value is read from the dark colour scheme the library builds from those tokens.
package z

import androidx.compose.material3.darkColorScheme
import androidx.compose.ui.graphics.Color

object a_2 {
    private val dark = darkColorScheme()
    /** ErrorContainer */ val a: Color = dark.errorContainer
    /** InverseOnSurface */ val b: Color = dark.inverseOnSurface
    /** InversePrimary */ val c: Color = dark.inversePrimary
    /** InverseSurface */ val d: Color = dark.inverseSurface
    /** OnError */ val e: Color = dark.onError
    /** OnErrorContainer */ val f: Color = dark.onErrorContainer
    /** OnSecondaryContainer */ val g: Color = dark.onSecondaryContainer
    /** OnTertiary */ val h: Color = dark.onTertiary
    /** OnTertiaryContainer */ val i: Color = dark.onTertiaryContainer
    /** Scrim */ val j: Color = dark.scrim
    /** SecondaryContainer */ val k: Color = dark.secondaryContainer
    /** SurfaceBright */ val l: Color = dark.surfaceBright
    /** SurfaceContainerLowest */ val m: Color = dark.surfaceContainerLowest
    /** SurfaceDim */ val n: Color = dark.surfaceDim
    /** Tertiary */ val o: Color = dark.tertiary
    /** TertiaryContainer */ val p: Color = dark.tertiaryContainer
}
