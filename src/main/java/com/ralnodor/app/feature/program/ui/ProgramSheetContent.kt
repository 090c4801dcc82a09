/*
 * Renders a sheet body in one of three layouts, chosen by an integer variant. Each layout has a
 * header card with a bold title, an optional subtitle and one tappable row per item, followed by a
 * separate footer button. ProgramSheetContent casts the untyped item list to the element type its
 * variant needs and passes every argument to one private layout composable. The three layouts
 * share this structure and differ in card shape, row height, divider composable and label styling.
 * Tapping any row or the footer calls onCancel, and a row then also calls its own item's onClick.
 */
package com.ralnodor.app.feature.program.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralnodor.app.feature.prs.ui.PrsComposables
import androidx.compose.runtime.currentComposer
import widgets.DialogAction as PrSheetOption
import com.ralnodor.app.feature.social.ui.ListDivider as SocialListDivider
import widgets.DialogAction as SocialSheetOption
import com.ralnodor.app.ui.components.AppDivider
import com.ralnodor.app.ui.components.pressable
import app.theme.AppColors
import theme.AppShapes
import theme.AppSpacing
import theme.AppTypography
import theme.withWeight

/**
 * Content of a WodSheet: a title card listing selectable rows and a footer action.
 * [variant] picks the layout and the element type of [items]; any value other than 0 or 1 uses the minimal layout.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun ColumnScope.ProgramSheetContent(
    variant: Int,
    palette: AppColors,
    title: String,
    subtitle: String?,
    items: List<*>,
    footerText: String,
    onCancel: () -> Unit,
) {
    // Casts are unchecked because element types are erased. A list of the wrong type fails with
    // ClassCastException only when a row reads its element, so an empty list never fails. Variant
    // 0 needs SheetAction, 1 needs PrSheetOption, and any other value needs SocialSheetOption.
    when (variant) {
        // Variant 0 sends rows to the default layout, which reads title, destructive and onClick
        // from each SheetAction.
        0 -> ProgramSheetDefaultVariant(
            palette = palette,
            title = title,
            subtitle = subtitle,
            items = items as List<SheetAction>,
            footerText = footerText,
            onCancel = onCancel,
        )
        // Variant 1 reads label rather than title from each element, along with destructive and
        // onClick.
        1 -> ProgramSheetRoundedVariant(
            palette = palette,
            title = title,
            subtitle = subtitle,
            items = items as List<PrSheetOption>,
            footerText = footerText,
            onCancel = onCancel,
        )
        else -> ProgramSheetMinimalVariant(
            palette = palette,
            title = title,
            subtitle = subtitle,
            items = items as List<SocialSheetOption>,
            footerText = footerText,
            onCancel = onCancel,
        )
    }
}

/** Default: rows padded by 16 dp inside the pill card, footer in its own pill card. */
@Composable
private fun ProgramSheetDefaultVariant(
    palette: AppColors,
    title: String,
    subtitle: String?,
    items: List<SheetAction>,
    footerText: String,
    onCancel: () -> Unit,
) {
    // The two padding modifiers stack: 0 dp at the top, MdPadding on both sides, then MdPadding at
    // the bottom. SmSpacing separates the item card from the footer card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.MdPadding, vertical = 0.dp)
            .padding(bottom = AppSpacing.MdPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.SmSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // clip comes before background, so the card fill is cut to PillShape, and the background's
        // own RectangleShape is drawn inside that clip. The header and all rows share this one
        // card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.PillShape)
                .background(color = palette.cardBackground, shape = RectangleShape),
        ) {
            // The header block uses 14 dp of vertical padding, where the other two layouts use
            // SmPadding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.MdPadding, vertical = 14.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The title and subtitle both use the accent color; only the title is bold.
                Text(
                    text = title,
                    style = AppTypography.SecondaryTitle.withWeight(FontWeight.Bold),
                    color = palette.accent,
                    textAlign = TextAlign.Center,
                )
                // Only null hides the subtitle. Any non-null string adds a second line, 4 dp under
                // the title.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        style = AppTypography.SecondaryTitle,
                        color = palette.accent,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // A divider is drawn above each row, so one separates the header from the first row
            // and none follows the last. An empty list leaves the header alone in the card, with
            // no divider.
            items.forEach { item ->
                AppDivider()
                // Within one tap, onCancel runs before item.onClick, so whatever onCancel does
                // happens first.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pressable(onClick = { onCancel(); item.onClick() })
                        .padding(vertical = 16.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // There is no textAlign here. The Box centers a one-line label, but a label
                    // that wraps takes the full width and its lines stay start-aligned.
                    // Destructive items use the danger color.
                    Text(
                        text = item.title,
                        style = AppTypography.Body,
                        color = if (item.destructive) palette.danger else palette.textPrimary,
                    )
                }
            }
        }
        // The footer is its own pill card and calls only onCancel, with no item action.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.PillShape)
                .background(color = palette.cardBackground, shape = RectangleShape)
                .pressable(onClick = onCancel)
                .padding(vertical = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = footerText,
                style = AppTypography.Body.withWeight(FontWeight.Bold),
                color = palette.textPrimary,
            )
        }
    }
}

/** Rounded: rows at least 56 dp high with centered 18 sp labels. */
@Composable
private fun ProgramSheetRoundedVariant(
    palette: AppColors,
    title: String,
    subtitle: String?,
    items: List<PrSheetOption>,
    footerText: String,
    onCancel: () -> Unit,
) {
    // The outer padding matches the default layout: horizontal MdPadding, then MdPadding at the
    // bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.MdPadding)
            .padding(bottom = AppSpacing.MdPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.SmSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.PillShape)
                .background(color = palette.cardBackground, shape = RectangleShape),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.MdPadding, vertical = AppSpacing.SmPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    style = AppTypography.SecondaryTitle.withWeight(FontWeight.Bold),
                    color = palette.accent,
                    textAlign = TextAlign.Center,
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        style = AppTypography.SecondaryTitle,
                        color = palette.accent,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // As in the default layout, a divider comes before each row, so an empty list yields a
            // header-only card.
            items.forEach { item ->
                PrsComposables.formDivider(0f, currentComposer, 0, 0)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 56.dp)
                        .pressable(onClick = { onCancel(); item.onClick() }),
                    contentAlignment = Alignment.Center,
                ) {
                    // textAlign Center keeps every line of a wrapped label centered, not only a
                    // single line.
                    Text(
                        text = item.label,
                        style = AppTypography.Body.copy(fontSize = 18.sp),
                        color = if (item.destructive) palette.danger else palette.textPrimary,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        // Cancel
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 56.dp)
                .clip(AppShapes.PillShape)
                .background(color = palette.cardBackground, shape = RectangleShape)
                .pressable(onClick = onCancel),
            contentAlignment = Alignment.Center,
        ) {
            // copy sets size and weight together, so the footer matches the rows' 18 sp but in
            // bold.
            Text(
                text = footerText,
                style = AppTypography.Body.copy(fontSize = 18.sp, fontWeight = FontWeight.Bold),
                color = palette.textPrimary,
            )
        }
    }
}

/** Minimal: centered card content, rows at least 56 dp high. */
@Composable
private fun ProgramSheetMinimalVariant(
    palette: AppColors,
    title: String,
    subtitle: String?,
    items: List<SocialSheetOption>,
    footerText: String,
    onCancel: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppSpacing.MdPadding)
            .padding(bottom = AppSpacing.MdPadding),
        verticalArrangement = Arrangement.spacedBy(AppSpacing.SmSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        // This layout uses SheetCardShape instead of PillShape for both cards. The centered
        // alignment matches the header, since each row already fills the width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.SheetCardShape)
                .background(color = palette.cardBackground, shape = RectangleShape),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppSpacing.MdPadding, vertical = AppSpacing.SmPadding),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = title,
                    style = AppTypography.SecondaryTitle.withWeight(FontWeight.Bold),
                    color = palette.accent,
                    textAlign = TextAlign.Center,
                )
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        style = AppTypography.SecondaryTitle,
                        color = palette.accent,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            // SocialListDivider(false) comes before every row, the same placement as in the other
            // layouts.
            items.forEach { item ->
                SocialListDivider(false)
                // defaultMinSize sets the minimum height only when the incoming minimum is zero,
                // which is the case for an unweighted child of this Column, so rows are at least
                // 56 dp tall. onCancel runs before item.onClick.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pressable(onClick = { onCancel(); item.onClick() })
                        .defaultMinSize(minHeight = 56.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    // As in the default layout there is no textAlign, so a wrapped label's lines
                    // align to the start.
                    Text(
                        text = item.label,
                        style = AppTypography.Body,
                        color = if (item.destructive) palette.danger else palette.textPrimary,
                    )
                }
            }
        }
        // Cancel
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.SheetCardShape)
                .background(color = palette.cardBackground, shape = RectangleShape)
                .pressable(onClick = onCancel)
                .defaultMinSize(minHeight = 56.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The footer label is bold Body at its default size, unlike the 18 sp footer of the
            // rounded layout.
            Text(
                text = footerText,
                style = AppTypography.Body.withWeight(FontWeight.Bold),
                color = palette.textPrimary,
            )
        }
    }
}
