/*
 * Holds fixed Dp and Shape constants spread over many objects whose names overlap and often share
 * a value; for example, 12 dp appears as md, medium, fieldGap, itemSpacing, MdPadding and SpaceM.
 * No value refers to another, so editing one name leaves its twins unchanged. Dp values reach Java
 * as static getters through @JvmStatic and @get:JvmName, and shapes are @JvmField static fields.
 * Each object builds its values once, on first use.
 */
package theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Spacing and corner tokens: a 4 dp grid (4 / 8 / 12 / 16 / 24 / 32), 16 dp screen edges, 24 dp
// between sections; cards round at 16 dp, fields and rows at 10 dp, chips and pills fully.

object Spacing {
    /**
     * sm and small are both 8 dp, and lg and large are both 16 dp. They are separate constants, so
     * changing one does not change the other.
     */
    @JvmStatic @get:JvmName("getSm") val sm: Dp = 8.dp
    @JvmStatic @get:JvmName("getLg") val lg: Dp = 16.dp
    @JvmStatic @get:JvmName("getMedium") val medium: Dp = 12.dp
    @JvmStatic @get:JvmName("getSmall") val small: Dp = 8.dp
    @JvmStatic @get:JvmName("getXs") val xs: Dp = 4.dp
    @JvmStatic @get:JvmName("getLarge") val large: Dp = 16.dp
    @JvmStatic @get:JvmName("getMd") val md: Dp = 12.dp
    @JvmStatic @get:JvmName("getXl") val xl: Dp = 32.dp
    @JvmStatic @get:JvmName("getScreen") val screen: Dp = 16.dp
    @JvmStatic @get:JvmName("getGutter") val gutter: Dp = 16.dp
    /**
     * tight is 6 dp, between xs at 4 dp and small at 8 dp.
     */
    @JvmStatic @get:JvmName("getTight") val tight: Dp = 6.dp
    @JvmStatic @get:JvmName("getSectionGap") val sectionGap: Dp = 24.dp
    @JvmStatic @get:JvmName("getSection") val section: Dp = 24.dp
    @JvmStatic @get:JvmName("getContentPadding") val contentPadding: Dp = 16.dp
    /**
     * xxs is 2 dp, half of xs.
     */
    @JvmStatic @get:JvmName("getXxs") val xxs: Dp = 2.dp
    @JvmStatic @get:JvmName("getXLarge") val xLarge: Dp = 32.dp
    @JvmStatic @get:JvmName("getFieldGap") val fieldGap: Dp = 12.dp
    @JvmStatic @get:JvmName("getScreenPadding") val screenPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getItemSpacing") val itemSpacing: Dp = 12.dp
    @JvmStatic @get:JvmName("getEdgePadding") val edgePadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getScreenHorizontal") val screenHorizontal: Dp = 16.dp
    @JvmStatic @get:JvmName("getScreenTop") val screenTop: Dp = 16.dp
    /**
     * listBottom is 96 dp, six times the 16 dp screen edge.
     */
    @JvmStatic @get:JvmName("getListBottom") val listBottom: Dp = 96.dp
    @JvmStatic @get:JvmName("getSheetHorizontal") val sheetHorizontal: Dp = 16.dp
    /**
     * Sheets pad 20 dp vertically against 16 dp horizontally, and sheetGap matches sheetVertical
     * at 20 dp.
     */
    @JvmStatic @get:JvmName("getSheetVertical") val sheetVertical: Dp = 20.dp
    @JvmStatic @get:JvmName("getSheetGap") val sheetGap: Dp = 20.dp
}

object AppSpacing {
    /**
     * These getters are named with an underscore, so Java code calls get_MdPadding() rather than
     * getMdPadding(). Changing a JvmName breaks those Java call sites.
     */
    @JvmStatic @get:JvmName("get_MdPadding") val MdPadding: Dp = 12.dp
    @JvmStatic @get:JvmName("get_SmSpacing") val SmSpacing: Dp = 8.dp
    @JvmStatic @get:JvmName("get_SmPadding") val SmPadding: Dp = 8.dp
    @JvmStatic @get:JvmName("getSmall") val small: Dp = 8.dp
    @JvmStatic @get:JvmName("getGutter") val gutter: Dp = 16.dp
    @JvmStatic @get:JvmName("getLarge") val large: Dp = 16.dp
}

/**
 * cornerRadius is 12 dp, while the card shapes in this file round at 16 dp.
 */
object Dimens {
    @JvmStatic @get:JvmName("getCornerRadius") val cornerRadius: Dp = 12.dp
}

object AppDimens {
    @JvmStatic @get:JvmName("getCardPadding") val cardPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getSpacingMedium") val spacingMedium: Dp = 12.dp
    @JvmStatic @get:JvmName("getSpacingSmall") val spacingSmall: Dp = 8.dp
    @JvmStatic @get:JvmName("getScreenPadding") val screenPadding: Dp = 16.dp
    @JvmStatic @get:JvmName("getSectionSpacing") val sectionSpacing: Dp = 24.dp
}

object AppPadding {
    @JvmStatic @get:JvmName("getContent") val content: Dp = 16.dp
}

object BoardDimens {
    @JvmStatic @get:JvmName("getRowStartPadding") val rowStartPadding: Dp = 16.dp
}

object PitSpacing {
    @JvmStatic @get:JvmName("get_SpaceM") val SpaceM: Dp = 12.dp
    @JvmStatic @get:JvmName("get_Gutter") val Gutter: Dp = 16.dp
    @JvmStatic @get:JvmName("get_SectionGap") val SectionGap: Dp = 24.dp
    @JvmStatic @get:JvmName("get_BottomInset") val BottomInset: Dp = 32.dp
    @JvmStatic @get:JvmName("get_SpaceL") val SpaceL: Dp = 16.dp
}

object Space {
    @JvmStatic @get:JvmName("getLarge") val large: Dp = 16.dp
    @JvmStatic @get:JvmName("getSmall") val small: Dp = 8.dp
    @JvmStatic @get:JvmName("getMedium") val medium: Dp = 12.dp
}

object WslSpacing {
    /**
     * Each value is its name times 4 dp: one is 4, two is 8 and four is 16.
     */
    @JvmStatic @get:JvmName("getFour") val four: Dp = 16.dp
    @JvmStatic @get:JvmName("getOne") val one: Dp = 4.dp
    @JvmStatic @get:JvmName("getTwo") val two: Dp = 8.dp
}

/**
 * radius is a bare 12 dp, but card is a shape rounded at 16 dp, so the two do not match.
 */
object Corners {
    @JvmStatic @get:JvmName("getRadius") val radius: Dp = 12.dp
    @JvmField val card: Shape = RoundedCornerShape(16.dp)
}

object Radius {
    @JvmStatic @get:JvmName("getSmall") val small: Dp = 8.dp
    @JvmStatic @get:JvmName("getLarge") val large: Dp = 20.dp
    @JvmStatic @get:JvmName("getMedium") val medium: Dp = 12.dp
}

object RadiusTokens {
    @JvmStatic @get:JvmName("getXs") val xs: Dp = 4.dp
    @JvmStatic @get:JvmName("getMd") val md: Dp = 12.dp
}

object CornerRadii {
    @JvmStatic @get:JvmName("getSmall") val small: Dp = 8.dp
}

/**
 * RoundedCornerShape(n.dp) rounds all four corners by n. CircleShape rounds each corner by half
 * the shorter side, so a chip or pill has fully round ends at any width.
 */
object AppShapes {
    @JvmField val card: Shape = RoundedCornerShape(16.dp)
    @JvmField val small: Shape = RoundedCornerShape(10.dp)
    @JvmField val medium: Shape = RoundedCornerShape(14.dp)
    @JvmField val PillShape: Shape = CircleShape
    @JvmField val chip: Shape = CircleShape
    /**
     * Only the top corners round, by 24 dp. topStart and topEnd follow layout direction, so in a
     * right-to-left layout start is the right-hand corner.
     */
    @JvmField val SheetCardShape: Shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    @JvmField val button: Shape = RoundedCornerShape(14.dp)
    @JvmField val sheet: Shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    @JvmField val row: Shape = RoundedCornerShape(10.dp)
    @JvmField val field: Shape = RoundedCornerShape(10.dp)
    @JvmField val large: Shape = RoundedCornerShape(24.dp)
    @JvmField val group: Shape = RoundedCornerShape(14.dp)
}

object WodShapes {
    @JvmField val card: Shape = RoundedCornerShape(16.dp)
    @JvmField val small: Shape = RoundedCornerShape(10.dp)
}

object PitShapes {
    /**
     * CardRadius and Card are both 16 dp but are set separately, so a change to one does not reach
     * the other.
     */
    @JvmStatic @get:JvmName("getCardRadius") val CardRadius: Dp = 16.dp
    @JvmField val Card: Shape = RoundedCornerShape(16.dp)
}

object ProductVoltShapes {
    @JvmField val card: Shape = RoundedCornerShape(16.dp)
    @JvmField val sheet: Shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
}

object WslRadii {
    @JvmField val card: Shape = RoundedCornerShape(16.dp)
    @JvmField val button: Shape = RoundedCornerShape(14.dp)
}

object Shapes {
    @JvmField val row: Shape = RoundedCornerShape(10.dp)
    @JvmField val card: Shape = RoundedCornerShape(16.dp)
}

object CardShape {
    @JvmField val Field: Shape = RoundedCornerShape(10.dp)
}

/**
 * These top-level vals are built once when the file's class loads. IconShape and IconCornerRadius
 * both use 10 dp but are independent of each other.
 */
val IconShape: Shape = RoundedCornerShape(10.dp)
val CardCornerRadius: Dp = 16.dp
val CompactCardCornerRadius: Dp = 12.dp
val IconCornerRadius: Dp = 10.dp
