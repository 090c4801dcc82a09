/*
 * Builds the plan card's drawing as a lambda run inside BoxWithConstraints, so every size comes
 * from the measured maxWidth and maxHeight rather than fixed dp values. The layers are drawn in
 * order: the weekly-load chart along the bottom, then the cover figure placed by its centre point,
 * then a padded Column on top holding the label row, the title words and the bottom row. The
 * compact flag picks a second set of factors throughout. For a compact card 300dp wide and 200dp
 * tall, the figure is 210dp square and centred at x 192dp, y 68dp, so its top edge sits 37dp above
 * the card.
 */
package com.ralnodor.app.feature.program.plans

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import fonts.AppFonts
import shapes.AppShapes
import java.util.Locale

/**
 * Content of a plan card, drawn inside BoxWithConstraints.
 *
 * Every size is derived from the measured card width: one unit [u] is a hundredth of it.
 * [compact] switches between the compact card (coach and weeks shown at the bottom) and the
 * full card. [subtitle] and [stat] are optional badges drawn in [tint] with [subtitleColor] text.
 */
internal fun planCardContent(
    plan: WorkoutPlan,
    tint: Color,
    compact: Boolean,
    accent: Color,
    filled: Boolean,
    subtitle: String?,
    subtitleColor: Color,
    stat: String?,
): @Composable BoxWithConstraintsScope.() -> Unit = {
    val w = maxWidth      // card width
    val h = maxHeight     // card height
    val u = w / 100
    val density = LocalDensity.current

    // Background pattern from the weekly loads, along the bottom of the card.
    val loadPower: List<Double> = plan.weeks.map { week -> week.load }
    LoadsChart(
        loadPower.mapTo(ArrayList()) { it.toFloat() },
        tint.copy(alpha = 0.16f),
        Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .height(h * 0.42f),
    )

    // Figure, centered on a point measured from the left and bottom edges.
    val figureSize = w * (if (compact) 0.7f else 0.6f)
    val figureX = w * (if (compact) 0.64f else 0.34f)
    val figureY = h - w * (if (compact) 0.44f else 0.36f)
    PlanCoverFigure(
        plan.cover.figure,
        tint,
        accent,
        tint.copy(alpha = 0.4f),
        filled,
        Modifier
            .offset(figureX - figureSize / 2, figureY - figureSize / 2)
            .size(figureSize),
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(u * (if (compact) 6f else 7f)),
    ) {
        // Top: focus label and optional subtitle badge
        Row(
            horizontalArrangement = Arrangement.spacedBy(u * 2),
            verticalAlignment = Alignment.Top,
        ) {
            // The label size is 3.4u on a compact card or 5.2u on a full one; with a 300dp card u
            // is 3dp, giving 10.2dp or 15.6dp, converted to sp through the current density.
            Text(
                plan.focus.title.uppercase(Locale.ROOT),
                color = tint.copy(alpha = 0.75f),
                style = TextStyle(
                    fontSize = with(density) { (u * (if (compact) 3.4f else 5.2f)).toSp() },
                    fontWeight = FontWeight.Black,
                    fontFamily = AppFonts.display,
                    letterSpacing = with(density) { (u * 0.5f).toSp() },
                ),
            )
            // The weighted spacer takes the leftover width, pushing the subtitle badge against the
            // right padding.
            Spacer(Modifier.weight(1f))

            // With a null subtitle the row holds only the label and the spacer.
            if (subtitle != null) {
                // The subtitle badge is drawn in the tint colour with subtitleColor text, and
                // maxLines = 1 keeps it on a single line.
                Text(
                    subtitle.uppercase(Locale.ROOT),
                    modifier = Modifier
                        .clip(AppShapes.badge)
                        .background(tint)
                        .padding(horizontal = u * 2.4f, vertical = u * 1.3f),
                    color = subtitleColor,
                    maxLines = 1,
                    style = TextStyle(
                        fontSize = with(density) { (u * (if (compact) 3.0f else 4.6f)).toSp() },
                        fontWeight = FontWeight.Black,
                        fontFamily = AppFonts.display,
                        letterSpacing = with(density) { (u * 0.3f).toSp() },
                    ),
                )
            }
        }

        // Title: one line per word, smaller when there are three words or more.
        val words: List<String> = plan.name.uppercase(Locale.ROOT)
            .split(" ")
            .filter { word -> word.length > 0 }
        // Splitting on single spaces leaves empty strings where there are doubled spaces, and the
        // filter above drops them, so words.size counts real words only; an empty name gives no
        // title lines. For example, "FULL BODY POWER" has three words, so a full card uses 16.5u.
        val headSize: Float = if (words.size >= 3) {
            if (compact) 19f else 16.5f
        } else {
            if (compact) 24f else 21f
        }
        // This is the width each word may use: the card width minus both sides of the column
        // padding (6u each side on a compact card, 7u on a full one). That is 264dp or 258dp on a
        // 300dp card.
        val maxWordWidth = w - u * (if (compact) 12f else 14f)

        Column(modifier = Modifier.padding(top = u * 0.5f)) {
            // Each word becomes its own AutoFitText line, given u*headSize as its size and
            // maxWordWidth as its width limit. Two words on a compact 300dp card pass 72dp and
            // 264dp.
            words.forEach { word -> AutoFitText(word, u * headSize, maxWordWidth, tint) }
        }

        // This spacer fills the remaining height, so the bottom row sits at the bottom of the card
        // whatever the title height.
        Spacer(Modifier.weight(1f))

        // Bottom: coach and weeks (compact only), stat badge on the right
        Row(
            horizontalArrangement = Arrangement.spacedBy(u * 2),
            verticalAlignment = Alignment.Bottom,
        ) {
            // Full cards skip the coach and weeks, leaving only the stat badge in this row.
            if (compact) {
                Column(verticalArrangement = Arrangement.spacedBy(u * 0.6f)) {
                    Text(
                        "by " + plan.coach.name,
                        color = tint,
                        style = TextStyle(
                            fontSize = with(density) { (u * 4.4f).toSp() },
                            fontWeight = FontWeight.ExtraBold,
                            fontFamily = AppFonts.display,
                        ),
                    )
                    // The weeksText and daysText values are joined by a middle dot.
                    Text(
                        plan.weeksText + " \u00b7 " + plan.daysText,
                        color = tint.copy(alpha = 0.75f),
                        style = TextStyle(
                            fontSize = with(density) { (u * 3.5f).toSp() },
                            fontWeight = FontWeight.Bold,
                            fontFamily = AppFonts.display,
                        ),
                    )
                }
            }
            // This spacer pushes the stat badge to the right edge, also when the compact column is
            // absent.
            Spacer(Modifier.weight(1f))

            // A null stat leaves the row with only the compact text, or empty on a full card.
            if (stat != null) {
                // The stat badge reuses subtitleColor on a tint background, matching the subtitle
                // badge, but with larger padding and type.
                Text(
                    stat,
                    modifier = Modifier
                        .clip(AppShapes.badge)
                        .background(tint)
                        .padding(
                            horizontal = u * (if (compact) 3.6f else 4.2f),
                            vertical = u * (if (compact) 2.0f else 2.4f),
                        ),
                    color = subtitleColor,
                    style = TextStyle(
                        fontSize = with(density) { (u * (if (compact) 5.6f else 7.4f)).toSp() },
                        fontWeight = FontWeight.Black,
                        fontFamily = AppFonts.display,
                        // tabular digits
                        fontFeatureSettings = "tnum",
                    ),
                )
            }
        }
    }
}
