/*
 * Re-exposes the theme's colour local, light and dark schemes, text styles, spacing and shapes
 * under many alias names. Each alias is a field holding the same value as its source, so code
 * written against any of these names ends up with one shared set. A Kotlin object initializes on
 * first access, so each holder copies its top-level values at that moment. @JvmField and
 * @JvmStatic make the values plain static members for Java callers. The text helpers return copies
 * and leave the style passed in unchanged. Dimens and ActionMenuDefaults hold literals, so names
 * with equal numbers are separate constants, not links to each other.
 */
package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Holders for the names screens read the theme under: ColorSchemes for the colour local and
// schemes of ColorSchemes.kt, TypeScale for the styles of TypeScale.kt, FontStyles for the helpers
// of FontStyles.kt, and the spacing and shape tokens.

object ColorSchemes {
    /**
     * All seven local aliases hold the same CompositionLocal instance, LocalWaiverFormState. A
     * value provided through any one name is what every other name reads, and providing values
     * under two names does not give two separate locals.
     */
    @JvmField val LocalAppColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val LocalColorScheme: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val LocalColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val localColorScheme: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val localColors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val colors: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    @JvmField val ext: ProvidableCompositionLocal<AppColors> = LocalWaiverFormState
    /**
     * Both schemes are read once, when ColorSchemes is first touched, and these fields keep the
     * AppColors instances read at that time.
     */
    @JvmField val lightScheme: AppColors = app.theme.lightScheme
    @JvmField val darkScheme: AppColors = app.theme.darkScheme
}

/**
 * Several names share each scale step. For example, Title, TitleMedium, title, cardTitle,
 * sectionTitle, oftenOwed and titleSmall all hold titleMedium, and eyebrow, labelCaps and
 * sectionLabel all hold overline. To restyle one role, point its field at another style here;
 * editing the shared style changes every name that holds it.
 */
object TypeScale {
    @JvmField val Body: TextStyle = app.theme.bodyLarge
    @JvmField val Caption: TextStyle = app.theme.caption
    @JvmField val Subhead: TextStyle = app.theme.bodyMedium
    @JvmField val Title: TextStyle = app.theme.titleMedium
    @JvmField val TitleMedium: TextStyle = app.theme.titleMedium
    @JvmField val action: TextStyle = app.theme.labelLarge
    @JvmField val body: TextStyle = app.theme.bodyLarge
    @JvmField val bodyLarge: TextStyle = app.theme.bodyLarge
    @JvmField val bodyMd: TextStyle = app.theme.bodyMedium
    @JvmField val bodyMedium: TextStyle = app.theme.bodyMedium
    @JvmField val bodySm: TextStyle = app.theme.bodySmall
    @JvmField val bodySmall: TextStyle = app.theme.bodySmall
    @JvmField val bodyStyle: TextStyle = app.theme.bodyLarge
    @JvmField val button: TextStyle = app.theme.labelLarge
    @JvmField val callout: TextStyle = app.theme.bodyMedium
    @JvmField val caption: TextStyle = app.theme.caption
    @JvmField val cardTitle: TextStyle = app.theme.titleMedium
    @JvmField val dateHeader: TextStyle = app.theme.headlineLarge
    @JvmField val displayLarge: TextStyle = app.theme.displayLarge
    @JvmField val displayMedium: TextStyle = app.theme.displayMedium
    @JvmField val displaySmall: TextStyle = app.theme.displaySmall
    @JvmField val eyebrow: TextStyle = app.theme.overline
    @JvmField val headingStyle: TextStyle = app.theme.headlineLarge
    @JvmField val headline: TextStyle = app.theme.headlineLarge
    @JvmField val headlineLarge: TextStyle = app.theme.headlineLarge
    @JvmField val inputText: TextStyle = app.theme.bodyLarge
    @JvmField val label: TextStyle = app.theme.labelLarge
    @JvmField val labelCaps: TextStyle = app.theme.overline
    @JvmField val labelLarge: TextStyle = app.theme.labelLarge
    @JvmField val labelMedium: TextStyle = app.theme.labelMedium
    @JvmField val labelSmall: TextStyle = app.theme.labelSmall
    @JvmField val labelStyle: TextStyle = app.theme.labelLarge
    @JvmField val md: TextStyle = app.theme.bodyMedium
    @JvmField val micro: TextStyle = app.theme.labelMedium
    @JvmField val oftenOwed: TextStyle = app.theme.titleMedium
    @JvmField val overline: TextStyle = app.theme.overline
    @JvmField val rowCaption: TextStyle = app.theme.labelLarge
    @JvmField val rowLabel: TextStyle = app.theme.labelLarge
    @JvmField val sectionLabel: TextStyle = app.theme.overline
    @JvmField val sectionTitle: TextStyle = app.theme.titleMedium
    @JvmField val small: TextStyle = app.theme.labelMedium
    @JvmField val smallLabel: TextStyle = app.theme.labelLarge
    @JvmField val smallStyle: TextStyle = app.theme.labelMedium
    @JvmField val title: TextStyle = app.theme.titleMedium
    @JvmField val titleMedium: TextStyle = app.theme.titleMedium
    @JvmField val titleSmall: TextStyle = app.theme.titleMedium
    /** A display size in the tabular figures numbers use. */
    @JvmStatic fun display(size: Int, weight: FontWeight): TextStyle = tabularTextStyle(size, weight)
}

/**
 * Every weight helper returns style.copy with only fontWeight replaced, so the result keeps the
 * input's family, size and features. The two withFont overloads differ by their second argument:
 * one swaps the weight, the other the family.
 */
object FontStyles {
    @JvmStatic fun withWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmStatic fun withFontWeight(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmStatic fun weighted(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmStatic fun textStyle(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    /**
     * Starts from bodyLarge, so the result keeps bodyLarge's size and line height and swaps only
     * the family and the weight.
     */
    @JvmStatic fun textStyle(family: FontFamily, weight: FontWeight): TextStyle = app.theme.bodyLarge.copy(fontFamily = family, fontWeight = weight)
    @JvmStatic fun createTextStyle(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmStatic fun defaultTextStyle(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmStatic fun withFont(style: TextStyle, weight: FontWeight): TextStyle = style.copy(fontWeight = weight)
    @JvmStatic fun withFont(style: TextStyle, family: FontFamily): TextStyle = style.copy(fontFamily = family)
    /**
     * Sets fontFeatureSettings to exactly "tnum", so any feature string the style already carried
     * is replaced, not extended. tabularNumbers and numeric behave the same way.
     */
    @JvmStatic fun withTabularNumbers(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "tnum")
    @JvmStatic fun tabularNumbers(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "tnum")
    @JvmStatic fun numeric(style: TextStyle): TextStyle = style.copy(fontFeatureSettings = "tnum")
    @JvmField val secondaryFontFamily: FontFamily = app.theme.secondaryFontFamily
    @JvmField val codeFontFamily: FontFamily = FontFamily.Monospace
    /**
     * Built once from labelLarge, so it fixes labelLarge's size and weight. codeFontFamily gives
     * only the monospace family, to be applied to any style.
     */
    @JvmField val code: TextStyle = app.theme.labelLarge.copy(fontFamily = FontFamily.Monospace)
    @JvmField val overline: TextStyle = app.theme.overline
}

/**
 * Values come from the scale 4, 6, 8, 12, 16, 20, 24 and 32 dp, and each name holds its own
 * literal. Changing gap to 14.dp leaves itemGap, rowGap and the other 12.dp names as they are.
 * Each getter's Java name is given explicitly, so Java callers see fixed static getter names.
 */
object Dimens {
    @JvmStatic @get:JvmName("getSmall") val small: Dp = 8.dp
    @JvmStatic @get:JvmName("getMedium") val medium: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpacing") val spacing: Dp = 12.dp
    @JvmStatic @get:JvmName("getSm") val sm: Dp = 8.dp
    @JvmStatic @get:JvmName("getScreenPadding") val screenPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getLarge") val large: Dp = 16.dp
    @JvmStatic @get:JvmName("getHorizontalPadding") val horizontalPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getItemSpacing") val itemSpacing: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpacingMedium") val spacingMedium: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpacingSmall") val spacingSmall: Dp = 8.dp
    @JvmStatic @get:JvmName("getMd") val md: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpacingSm") val spacingSm: Dp = 8.dp
    @JvmStatic @get:JvmName("getSectionGap") val sectionGap: Dp = 24.dp
    @JvmStatic @get:JvmName("getItemGap") val itemGap: Dp = 12.dp
    @JvmStatic @get:JvmName("getGap") val gap: Dp = 12.dp
    @JvmStatic @get:JvmName("getXs") val xs: Dp = 4.dp
    @JvmStatic @get:JvmName("getPage") val page: Dp = 16.dp
    @JvmStatic @get:JvmName("getTiny") val tiny: Dp = 4.dp
    @JvmStatic @get:JvmName("getContentPadding") val contentPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getScreenHorizontal") val screenHorizontal: Dp = 16.dp
    @JvmStatic @get:JvmName("getSpaceMd") val spaceMd: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpaceSm") val spaceSm: Dp = 8.dp
    @JvmStatic @get:JvmName("getLg") val lg: Dp = 16.dp
    @JvmStatic @get:JvmName("getPagePadding") val pagePadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getSpacingXs") val spacingXs: Dp = 4.dp
    @JvmStatic @get:JvmName("getSpacingXl") val spacingXl: Dp = 32.dp
    @JvmStatic @get:JvmName("getVerticalPadding") val verticalPadding: Dp = 12.dp
    @JvmStatic @get:JvmName("getFieldSpacing") val fieldSpacing: Dp = 12.dp
    @JvmStatic @get:JvmName("getBottomInset") val bottomInset: Dp = 32.dp
    @JvmStatic @get:JvmName("getEdgePadding") val edgePadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getSectionSpacing") val sectionSpacing: Dp = 24.dp
    @JvmStatic @get:JvmName("getRowGap") val rowGap: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpaceXs") val spaceXs: Dp = 4.dp
    @JvmStatic @get:JvmName("getControlGap") val controlGap: Dp = 16.dp
    @JvmStatic @get:JvmName("getDenseSpacing") val denseSpacing: Dp = 6.dp
    @JvmStatic @get:JvmName("getSpaceLg") val spaceLg: Dp = 16.dp
    /**
     * RowGap and rowGap would both get the JVM getter name getRowGap and clash, so the capitalized
     * one is named get_RowGap. SectionGap and ScreenTop below follow the same rule with
     * get_SectionGap and get_ScreenTop.
     */
    @JvmStatic @get:JvmName("get_RowGap") val RowGap: Dp = 12.dp
    @JvmStatic @get:JvmName("get_SectionGap") val SectionGap: Dp = 24.dp
    @JvmStatic @get:JvmName("getSpacingMd") val spacingMd: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpacingLg") val spacingLg: Dp = 16.dp
    @JvmStatic @get:JvmName("getGutter") val gutter: Dp = 16.dp
    @JvmStatic @get:JvmName("getSpaceLarge") val spaceLarge: Dp = 16.dp
    @JvmStatic @get:JvmName("getSpaceSmall") val spaceSmall: Dp = 8.dp
    @JvmStatic @get:JvmName("getSpacingLarge") val spacingLarge: Dp = 16.dp
    @JvmStatic @get:JvmName("getSheetPadding") val sheetPadding: Dp = 20.dp
    @JvmStatic @get:JvmName("getHeaderSpacing") val headerSpacing: Dp = 12.dp
    @JvmStatic @get:JvmName("getRowEndPadding") val rowEndPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getSmallSpacing") val smallSpacing: Dp = 8.dp
    @JvmStatic @get:JvmName("getExtraLarge") val extraLarge: Dp = 32.dp
    @JvmStatic @get:JvmName("getBottom") val bottom: Dp = 16.dp
    @JvmStatic @get:JvmName("getXl") val xl: Dp = 32.dp
    @JvmStatic @get:JvmName("getSpaceXl") val spaceXl: Dp = 32.dp
    @JvmStatic @get:JvmName("getHeaderTop") val headerTop: Dp = 16.dp
    @JvmStatic @get:JvmName("getExtraPadding") val extraPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getIconGap") val iconGap: Dp = 8.dp
    @JvmStatic @get:JvmName("getRowSpacing") val rowSpacing: Dp = 12.dp
    @JvmStatic @get:JvmName("getLabelSpacing") val labelSpacing: Dp = 12.dp
    @JvmStatic @get:JvmName("getScreenTop") val screenTop: Dp = 16.dp
    @JvmStatic @get:JvmName("get_ScreenTop") val ScreenTop: Dp = 16.dp
    @JvmStatic @get:JvmName("getCardContentGap") val cardContentGap: Dp = 12.dp
    @JvmStatic @get:JvmName("getSessionCardGap") val sessionCardGap: Dp = 12.dp
    @JvmStatic @get:JvmName("getPadding24") val padding24: Dp = 24.dp
    @JvmStatic @get:JvmName("getTopInset") val topInset: Dp = 16.dp
    @JvmStatic @get:JvmName("getPadding") val padding: Dp = 16.dp
    @JvmStatic @get:JvmName("getHeaderTopPadding") val headerTopPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getCardPadding") val cardPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getInnerPadding") val innerPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getSpaceMedium") val spaceMedium: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpaceXSmall") val spaceXSmall: Dp = 4.dp
}

/**
 * Corner sizes step from 10.dp for inputs and icons, through 14.dp for the general and menu
 * shapes, to 16.dp for cards, with CircleShape for round elements.
 */
object ActionMenuDefaults {
    @JvmField val cardShape: Shape = RoundedCornerShape(16.dp)
    @JvmField val shape: Shape = RoundedCornerShape(14.dp)
    @JvmField val menuShape: Shape = RoundedCornerShape(14.dp)
    @JvmField val inputShape: Shape = RoundedCornerShape(10.dp)
    @JvmField val iconShape: Shape = RoundedCornerShape(10.dp)
    @JvmField val circleShape: Shape = CircleShape
    /**
     * Equals the 14.dp of shape and menuShape but is a separate value that neither
     * RoundedCornerShape reads. Changing it leaves those shapes as they are.
     */
    @JvmStatic @get:JvmName("getCornerRadius") val cornerRadius: Dp = 14.dp
}
