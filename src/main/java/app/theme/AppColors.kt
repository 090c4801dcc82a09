/*
 * Stores one mode's colour tokens as the stored values of an immutable data class; every property
 * declared in the body is a getter that returns one of those values at call time and keeps no
 * field of its own. Because the aliases are not constructor values, equals, hashCode, toString,
 * copy and the componentN functions see only the constructor tokens. Changing a token therefore
 * moves every alias that reads it: copy(primary = c) returns an instance whose accent, brand, bar,
 * success and cursorColor all give c, while the old instance keeps its old primary. The two
 * typealiases at the end are other names for this same class.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour tokens for one mode. The constructor holds the tokens darkScheme and lightScheme
 * set and applyPalette replaces; the fields below it are the other names screens read the same
 * tokens under, each following the token it names. Java callers read each through its plain
 * getter (getAccent(), …), which returns the colour as a long.
 */
@Immutable
data class AppColors(
    val isDark: Boolean,
    @get:JvmName("getBackground") val background: Color,
    @get:JvmName("getSurface") val surface: Color,
    @get:JvmName("getBorder") val border: Color,
    @get:JvmName("getPrimary") val primary: Color,
    @get:JvmName("getPrimaryVariant") val primaryVariant: Color,
    @get:JvmName("getWarning") val warning: Color,
    @get:JvmName("getHighlight") val highlight: Color,
    @get:JvmName("getHighlightStrong") val highlightStrong: Color,
    @get:JvmName("getError") val error: Color,
    @get:JvmName("getTextPrimary") val textPrimary: Color,
    @get:JvmName("getTextSecondary") val textSecondary: Color,
    @get:JvmName("getOnPrimaryFixed") val onPrimaryFixed: Color,
    @get:JvmName("getDestructive") val destructive: Color,
    @get:JvmName("getTextTertiary") val textTertiary: Color,
    @get:JvmName("getPrimaryContainer") val primaryContainer: Color,
    @get:JvmName("getPrimarySurface") val primarySurface: Color,
    @get:JvmName("getPrimaryBorder") val primaryBorder: Color,
    @get:JvmName("getWarningContainer") val warningContainer: Color,
    @get:JvmName("getWarningBorder") val warningBorder: Color,
    @get:JvmName("getInfo") val info: Color,
    @get:JvmName("getInfoContainer") val infoContainer: Color,
    @get:JvmName("getInfoBorder") val infoBorder: Color,
    @get:JvmName("getViolet") val violet: Color,
    @get:JvmName("getVioletContainer") val violetContainer: Color,
    @get:JvmName("getVioletBorder") val violetBorder: Color,
    @get:JvmName("getSurfaceDim") val surfaceDim: Color,
    @get:JvmName("getDivider") val divider: Color,
    @get:JvmName("getScrim") val scrim: Color,
    @get:JvmName("getOnPrimary") val onPrimary: Color,
    @get:JvmName("getSelected") val selected: Color,
    @get:JvmName("getOnSelected") val onSelected: Color,
) {
    // Kotlin mangles the JVM name of a getter whose type is an inline value class such as Color,
    // so each alias needs its JvmName to be reachable from Java under a plain name such as
    // getAccent. Each getter reads its token on every call and caches nothing.
    @get:JvmName("getAccent") val accent: Color get() = primary
    // Most text-coloured names read textPrimary, including text, onSurface, ink, textColor,
    // primaryText and later fg, title and heading. A new constructor value for textPrimary
    // therefore changes every one of them at once.
    @get:JvmName("getText") val text: Color get() = textPrimary
    // muted, onSurfaceVariant, secondaryText, iconTint and labelText all read textSecondary. No
    // single one of them can be tinted apart from the others without a separate constructor token.
    @get:JvmName("getMuted") val muted: Color get() = textSecondary
    // textMuted reads the third text level, textTertiary, not textSecondary. So muted and
    // textMuted give different colours even though their names look alike.
    @get:JvmName("getTextMuted") val textMuted: Color get() = textTertiary
    @get:JvmName("getOnSurface") val onSurface: Color get() = textPrimary
    // danger, bad, alert, negative, errorBar and errorColor all resolve to the same error token.
    @get:JvmName("getDanger") val danger: Color get() = error
    @get:JvmName("getInk") val ink: Color get() = textPrimary
    @get:JvmName("getOnSurfaceVariant") val onSurfaceVariant: Color get() = textSecondary
    @get:JvmName("getTextColor") val textColor: Color get() = textPrimary
    @get:JvmName("getSecondaryText") val secondaryText: Color get() = textSecondary
    // Card-like names such as card, panel, cardBackground, menuBackground and surfaceRaised read
    // surface. On any one instance they compare equal and draw in the same colour.
    @get:JvmName("getCard") val card: Color get() = surface
    @get:JvmName("getOnAccent") val onAccent: Color get() = onPrimary
    @get:JvmName("getOutline") val outline: Color get() = border
    @get:JvmName("getInkSecondary") val inkSecondary: Color get() = textSecondary
    @get:JvmName("getPrimaryText") val primaryText: Color get() = textPrimary
    // success has no token of its own; it reads primary. On a scheme whose primary is blue,
    // success, positive, completed and paidColor are blue as well.
    @get:JvmName("getSuccess") val success: Color get() = primary
    @get:JvmName("getMutedText") val mutedText: Color get() = textSecondary
    @get:JvmName("getCardBackground") val cardBackground: Color get() = surface
    @get:JvmName("getEmphasis") val emphasis: Color get() = textPrimary
    @get:JvmName("getInk50") val ink50: Color get() = textSecondary
    // secondary reads primaryVariant, and later accentStrong does too. onSecondary, however, reads
    // onPrimary, so this pair keeps only the contrast that onPrimary has against primaryVariant.
    @get:JvmName("getSecondary") val secondary: Color get() = primaryVariant
    @get:JvmName("getOnSecondary") val onSecondary: Color get() = onPrimary
    @get:JvmName("getInkDim") val inkDim: Color get() = textTertiary
    @get:JvmName("getIconTint") val iconTint: Color get() = textSecondary
    @get:JvmName("getDangerColor") val dangerColor: Color get() = error
    // line, gridLine, separator, hairline, borderSubtle and borderBottom read divider. outline,
    // track, cardBorder and fieldBorder read border instead, so the two families stay separate
    // tokens.
    @get:JvmName("getLine") val line: Color get() = divider
    @get:JvmName("getPanel") val panel: Color get() = surface
    @get:JvmName("getInkMuted") val inkMuted: Color get() = textTertiary
    @get:JvmName("getWarm") val warm: Color get() = warning
    @get:JvmName("getOnSelection") val onSelection: Color get() = onSelected
    @get:JvmName("getAccentContainer") val accentContainer: Color get() = primaryContainer
    @get:JvmName("getLabelText") val labelText: Color get() = textSecondary
    @get:JvmName("getMutedColor") val mutedColor: Color get() = textSecondary
    @get:JvmName("getSelection") val selection: Color get() = selected
    // surfaceSunken and surfaceVariant read surfaceDim. Chips, inputs, icon containers, tags and
    // placeholder fills further down read it too.
    @get:JvmName("getSurfaceSunken") val surfaceSunken: Color get() = surfaceDim
    // Accent tints are split across two tokens. accentMuted, accentContainer, successSoft, avatar
    // and liveBackground read primaryContainer, while accentSoft, accentWash, successTint and
    // groupFill read primarySurface.
    @get:JvmName("getAccentMuted") val accentMuted: Color get() = primaryContainer
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color get() = surfaceDim
    @get:JvmName("getAccentSoft") val accentSoft: Color get() = primarySurface
    @get:JvmName("getOnSurfaceMuted") val onSurfaceMuted: Color get() = textSecondary
    @get:JvmName("getForeground") val foreground: Color get() = textPrimary
    @get:JvmName("getMutedForeground") val mutedForeground: Color get() = textSecondary
    @get:JvmName("getSurfaceRaised") val surfaceRaised: Color get() = surface
    @get:JvmName("getAccentFill") val accentFill: Color get() = primary
    @get:JvmName("getAccentText") val accentText: Color get() = primary
    @get:JvmName("getSectionBackground") val sectionBackground: Color get() = surface
    @get:JvmName("getBad") val bad: Color get() = error
    @get:JvmName("getFgMuted") val fgMuted: Color get() = textSecondary
    @get:JvmName("getFg") val fg: Color get() = textPrimary
    @get:JvmName("getPlaceholder") val placeholder: Color get() = textTertiary
    // personalBest, personalBestBar and yellowColor read highlight. Record markers therefore
    // follow whatever highlight value the scheme passes in.
    @get:JvmName("getPersonalBest") val personalBest: Color get() = highlight
    // shadow reads scrim, the same token used for overlays; it has no value of its own.
    @get:JvmName("getShadow") val shadow: Color get() = scrim
    @get:JvmName("getChip") val chip: Color get() = surfaceDim
    @get:JvmName("getLabelColor") val labelColor: Color get() = textSecondary
    @get:JvmName("getStatValue") val statValue: Color get() = textPrimary
    @get:JvmName("getSecondaryTextColor") val secondaryTextColor: Color get() = textSecondary
    @get:JvmName("getOnBackground") val onBackground: Color get() = textPrimary
    // borderStrong reads primaryBorder, not border. It changes with the primary family, along with
    // accentBorder, successStroke and groupStroke, rather than with the neutral outline.
    @get:JvmName("getBorderStrong") val borderStrong: Color get() = primaryBorder
    @get:JvmName("getMenuBackground") val menuBackground: Color get() = surface
    @get:JvmName("getSuccessFill") val successFill: Color get() = primaryContainer
    @get:JvmName("getAccentPrimary") val accentPrimary: Color get() = primary
    @get:JvmName("getGridLine") val gridLine: Color get() = divider
    @get:JvmName("getTooltipText") val tooltipText: Color get() = textPrimary
    @get:JvmName("getRowBackground") val rowBackground: Color get() = surface
    @get:JvmName("getSurfaceElevated") val surfaceElevated: Color get() = surface
    @get:JvmName("getAccentSurface") val accentSurface: Color get() = primarySurface
    // onAccentSurface pairs with accentSurface but reads onSelected, not onPrimary. It follows
    // whatever colour the scheme puts on selected fills.
    @get:JvmName("getOnAccentSurface") val onAccentSurface: Color get() = onSelected
    @get:JvmName("getSeparator") val separator: Color get() = divider
    // tertiary, plan and planColor read violet, while planTint and planBorder read violet's
    // container and border tokens. Copying the three violet tokens restyles every plan mark.
    @get:JvmName("getTertiary") val tertiary: Color get() = violet
    // authorTint, signal, notice, coach and coachColor read info, while coachTint and coachBorder
    // take infoContainer and infoBorder.
    @get:JvmName("getAuthorTint") val authorTint: Color get() = info
    @get:JvmName("getChipContent") val chipContent: Color get() = textPrimary
    @get:JvmName("getPositive") val positive: Color get() = primary
    @get:JvmName("getBadge") val badge: Color get() = primary
    @get:JvmName("getOnIndicator") val onIndicator: Color get() = onPrimary
    @get:JvmName("getPageBg") val pageBg: Color get() = background
    // warmTint reads warningContainer, the fill token, not warning itself. A copy with only
    // warning changed leaves warmTint as it was.
    @get:JvmName("getWarmTint") val warmTint: Color get() = warningContainer
    @get:JvmName("getButtonBackground") val buttonBackground: Color get() = primary
    @get:JvmName("getOnButton") val onButton: Color get() = onPrimary
    @get:JvmName("getIconBackground") val iconBackground: Color get() = surfaceDim
    @get:JvmName("getTagBackground") val tagBackground: Color get() = surfaceDim
    @get:JvmName("getPrimaryTextColor") val primaryTextColor: Color get() = textPrimary
    @get:JvmName("getPaidColor") val paidColor: Color get() = primary
    @get:JvmName("getBg") val bg: Color get() = background
    @get:JvmName("getSurface2") val surface2: Color get() = surfaceDim
    @get:JvmName("getAccentInk") val accentInk: Color get() = onPrimary
    @get:JvmName("getAvatar") val avatar: Color get() = primaryContainer
    @get:JvmName("getNeutral") val neutral: Color get() = textSecondary
    @get:JvmName("getNegative") val negative: Color get() = error
    @get:JvmName("getBar") val bar: Color get() = primary
    @get:JvmName("getAccentWash") val accentWash: Color get() = primarySurface
    @get:JvmName("getContentColor") val contentColor: Color get() = textPrimary
    @get:JvmName("getSignal") val signal: Color get() = info
    @get:JvmName("getOnSuccess") val onSuccess: Color get() = onPrimary
    @get:JvmName("getTrack") val track: Color get() = border
    @get:JvmName("getSuccessStroke") val successStroke: Color get() = primaryBorder
    @get:JvmName("getContrast") val contrast: Color get() = textPrimary
    @get:JvmName("getOnAccentSoft") val onAccentSoft: Color get() = onSelected
    @get:JvmName("getPlanBorder") val planBorder: Color get() = violetBorder
    @get:JvmName("getChartLine") val chartLine: Color get() = primary
    @get:JvmName("getChartAccent") val chartAccent: Color get() = primary
    // axisLabel reads textTertiary, so chart axis text matches placeholders, hints and chevrons
    // rather than body text.
    @get:JvmName("getAxisLabel") val axisLabel: Color get() = textTertiary
    @get:JvmName("getPersonalBestBar") val personalBestBar: Color get() = highlight
    @get:JvmName("getErrorBar") val errorBar: Color get() = error
    @get:JvmName("getTooltipBackground") val tooltipBackground: Color get() = surface
    @get:JvmName("getSectionLabel") val sectionLabel: Color get() = textSecondary
    @get:JvmName("getMutedIcon") val mutedIcon: Color get() = textTertiary
    @get:JvmName("getTileBackground") val tileBackground: Color get() = surface
    @get:JvmName("getIconColor") val iconColor: Color get() = textSecondary
    @get:JvmName("getAccentSurfaceDark") val accentSurfaceDark: Color get() = primaryContainer
    @get:JvmName("getBorderSubtle") val borderSubtle: Color get() = divider
    @get:JvmName("getDashedOutline") val dashedOutline: Color get() = border
    @get:JvmName("getRingOutline") val ringOutline: Color get() = border
    // workoutTile reads primaryContainer and workoutTileText reads onSelected. The tile's text
    // contrast therefore depends on how those two constructor values pair, not on onPrimary.
    @get:JvmName("getWorkoutTile") val workoutTile: Color get() = primaryContainer
    @get:JvmName("getWorkoutTileText") val workoutTileText: Color get() = onSelected
    @get:JvmName("getPanelAlt") val panelAlt: Color get() = surfaceDim
    @get:JvmName("getIndicator") val indicator: Color get() = primary
    @get:JvmName("getInkFaint") val inkFaint: Color get() = textTertiary
    @get:JvmName("getElevatedSurface") val elevatedSurface: Color get() = surface
    @get:JvmName("getSurfaceOverlay") val surfaceOverlay: Color get() = surface
    @get:JvmName("getOnChip") val onChip: Color get() = textPrimary
    @get:JvmName("getNotice") val notice: Color get() = info
    @get:JvmName("getAccentBorder") val accentBorder: Color get() = primaryBorder
    @get:JvmName("getBgBase") val bgBase: Color get() = background
    @get:JvmName("getErrorColor") val errorColor: Color get() = error
    @get:JvmName("getCursorColor") val cursorColor: Color get() = primary
    @get:JvmName("getTagText") val tagText: Color get() = textSecondary
    @get:JvmName("getTextOnColor") val textOnColor: Color get() = onPrimary
    @get:JvmName("getWarningColor") val warningColor: Color get() = warning
    @get:JvmName("getSuccessColor") val successColor: Color get() = primary
    @get:JvmName("getLockedColor") val lockedColor: Color get() = textTertiary
    @get:JvmName("getNeutralColor") val neutralColor: Color get() = textSecondary
    @get:JvmName("getBodyText") val bodyText: Color get() = textPrimary
    @get:JvmName("getTextBody") val textBody: Color get() = textPrimary
    @get:JvmName("getSuccessTint") val successTint: Color get() = primarySurface
    @get:JvmName("getSuccessSoft") val successSoft: Color get() = primaryContainer
    @get:JvmName("getNavBar") val navBar: Color get() = surface
    @get:JvmName("getTextDim") val textDim: Color get() = textTertiary
    // selectedContainer, selection, selectedBackground and surfaceSelected read selected. Content
    // drawn on them uses onSelected through onSelection, onSelectedContainer and selectedText.
    @get:JvmName("getSelectedContainer") val selectedContainer: Color get() = selected
    @get:JvmName("getContainer") val container: Color get() = surfaceDim
    @get:JvmName("getOnSelectedContainer") val onSelectedContainer: Color get() = onSelected
    @get:JvmName("getOnContainer") val onContainer: Color get() = textPrimary
    @get:JvmName("getCardColor") val cardColor: Color get() = surface
    @get:JvmName("getBalance") val balance: Color get() = textPrimary
    @get:JvmName("getInkSoft") val inkSoft: Color get() = textSecondary
    // amber, warm, caution and warningColor read warning. warmTint and highlightContainer read
    // warningContainer instead.
    @get:JvmName("getAmber") val amber: Color get() = warning
    @get:JvmName("getLabel") val label: Color get() = textSecondary
    @get:JvmName("getTitle") val title: Color get() = textPrimary
    @get:JvmName("getAction") val action: Color get() = primary
    @get:JvmName("getCardBorder") val cardBorder: Color get() = border
    @get:JvmName("getChipBackground") val chipBackground: Color get() = surfaceDim
    @get:JvmName("getCaution") val caution: Color get() = warning
    @get:JvmName("getAvatarBackground") val avatarBackground: Color get() = primaryContainer
    @get:JvmName("getOnAvatar") val onAvatar: Color get() = onSelected
    @get:JvmName("getProgressFill") val progressFill: Color get() = primary
    @get:JvmName("getProgressTrack") val progressTrack: Color get() = border
    @get:JvmName("getSubtext") val subtext: Color get() = textSecondary
    @get:JvmName("getInputBackground") val inputBackground: Color get() = surfaceDim
    @get:JvmName("getCardRaised") val cardRaised: Color get() = surface
    // badgeRing reads surface, so on a card it matches the card's own fill whatever the mode.
    @get:JvmName("getBadgeRing") val badgeRing: Color get() = surface
    @get:JvmName("getAccentFg") val accentFg: Color get() = onPrimary
    @get:JvmName("getSelectedBackground") val selectedBackground: Color get() = selected
    @get:JvmName("getBrand") val brand: Color get() = primary
    @get:JvmName("getPage") val page: Color get() = background
    @get:JvmName("getContent") val content: Color get() = textPrimary
    @get:JvmName("getHairline") val hairline: Color get() = divider
    @get:JvmName("getMenuText") val menuText: Color get() = textPrimary
    @get:JvmName("getSurfaceSelected") val surfaceSelected: Color get() = selected
    @get:JvmName("getAlert") val alert: Color get() = error
    @get:JvmName("getBackgroundSheet") val backgroundSheet: Color get() = surface
    @get:JvmName("getBackgroundElevated") val backgroundElevated: Color get() = surface
    @get:JvmName("getBarBackground") val barBackground: Color get() = surface
    @get:JvmName("getCoach") val coach: Color get() = info
    @get:JvmName("getPlan") val plan: Color get() = violet
    @get:JvmName("getProgress") val progress: Color get() = primary
    @get:JvmName("getGroupFill") val groupFill: Color get() = primarySurface
    @get:JvmName("getGroupStroke") val groupStroke: Color get() = primaryBorder
    @get:JvmName("getDisabledContent") val disabledContent: Color get() = textTertiary
    @get:JvmName("getIconContainer") val iconContainer: Color get() = surfaceDim
    @get:JvmName("getChevronTint") val chevronTint: Color get() = textTertiary
    @get:JvmName("getCoachTint") val coachTint: Color get() = infoContainer
    @get:JvmName("getPlanTint") val planTint: Color get() = violetContainer
    @get:JvmName("getFieldBackground") val fieldBackground: Color get() = surfaceDim
    @get:JvmName("getFieldBorder") val fieldBorder: Color get() = border
    // onHighlight, onError, onAlert and textOnDark read onPrimaryFixed rather than onPrimary.
    // Content on these fills does not move when onPrimary changes.
    @get:JvmName("getOnHighlight") val onHighlight: Color get() = onPrimaryFixed
    @get:JvmName("getSurfaceAlt") val surfaceAlt: Color get() = surfaceDim
    @get:JvmName("getMineColor") val mineColor: Color get() = primary
    @get:JvmName("getCoachColor") val coachColor: Color get() = info
    @get:JvmName("getPlanColor") val planColor: Color get() = violet
    @get:JvmName("getCoachBorder") val coachBorder: Color get() = infoBorder
    @get:JvmName("getCompleted") val completed: Color get() = primary
    @get:JvmName("getSession") val session: Color get() = primary
    @get:JvmName("getButtonIcon") val buttonIcon: Color get() = onPrimary
    @get:JvmName("getBgCard") val bgCard: Color get() = surface
    @get:JvmName("getOnAccentContainer") val onAccentContainer: Color get() = onSelected
    @get:JvmName("getHeading") val heading: Color get() = textPrimary
    @get:JvmName("getAccentStrong") val accentStrong: Color get() = primaryVariant
    @get:JvmName("getFieldSurface") val fieldSurface: Color get() = surfaceDim
    @get:JvmName("getFloatingSurface") val floatingSurface: Color get() = surface
    @get:JvmName("getOnFloatingSurface") val onFloatingSurface: Color get() = textPrimary
    // onError pairs with error but reads onPrimaryFixed; neither error nor onPrimary affects it.
    @get:JvmName("getOnError") val onError: Color get() = onPrimaryFixed
    @get:JvmName("getOnAlert") val onAlert: Color get() = onPrimaryFixed
    @get:JvmName("getTextOnDark") val textOnDark: Color get() = onPrimaryFixed
    @get:JvmName("getAccentColor") val accentColor: Color get() = primary
    @get:JvmName("getTextLight") val textLight: Color get() = textSecondary
    @get:JvmName("getSubtle") val subtle: Color get() = textTertiary
    @get:JvmName("getBannerContent") val bannerContent: Color get() = textPrimary
    @get:JvmName("getMutedFg") val mutedFg: Color get() = textSecondary
    @get:JvmName("getMutedContainer") val mutedContainer: Color get() = surfaceDim
    @get:JvmName("getYellowColor") val yellowColor: Color get() = highlight
    @get:JvmName("getSurfaceAccent") val surfaceAccent: Color get() = primarySurface
    @get:JvmName("getStateOutline") val stateOutline: Color get() = border
    @get:JvmName("getStateBackground") val stateBackground: Color get() = surfaceDim
    @get:JvmName("getSelectedText") val selectedText: Color get() = onSelected
    @get:JvmName("getPlaceholderBackground") val placeholderBackground: Color get() = surfaceDim
    @get:JvmName("getOnPlaceholder") val onPlaceholder: Color get() = textTertiary
    @get:JvmName("getOnBadge") val onBadge: Color get() = onPrimary
    @get:JvmName("getMenuSurface") val menuSurface: Color get() = surface
    @get:JvmName("getLiveBackground") val liveBackground: Color get() = primaryContainer
    @get:JvmName("getHint") val hint: Color get() = textTertiary
    // highlightContainer reads warningContainer, not a token built from highlight. After
    // copy(warningContainer = x), both highlightContainer and warmTint give x.
    @get:JvmName("getHighlightContainer") val highlightContainer: Color get() = warningContainer
    @get:JvmName("getDefaultText") val defaultText: Color get() = textPrimary
    @get:JvmName("getHintColor") val hintColor: Color get() = textTertiary
    @get:JvmName("getCheckmark") val checkmark: Color get() = onPrimary
    // borderFocused reads primary, while chipBorder, stateOutline and dashedOutline read border. A
    // focused field is outlined in the brand colour.
    @get:JvmName("getBorderFocused") val borderFocused: Color get() = primary
    @get:JvmName("getBannerBackground") val bannerBackground: Color get() = surface
    @get:JvmName("getBadgeBackground") val badgeBackground: Color get() = primary
    @get:JvmName("getChipBorder") val chipBorder: Color get() = border
    // The two background ends read different tokens: backgroundTop is surface and backgroundBottom
    // is background. On a scheme where surface equals background, the two ends are the same
    // colour.
    @get:JvmName("getBackgroundTop") val backgroundTop: Color get() = surface
    @get:JvmName("getBackgroundBottom") val backgroundBottom: Color get() = background
    // The border ends follow the same split: borderTop reads border and borderBottom reads
    // divider. They match only when the scheme passes equal values for those two tokens.
    @get:JvmName("getBorderTop") val borderTop: Color get() = border
    @get:JvmName("getBorderBottom") val borderBottom: Color get() = divider

    // The tokens under the minified names (the constructor's fields lettered in order) that
    // decompiled screens read through j_2: e primary, k textPrimary, l textSecondary.
    val e: Color get() = primary
    // k reads the same token as text, ink and foreground, so all of them agree on every instance.
    val k: Color get() = textPrimary
    // l matches muted, secondaryText and iconTint on every instance, since each reads
    // textSecondary.
    val l: Color get() = textSecondary
}

/** The name ColorSchemes.kt builds the schemes under. */
typealias WaiverFormState = AppColors

/** The colour tokens under the minified name some screens hold them by. */
typealias j_2 = AppColors
