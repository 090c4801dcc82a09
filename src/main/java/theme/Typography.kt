/*
 * Gives the app's text styles many extra names, spread over objects and top-level declarations,
 * and adds helpers that return altered copies. Object members are @JvmField, so each captures its
 * app.theme style once, when the object first loads; the top-level vals further down have only
 * getters and read app.theme again on each access. The weight and figure helpers use
 * TextStyle.copy, which returns a new style and leaves the one passed in unchanged. The sized and
 * headline functions forward size and weight to tabularTextStyle.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

// The screens' names for the app's type scale (app/theme/TypeScale.kt); each style is one of its
// styles, and the weight helpers change only the weight or the figures.

object AppTypography {
    /**
     * body, Body, baseStyle and bodyLarge all hold bodyLarge. Kotlin names are case-sensitive, so
     * body and Body are two distinct fields.
     */
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val bodySmall: TextStyle = app.theme.bodySmall
    @JvmField val labelStyle: TextStyle = app.theme.labelLarge
    @JvmField val label: TextStyle = app.theme.labelLarge
    @JvmField val SecondaryTitle: TextStyle = app.theme.titleMedium
    @JvmField val Body: TextStyle = app.theme.bodyLarge
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val subheadline: TextStyle = app.theme.bodyMedium
    @JvmField val bodyMedium: TextStyle = app.theme.bodyMedium
    @JvmField val labelLarge: TextStyle = app.theme.labelLarge
    /**
     * headline, headerStyle and title3 all hold headlineLarge, and footnote, small and note all
     * hold labelMedium.
     */
    @JvmField val headline: TextStyle = app.theme.headlineLarge
    @JvmField val footnote: TextStyle = app.theme.labelMedium
    @JvmField val baseStyle: TextStyle = app.theme.bodyLarge
    @JvmField val headerStyle: TextStyle = app.theme.headlineLarge
    @JvmField val title3: TextStyle = app.theme.headlineLarge
    @JvmField val small: TextStyle = app.theme.labelMedium
    @JvmField val bodyLarge: TextStyle = app.theme.bodyLarge
    @JvmField val note: TextStyle = app.theme.labelMedium
    /**
     * Only fontWeight changes: withWeight(bodyLarge, FontWeight.SemiBold) keeps bodyLarge's size,
     * family and features and swaps in SemiBold.
     */
    @JvmStatic fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    /**
     * This is a font family, not a style; pass it to withFont(style, family) to get a monospaced
     * copy of a style.
     */
    @JvmField val codeFamily: FontFamily = FontFamily.Monospace
    @JvmField val labelMedium: TextStyle = app.theme.labelMedium
    @JvmField val labelSmall: TextStyle = app.theme.labelSmall
    /**
     * This is the same call as AppType.headline, PitType.sized and displayTextStyle, so the four
     * are one function under different names.
     */
    @JvmStatic fun sized(size: Int, weight: FontWeight): TextStyle = app.theme.tabularTextStyle(size, weight)
    @JvmField val number: TextStyle = app.theme.displaySmall
}

object AppType {
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val bodySmall: TextStyle = app.theme.bodySmall
    @JvmField val label: TextStyle = app.theme.labelLarge
    @JvmField val small: TextStyle = app.theme.labelMedium
    @JvmField val overline: TextStyle = app.theme.overline
    @JvmField val subheadline: TextStyle = app.theme.bodyMedium
    @JvmField val footnote: TextStyle = app.theme.labelMedium
    @JvmField val headline: TextStyle = app.theme.headlineLarge
    /**
     * micro is labelMedium here but labelSmall in WodSoupTheme.Type, so the same name points at
     * different styles in the two objects.
     */
    @JvmField val micro: TextStyle = app.theme.labelMedium
    @JvmField val bodyMedium: TextStyle = app.theme.bodyMedium
    @JvmField val bodyLarge: TextStyle = app.theme.bodyLarge
    /**
     * This function shares its name with the headline field: AppType.headline reads the field,
     * while AppType.headline(20, FontWeight.Bold) calls tabularTextStyle.
     */
    @JvmStatic fun headline(size: Int, weight: FontWeight): TextStyle = app.theme.tabularTextStyle(size, weight)
    @JvmField val button: TextStyle = app.theme.labelLarge
    @JvmField val hint: TextStyle = app.theme.labelMedium
    @JvmField val callout: TextStyle = app.theme.bodyMedium
    @JvmField val subhead: TextStyle = app.theme.bodyMedium
    @JvmField val tag: TextStyle = app.theme.labelLarge
    @JvmField val amount: TextStyle = app.theme.displaySmall
    @JvmField val display: TextStyle = app.theme.displaySmall
    @JvmField val subtitle: TextStyle = app.theme.titleMedium
    @JvmField val sectionTitle: TextStyle = app.theme.titleMedium
    @JvmField val monthHeader: TextStyle = app.theme.headlineLarge
}

object TextStyles {
    @JvmStatic fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmField val subhead: TextStyle = app.theme.bodyMedium
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val subtitle: TextStyle = app.theme.titleMedium
    @JvmField val input: TextStyle = app.theme.bodyLarge
    /**
     * emphasized always sets FontWeight.SemiBold and replaces whatever weight the style had,
     * including a heavier one such as Bold.
     */
    @JvmStatic fun emphasized(style: TextStyle): TextStyle = style.copy(fontWeight = FontWeight.SemiBold)
}

object WodType {
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val label: TextStyle = app.theme.labelLarge
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val bodySmall: TextStyle = app.theme.bodySmall
    /**
     * monoSm holds labelLarge as it is and changes no font family; PitType.Mono does the same.
     */
    @JvmField val monoSm: TextStyle = app.theme.labelLarge
    @JvmField val heading: TextStyle = app.theme.headlineLarge
    @JvmField val note: TextStyle = app.theme.labelMedium
    @JvmField val titleMd: TextStyle = app.theme.titleMedium
    @JvmField val bodyMd: TextStyle = app.theme.bodyMedium
    @JvmField val titleLg: TextStyle = app.theme.headlineLarge
    @JvmField val bodySm: TextStyle = app.theme.bodySmall
    @JvmField val small: TextStyle = app.theme.labelMedium
    /**
     * eyebrow and overline are one style under two names.
     */
    @JvmField val eyebrow: TextStyle = app.theme.overline
    @JvmField val overline: TextStyle = app.theme.overline
    @JvmField val display: TextStyle = app.theme.displaySmall
}

object EvoType {
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val micro: TextStyle = app.theme.labelMedium
    @JvmField val headline: TextStyle = app.theme.headlineLarge
    @JvmField val label: TextStyle = app.theme.labelLarge
    @JvmField val chip: TextStyle = app.theme.labelLarge
}

object GymTypography {
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val label: TextStyle = app.theme.labelLarge
    @JvmField val sectionTitle: TextStyle = app.theme.titleMedium
    @JvmField val badge: TextStyle = app.theme.labelLarge
}

object PitType {
    @JvmField val BodySmall: TextStyle = app.theme.bodySmall
    @JvmField val Body: TextStyle = app.theme.bodyLarge
    @JvmField val Caption: TextStyle = app.theme.caption
    @JvmField val Mono: TextStyle = app.theme.labelLarge
    @JvmField val Label: TextStyle = app.theme.labelLarge
    @JvmStatic fun sized(size: Int, weight: FontWeight): TextStyle = app.theme.tabularTextStyle(size, weight)
    @JvmField val Headline: TextStyle = app.theme.headlineLarge
}

object ProductVoltType {
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val bodySmall: TextStyle = app.theme.bodySmall
    @JvmField val title: TextStyle = app.theme.titleMedium
}

object SoupType {
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val caption: TextStyle = app.theme.caption
}

/**
 * T's headline is headlineLarge and its body is bodyLarge, the same styles as AppTypography's
 * headline and body.
 */
object T {
    @JvmField val headline: TextStyle = app.theme.headlineLarge
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val subheadline: TextStyle = app.theme.bodyMedium
    @JvmField val body: TextStyle = app.theme.bodyLarge
}

object Type {
    @JvmField val body: TextStyle = app.theme.bodyLarge
}

object TypeStyles {
    @JvmStatic fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmField val codeFamily: FontFamily = FontFamily.Monospace
}

object Typography {
    @JvmField val bodyMedium: TextStyle = app.theme.bodyMedium
    /**
     * headlineMedium holds headlineLarge.
     */
    @JvmField val headlineMedium: TextStyle = app.theme.headlineLarge
    @JvmField val labelMedium: TextStyle = app.theme.labelMedium
}

object WodSoupType {
    @JvmField val bodySmall: TextStyle = app.theme.bodySmall
    @JvmField val displaySmall: TextStyle = app.theme.displaySmall
    @JvmField val headlineLarge: TextStyle = app.theme.headlineLarge
}

object WodSoupTypography {
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val caption: TextStyle = app.theme.caption
}

object WslType {
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val eyebrow: TextStyle = app.theme.overline
}

object DeskTypography {
    /**
     * Only the weight is copied in. No state is read, so the result depends on style and weight
     * alone.
     */
    @JvmStatic fun forState(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
}

object TextStyleUtils {
    /**
     * TextStyleUtils, TextStyleUtil, TypeHelpers, TextStyleExtensions and StyleUtils all run the
     * same copy as withWeight, so any of them gives an equal result.
     */
    @JvmStatic fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
}

object TextStyleUtil {
    @JvmStatic fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
}

object TypeHelpers {
    @JvmStatic fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
}

object TextStyleExtensions {
    @JvmStatic fun withFontWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
}

object StyleUtils {
    @JvmStatic fun withFont(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
}

@JvmName("withWeightOf")
fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
fun TextStyle.withWeight(weight: FontWeight): TextStyle = copy(fontWeight = weight)
/**
 * This is the same clash as withWeight: Java calls this function withFontWeightOf, and the
 * extension below keeps withFontWeight.
 */
@JvmName("withFontWeightOf")
fun withFontWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
fun TextStyle.withFontWeight(weight: FontWeight): TextStyle = copy(fontWeight = weight)
fun TextStyle.weighted(weight: FontWeight): TextStyle = copy(fontWeight = weight)
/**
 * Renamed because of the same clash with the extension withFont(weight). The FontFamily overload
 * has a different second parameter type, so it needs no new name.
 */
@JvmName("withFontOf")
fun withFont(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
fun withFont(style: TextStyle, family: FontFamily): TextStyle = style.copy(fontFamily = family)
fun TextStyle.withFont(weight: FontWeight): TextStyle = copy(fontWeight = weight)
/**
 * WithFont differs from withFont only by case, so it compiles under its own name without a clash.
 */
fun WithFont(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
fun textStyleFor(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)

/** Equal-width digits, so numbers line up in columns. */
fun TextStyle.tabular(): TextStyle = copy(fontFeatureSettings = "tnum")
/**
 * numeric and asDayNumber just call tabular(), so all three give the same style.
 */
fun TextStyle.numeric(): TextStyle = tabular()
/**
 * Sets weight and features in one copy. fontFeatureSettings is replaced, not merged, so a style
 * that had other features, say "smcp", loses them and keeps only tnum.
 */
fun TextStyle.tabular(weight: FontWeight): TextStyle = copy(fontWeight = weight, fontFeatureSettings = "tnum")
fun TextStyle.asDayNumber(): TextStyle = tabular()

fun displayTextStyle(size: Int, weight: FontWeight): TextStyle = app.theme.tabularTextStyle(size, weight)

val Body: TextStyle get() = app.theme.bodyLarge
val BodyLg: TextStyle get() = app.theme.bodyLarge
/**
 * BodyText and bodyText would both compile to getBodyText(). The JvmName moves this one to
 * getBodyTextStyle, and CaptionText below is renamed for the same reason.
 */
@get:JvmName("getBodyTextStyle") val BodyText: TextStyle get() = app.theme.bodyLarge
val bodyText: TextStyle get() = app.theme.bodyLarge
val TextBody: TextStyle get() = app.theme.bodyLarge
/**
 * The caption names here hold labelMedium, while AppTypography.caption holds app.theme.caption, so
 * the two do not come from the same source.
 */
@get:JvmName("getCaptionTextStyle") val CaptionText: TextStyle get() = app.theme.labelMedium
val captionText: TextStyle get() = app.theme.labelMedium
val TextSmall: TextStyle get() = app.theme.labelMedium
val HintTextStyle: TextStyle get() = app.theme.labelMedium
val LabelText: TextStyle get() = app.theme.labelLarge
val TextLabel: TextStyle get() = app.theme.labelLarge

/**
 * These four family names point at brandFontFamily; MonoFamily is the platform monospace family
 * instead.
 */
val brandFontFamily: FontFamily get() = app.theme.brandFontFamily
val DisplayFontFamily: FontFamily get() = app.theme.brandFontFamily
val UiFontFamily: FontFamily get() = app.theme.brandFontFamily
val NumberFontFamily: FontFamily get() = app.theme.brandFontFamily
val MonoFamily: FontFamily get() = FontFamily.Monospace

object AppFonts {
    /**
     * Bold is the brand family itself with no weight attached, so text drawn with it takes its
     * weight from the style.
     */
    @JvmField val Bold: FontFamily = app.theme.brandFontFamily
    @JvmField val secondaryFontFamily: FontFamily = app.theme.secondaryFontFamily
}

object Fonts {
    @JvmField val brand: FontFamily = app.theme.brandFontFamily
}
