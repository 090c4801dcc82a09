/*
 * Builds the composable body of a clock panel to run inside a BoxWithConstraints. It splits the
 * available height into a header band, a display band and a bottom band, and draws a
 * ClockFaceDrawer housing behind them on a full-size Canvas. The header holds the optional leading
 * slot, the title, the lamp and the optional trailing slot, and the middle shows ClockDisplay with
 * the caption and detail. The bottom shows the current gym brand or a default wordmark, then the
 * optional footer. Passing a footer changes the size of every band.
 */
package com.ralnodor.app.feature.tools.timer

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import theme.LocalGymBrand
import theme.parseBrandColor
import com.ralnodor.app.ui.components.BrandLogo
import com.ralnodor.app.ui.components.IconResources
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

/**
 * Returns a lambda, so the caller runs it where maxWidth and maxHeight are known; every size below
 * is a plain dp float. With a footer and a 400 dp height, sidePad is max(52, 58) = 58, the header
 * max(60, 56) = 60 and the bottom max(100, 92) = 100, leaving 240 for the display. Without a
 * footer the same height gives 60, 40, 84 and 276. The header, display and bottom bands add up to
 * the full height in both cases.
 */
fun clockContent(
    footer: (@Composable () -> Unit)?,
    sizing: ClockSizing,
    densityScope: Density,
    palette: ClockScheme,
    leadingContent: (@Composable () -> Unit)?,
    title: String,
    lamp: ClockLamp,
    trailingContent: (@Composable () -> Unit)?,
    caption: String,
    detail: String,
    captionColor: Color
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val width = maxWidth.value
    val contentHeight = maxHeight.value
    val hasFooter = footer != null
    val sidePad = if (hasFooter) max(contentHeight * 0.13f, 58f) else contentHeight * 0.15f
    val gap = contentHeight * 0.035f
    val headerHeight = if (hasFooter) max(contentHeight * 0.15f, 56f) else contentHeight * 0.1f
    val bottomPad = if (hasFooter) max(contentHeight * 0.25f, 92f) else contentHeight * 0.21f
    val horizontalPad = gap + sidePad
    val safeWidth = width - 2 * horizontalPad
    val dialHeight = contentHeight - headerHeight - bottomPad
    val dialSize = if (sizing == ClockSizing.Fill) min(contentHeight * 0.14f, 56f) else contentHeight * 0.2f
    val faceDrawer = remember(densityScope, dialSize, sizing, contentHeight, palette, sidePad) {
        // The arguments do not match the drawer's parameter names. dialSize goes to its size
        // (corner radius), contentHeight to its dialSize (shadow and rib height) and sidePad to
        // its scale (rib panel width). The drawer is rebuilt only when one of these keys changes.
        ClockFaceDrawer(
            densityScope,
            dialSize,
            sizing,
            contentHeight,
            palette,
            sidePad
        )
    }
    Canvas(Modifier.fillMaxSize(), faceDrawer)
    Row(
        modifier = Modifier.padding(horizontal = horizontalPad.dp).width(safeWidth.dp).height(headerHeight.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Shared size for the title font and the lamp, capped at 15 dp: a 60 dp header gives
        // min(18, 15) = 15, and a 40 dp header gives 12.
        val dialInset = min(headerHeight * 0.3f, 15f)
        if (leadingContent != null) {
            leadingContent()
        }
        // Locale.ROOT keeps the uppercasing independent of the device language. The title takes
        // the remaining row width and is centred only when no leading slot comes before it.
        ClockText(
            title.uppercase(Locale.ROOT),
            clockTextStyle(dialInset, FontWeight.W700, dialInset * 0.14f, Color(palette.print.toULong()), densityScope),
            if (leadingContent == null) TextAlign.Center else TextAlign.Start,
            Modifier.weight(1f)
        )
        ClockLampIndicator(dialInset, lamp, palette)
        if (trailingContent != null) {
            trailingContent()
        }
    }
    Box(
        modifier = Modifier.padding(horizontal = horizontalPad.dp, vertical = headerHeight.dp).width(safeWidth.dp)
            .height(dialHeight.dp)
    ) {
        // The box's vertical padding pushes it below the header, and inside that padding it
        // measures safeWidth by dialHeight.
        ClockDisplay(caption, detail, captionColor, safeWidth, dialHeight)
    }
    Row(
        modifier = Modifier.padding(start = horizontalPad.dp, top = (dialHeight + headerHeight).dp, end = horizontalPad.dp)
            .width(safeWidth.dp).height(bottomPad.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Half the bottom band, capped at 50 dp when a footer shares the row. A 100 dp band with a
        // footer gives 50, and an 84 dp band without one gives 42.
        var logoHeight = 0.5f * bottomPad
        if (hasFooter) {
            logoHeight = min(logoHeight, 50f)
        }
        // When the composition local holds no brand, the default wordmark branch is shown.
        val brand = LocalGymBrand.current
        if (brand != null) {
            // The gym's colours depend on whether the standard clock scheme is shown.
            val brandColors = if (palette == DefaultClockScheme) {
                brand.palette.dark
            } else {
                brand.palette.light
            }
            val nameColor = parseBrandColor(brandColors.primary)
            // Merges the logo and name into one accessibility node that is read as the app name.
            // The weight lets this row take the leftover width, which puts the footer at the row's
            // end.
            Row(
                modifier = Modifier.weight(1f).semantics(mergeDescendants = true) {
                    contentDescription = brand.brand.appName
                },
                horizontalArrangement = Arrangement.spacedBy((logoHeight * 0.18f).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BrandLogo(
                    brand,
                    logoHeight.dp,
                    primaryColor = parseBrandColor(brandColors.primary),
                    secondaryColor = parseBrandColor(brandColors.primaryVariant),
                    backgroundColor = Color(palette.housingBottom.toULong()),
                )
                ClockText(
                    brand.brand.appName.uppercase(Locale.ROOT),
                    clockTextStyle(logoHeight * 0.62f, FontWeight.W900, logoHeight * 0.05f, nameColor, densityScope),
                    TextAlign.Start,
                    Modifier.weight(1f),
                    0.5f
                )
            }
        } else {
            Row(
                modifier = Modifier.semantics {
                    contentDescription = "GYMCLOCK"
                },
                horizontalArrangement = Arrangement.spacedBy((logoHeight * 0.18f).dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The width keeps a 112:228 proportion to the height, so a 50 dp tall logo is
                // about 24.6 dp wide.
                Image(
                    painter = rememberVectorPainter(IconResources.Wordmark),
                    contentDescription = null,
                    modifier = Modifier.height(logoHeight.dp).width((112f * logoHeight / 228f).dp),
                    colorFilter = ColorFilter.tint(Color(palette.mark.toULong()))
                )
                Text(
                    "GYMCLOCK",
                    softWrap = false,
                    maxLines = 1,
                    style = clockTextStyle(
                        logoHeight * 0.62f,
                        FontWeight.W900,
                        logoHeight * 0.05f,
                        Color(palette.mark.toULong()),
                        densityScope
                    )
                )
            }
            // Takes the leftover width, as the brand row's weight does, so the footer ends the row
            // in both branches.
            Spacer(Modifier.weight(1f))
        }
        if (footer != null) {
            footer()
        }
    }
}
