/*
 * Shared building blocks for the social lists: a rounded panel that stacks rows, a tappable row
 * with a 44dp minimum height, an inset hairline divider and a padded card with an optional title
 * and body. All of them take their colours from LocalWeightliftingColors and their radii, spacing
 * and type from the Wsl theme tokens. GroupedSection is meant to hold ListRow entries separated by
 * Divider, while SectionCard pads its own content. SocialComponents.ListRow forwards to the
 * composable ListRow for callers that pass the Composer, the changed flags and a defaults bitmask
 * themselves, and it uses each parameter's default wherever its bit is set.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.composableAs
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralnodor.app.ui.components.weightliftingInteractive
import theme.LocalWeightliftingColors
import theme.WslRadii
import theme.WslSpacing
import theme.WslType
import theme.withWeight

/** A rounded panel that holds a list's rows, one under another. */
@Composable
fun GroupedSection(
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The colours are read from the composition local, so the panel follows whichever palette an
    // enclosing provider supplies.
    val colors = LocalWeightliftingColors.current
    // The clip comes before the background so the panel colour is cut to the card's rounded shape;
    // in the reverse order the corners would paint square.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(WslRadii.card)
            .background(colors.panel),
        content = content,
    )
}

/** One row of a grouped list: at least 44dp tall, padded, tappable only when [onClick] is set. */
@Composable
fun ListRow(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    verticalPadding: Dp = 12.dp,
    content: @Composable RowScope.() -> Unit,
) {
    // defaultMinSize sits outside the padding, so the 44dp minimum counts the padding too. The
    // interactive modifier also sits outside it, so the whole padded row responds to a tap, not
    // just its content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 44.dp)
            .then(if (onClick != null) Modifier.weightliftingInteractive(onClick = onClick) else Modifier)
            .padding(horizontal = WslSpacing.four, vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(WslSpacing.two),
        content = content,
    )
}

/** A hairline between the rows of a grouped list, inset from the leading edge. */
@Composable
fun Divider() {
    // The line colour comes from the same palette as the panel, so it keeps its contrast under any
    // theme.
    val colors = LocalWeightliftingColors.current
    // The start padding is applied before the height and background, so the 1dp line begins
    // WslSpacing.four in from the leading edge and lines up with the row content.
    androidx.compose.foundation.layout.Box(
        Modifier
            .fillMaxWidth()
            .padding(start = WslSpacing.four)
            .height(1.dp)
            .background(colors.line),
    )
}

/** A card with an optional bold title and muted body line above its content. */
@Composable
fun SectionCard(
    title: String? = null,
    body: String? = null,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalWeightliftingColors.current
    // The padding comes after the background, so the panel colour reaches the card's edges while
    // the title, body and content sit inset.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(WslRadii.card)
            .background(colors.panel)
            .padding(WslSpacing.four),
        verticalArrangement = Arrangement.spacedBy(WslSpacing.two),
    ) {
        // A null title emits nothing, so no empty slot takes up the two-unit spacing.
        if (title != null) {
            Text(title, style = WslType.body.withWeight(FontWeight.Bold), color = colors.ink)
        }
        // The body is likewise left out when null, and the content then follows the title
        // directly.
        if (body != null) {
            Text(body, style = WslType.body, color = colors.inkMuted)
        }
        // The caller's content comes last, under the title and body, and shares the same vertical
        // spacing.
        content()
    }
}

/** The list parts above for decompiled callers that pass the composer by hand. */
object SocialComponents {
    /** defaults bits: 1 modifier, 2 onClick, 4 verticalPadding. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun ListRow(
        modifier: Modifier?,
        onClick: Function0<*>?,
        verticalPadding: Float,
        content: Function3<RowScope, Composer, Int, Any?>,
        composer: Composer?,
        changed: Int,
        defaults: Int,
    ) = drawComposable(composer!!, changed) {
        // Each defaults bit replaces its argument with the default. For example, defaults = 5
        // (bits 1 and 4) gives Modifier, the passed onClick and 12.dp. onClick is wrapped so it
        // returns Unit whatever the Function0 yields, and a null click keeps the row inert.
        // verticalPadding arrives as a raw Float and is taken as dp.
        ListRow(
            if (defaults and 1 != 0) Modifier else modifier ?: Modifier,
            if (defaults and 2 != 0) null else onClick?.let { click -> { click(); Unit } },
            if (defaults and 4 != 0) 12.dp else Dp(verticalPadding),
            composableAs<@Composable RowScope.() -> Unit>(content),
        )
    }
}
