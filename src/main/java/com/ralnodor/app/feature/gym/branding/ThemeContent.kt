/*
 * Draws a static, phone-shaped mock of a gym app's home screen so a gym's branding can be
 * previewed, plus a small indicator that swaps between a copy icon and a "Copied" label.
 * BrandingMiniPreview reads the palette once from LocalAppColors and passes those colors to every
 * child. The GymBrandLook feeds only the logo, the app name and the optional welcome card. The
 * status bar, workout card, last-session row and tab bar are fixed sample content.
 * CopyCodeIndicator takes its colors as a parameter rather than reading the composition local, so
 * the caller decides which palette it uses.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.backend.GymBrandLook
import app.theme.AppColors
import com.ralnodor.app.theme.LocalAppColors
import app.theme.TypeScale
import com.ralnodor.app.theme.withWeight
import com.ralnodor.app.ui.components.AppLogoMark
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Menu

/** Phone mock previewing a gym's branding. */
@Composable
internal fun BrandingMiniPreview(
    look: GymBrandLook,
    selected: Boolean,
) {
    // The palette comes from the surrounding composition, not from look, so the mock's surfaces
    // and accents follow whatever theme the caller provides. The selected flag is only written
    // into semantics for accessibility; nothing in this function changes the visuals when it is
    // true.
    val colors = LocalAppColors.current

    // Mini phone preview
    Box(
        Modifier
            .shadow(24.dp, RoundedCornerShape(42.dp))
            .background(Color(0xFF0B0B0B), RoundedCornerShape(42.dp))
            .border(1.dp, Color.White.copy(alpha = 0.06f), RoundedCornerShape(42.dp))
            .padding(8.dp)
            .semantics { this.selected = selected },
    ) {
        // The screen is a fixed 270 × 540 dp. The outer frame has a 42 dp corner radius and 8 dp
        // of padding, so the inner 34 dp clip keeps the corners concentric (42 − 8 = 34).
        Column(
            Modifier
                .width(270.dp)
                .height(540.dp)
                .clip(RoundedCornerShape(34.dp))
                .background(colors.bg),
        ) {
            // status bar
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The pill is centered by the Box's contentAlignment. The full-width Row is
                // composed after it and lies over it, which puts the time on the left and the
                // battery on the right with the pill between them.
                Box(Modifier.size(78.dp, 20.dp).background(Color.Black, CircleShape))
                Row(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text("9:41", color = colors.text, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    // The weighted spacer takes all leftover width, which pushes the battery icon
                    // against the right padding.
                    Spacer(Modifier.weight(1f))
                    // The 18 × 9 dp outline minus 1.5 dp padding on each side leaves a 15 × 6 dp
                    // interior. The fill spans 70% of that width, about 10.5 dp, and its full 6 dp
                    // height.
                    Box(
                        Modifier
                            .size(18.dp, 9.dp)
                            .border(1.dp, colors.text, RoundedCornerShape(3.dp))
                            .padding(1.5.dp),
                    ) {
                        Box(Modifier.fillMaxWidth(0.7f).height(6.dp).background(colors.text, RoundedCornerShape(1.dp)))
                    }
                }
            }

            // The weight gives the body whatever height the status and tab bars leave: 540 − 40 −
            // 56 = 444 dp. There is no scroll container, so new rows have to fit in that height.
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp)
                    .padding(top = 6.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Gym logo row
                Row(
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AppLogoMark(look, size = 32)
                    // The weight plus single-line ellipsis makes a long app name truncate instead
                    // of pushing the menu button off the row.
                    Text(
                        look.brand.appName,
                        modifier = Modifier.weight(1f),
                        color = colors.text,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Box(
                        Modifier
                            .size(28.dp)
                            .background(colors.surface2, CircleShape)
                            .border(1.dp, colors.borderStrong, CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The icon is decorative, so it has no content description.
                        Icon(Icons.Filled.Menu, contentDescription = null, modifier = Modifier.size(14.dp), tint = colors.text)
                    }
                }

                // A null, empty or whitespace-only welcome becomes null. The card is then left out
                // entirely and takes no slot in the 10 dp spacedBy gaps.
                val welcome = look.brand.welcome?.takeIf { it.isNotBlank() }
                if (welcome != null) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(colors.surface, RoundedCornerShape(14.dp))
                            .border(1.dp, colors.border, RoundedCornerShape(14.dp))
                            .padding(horizontal = 12.dp, vertical = 10.dp),
                    ) {
                        // The small caps label uses accentText, so the brand accent shows even
                        // when the welcome text itself is plain.
                        Text(
                            "WELCOME",
                            color = colors.accentText,
                            fontSize = 9.5.sp,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.1.sp,
                        )
                        // Welcome text longer than three lines is cut off with an ellipsis so the
                        // card's height stays bounded.
                        Text(
                            welcome,
                            color = colors.text,
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 3,
                        )
                    }
                }

                Text(
                    "TODAY · EVERYONE",
                    modifier = Modifier.padding(top = 2.dp),
                    color = colors.textMuted,
                    fontSize = 9.5.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.4.sp,
                    style = PreviewMonoStyle,
                )
                // workout card
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(colors.surface2, RoundedCornerShape(16.dp))
                        .border(1.dp, colors.borderStrong, RoundedCornerShape(16.dp))
                        .padding(12.dp),
                ) {
                    // The exercise name, the part lines and the set circles below are fixed sample
                    // text; they do not depend on look.
                    Text("BACK SQUAT", color = colors.text, fontSize = 21.sp, fontWeight = FontWeight.ExtraBold)
                    Column(
                        Modifier.padding(top = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                    ) {
                        // Each pair is a part letter and its description. The loop turns ("A", "5
                        // × 5 @ 75%") into the line "A 5 × 5 @ 75%".
                        for ((k, desc) in listOf("A" to "5 × 5 @ 75%", "B" to "AMRAP 12: 10 wall balls, 10 T2B")) {
                            // Only the "$k " span, including its trailing space, is colored
                            // accentText. The description has no span color, so it takes the
                            // textMuted color passed to Text.
                            val anno = buildAnnotatedString {
                                withStyle(SpanStyle(color = colors.accentText)) {
                                    append("$k ")
                                }
                                append(desc)
                            }
                            Text(
                                anno,
                                color = colors.textMuted,
                                fontSize = 10.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = PreviewMonoStyle,
                            )
                        }
                    }

                    // sweat strip
                    Row(
                        Modifier.padding(top = 10.dp),
                        horizontalArrangement = Arrangement.spacedBy(5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Sets 1 to 3 are filled with accent and accentInk numerals to show
                        // completed sets.
                        for (d in 1..3) {
                            Box(
                                Modifier.size(25.dp).background(colors.accent, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) { Text("$d", color = colors.accentInk, fontSize = 11.sp, fontWeight = FontWeight.Bold) }
                        }
                        // Sets 4 and 5 are only outlined with muted numerals, so the strip reads
                        // as three of five sets done.
                        for (d in 4..5) {
                            Box(
                                Modifier
                                    .size(25.dp)
                                    .border(1.5.dp, colors.borderStrong, CircleShape),
                                contentAlignment = Alignment.Center,
                            ) { Text("$d", color = colors.textMuted, fontSize = 11.sp, fontWeight = FontWeight.SemiBold) }
                        }
                        // The spacer pushes the rest chip to the right end of the strip.
                        Spacer(Modifier.weight(1f))
                        Text(
                            "Rest 1:30",
                            modifier = Modifier
                                .background(colors.surface, CircleShape)
                                .border(1.dp, colors.border, CircleShape)
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            color = colors.accentText,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                            maxLines = 1,
                        )
                    }

                    // The top padding comes before the background in the modifier chain, so the 12
                    // dp gap stays outside the colored button area.
                    Box(
                        Modifier
                            .padding(top = 12.dp)
                            .fillMaxWidth()
                            .height(40.dp)
                            .background(colors.accent, RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            "Start workout",
                            color = colors.accentInk,
                            fontSize = 13.5.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }

                // last session card
                Row(
                    Modifier
                        .fillMaxWidth()
                        .background(colors.successTint, RoundedCornerShape(14.dp))
                        .border(1.dp, colors.successSoft, RoundedCornerShape(14.dp))
                        .padding(horizontal = 12.dp, vertical = 9.dp),
                    horizontalArrangement = Arrangement.spacedBy(9.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The badge and check use literal colors rather than palette entries, so this
                    // mark looks the same under every theme. The surrounding row's tint and border
                    // still come from successTint and successSoft.
                    Box(
                        Modifier.size(22.dp).background(Color(0xFFFFE600), CircleShape),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.Check, contentDescription = null, modifier = Modifier.size(13.dp), tint = Color(0xFF12130F))
                    }
                    // The weighted name fills the middle, which keeps "3 × 3 · done" at the row's
                    // right end.
                    Text("Deadlift", modifier = Modifier.weight(1f), color = colors.text, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                    Text("3 × 3 · done", color = colors.textMuted, fontSize = 10.sp, style = PreviewMonoStyle)
                }
            }

            // tab bar
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(colors.navBar)
                    .padding(top = 8.dp),
            ) {
                // Index 0 ("Gym") is drawn as the active tab in accentText; the other three use
                // textMuted. Each Column gets an equal quarter of the width through weight(1f).
                listOf("Gym", "Calendar", "PRs", "Workouts").forEachIndexed { i, lbl ->
                    val tint = if (i == 0) colors.accentText else colors.textMuted
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(3.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The tab's square uses the tab tint at full opacity for the active tab
                        // and 55% opacity for the others, so inactive tabs look dimmer than their
                        // labels.
                        Box(
                            Modifier
                                .size(17.dp)
                                .background(tint.copy(alpha = if (i == 0) 1f else 0.55f), RoundedCornerShape(5.dp)),
                        )
                        Text(
                            lbl,
                            color = tint,
                            fontSize = 9.5.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }
    }
}

/** Shows "Copied" once the code was copied, otherwise the copy icon. */
@Composable
internal fun CopyCodeIndicator(copied: Boolean, colors: AppColors) {
    // The copied flag picks exactly one of the two children, so the label and the icon never show
    // together.
    if (copied) {
        Text(
            "Copied",
            color = colors.success,
            style = TypeScale.label.withWeight(FontWeight.SemiBold),
        )
    } else {
        // Only the icon branch sets a content description. The "Copied" branch is read aloud from
        // its own text.
        Icon(
            Icons.Filled.ContentCopy,
            contentDescription = "Copies the code",
            modifier = Modifier.size(12.dp),
            tint = colors.textDim,
        )
    }
}
