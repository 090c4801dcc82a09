/*
 * Builds column content for three waiver lists, turning each list into rows separated by dividers.
 * Each builder returns a lambda that captures its items and callbacks, so rows are emitted only
 * when the caller invokes it inside a column.
 */
package com.ralnodor.app.feature.social.waivers

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.ralnodor.app.feature.social.data.SocialFeedUtils.formatDate
import com.ralnodor.app.feature.social.ui.Divider
import com.ralnodor.app.feature.social.ui.ListRow
import icons.AppIcons
import symbols.CoreIcons
import app.theme.AppColors
import java.time.ZoneId

internal fun waiverSectionContent(
    items: List<WaiverDocument>,
    colors: AppColors,
    onItemClick: (WaiverDocument) -> Unit
): @Composable ColumnScope.() -> Unit = {
    items.forEachIndexed { index, item ->
        if (index > 0) {
            // A divider goes before every row except the first. For example, three items give two
            // dividers, and an empty list draws nothing.
            Divider()
        }
        IconAction(
            icon = CoreIcons.document(),
            iconTint = colors.accent,
            title = item.title,
            caption = "Tap to read and sign",
            onClick = { onItemClick(item) }
        )
    }
}

internal fun waiverSignatureSectionContent(
    items: List<WaiverSignature>,
    colors: AppColors,
    openSignature: (WaiverSignature) -> Unit
): @Composable ColumnScope.() -> Unit = {
    items.forEachIndexed { index, item ->
        if (index > 0) {
            Divider()
        }
        // The signed instant is shown in the device's default time zone with the pattern MMM d,
        // yyyy. The chevron appears only when pdfPath is set, but the row stays clickable either
        // way.
        IconAction(
            icon = AppIcons.check(),
            iconTint = colors.success,
            title = item.documentTitle,
            caption = "Signed ${formatDate(item.signed.atZone(ZoneId.systemDefault()), "MMM d, yyyy")} \u00b7 tap to open",
            showChevron = item.pdfPath != null,
            onClick = { openSignature(item) }
        )
    }
}

internal fun outstandingSectionContent(
    items: List<Outstanding>,
    onItemClick: ((Outstanding) -> Unit)?,
    colors: AppColors
): @Composable ColumnScope.() -> Unit = {
    items.forEachIndexed { index, item ->
        if (index > 0) {
            Divider()
        }
        // A null callback gives the row a null onClick. Otherwise the callback is wrapped so that
        // a tap passes this row's item.
        ListRow(onClick = onItemClick?.let { { it(item) } }) {
            OutstandingItemContent(onItemClick, colors, item)
        }
    }
}
