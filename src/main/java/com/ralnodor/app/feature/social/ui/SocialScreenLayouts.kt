/*
 * Compose UI for setting up a two-screen TV display. A pill-shaped radio row picks a TVScreenName
 * or none, and LayoutEditor edits a TVLayout. The editor only ever builds copies of the layout and
 * hands them to onChange, so a change shows only once the caller passes the new layout back in.
 * While a drag runs, a local order is kept in state and fed to both the LayoutPreview thumbnails
 * and the Screen 2 rows, and it is committed once when the drag ends. PartRow, SlotLabel,
 * LayoutPreview and OffPreview are shared building blocks, and the preview draws with the fixed
 * Preview colours rather than theme colours.
 */
@file:JvmName("SocialScreenLayouts")

package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.data.TVPart
import com.ralnodor.app.feature.social.data.TVScreenName
import com.ralnodor.app.feature.social.data.TVWorkoutStyle
import com.ralnodor.app.feature.social.data.secondaryParts
import com.ralnodor.app.feature.social.ui.rememberHostView as rememberHaptics
import com.ralnodor.app.feature.social.data.tvScreenOptions
import com.ralnodor.app.ui.components.AppSwitch
import app.icons.VectorIcons
import app.theme.AppColors
import theme.AppShapes
import app.theme.Dimens
import app.theme.FontStyles
import theme.LocalAppColors
import app.theme.TypeScale
import java.util.Locale

// ── Preview colours ───────────────────────────────────────────────────────────

val PreviewBackground = Color(0xFF0B0D0A)
/**
 * Fixed colours used by LayoutPreview and OffPreview here; they stay the same whatever theme
 * LocalAppColors provides.
 */
val PreviewTile = Color(0xFF1F241B)
val PreviewTileText = Color(0xFFE8ECE2)
val PreviewOffText = Color(0xFFA9B0A0)

// ── Screen Selector ───────────────────────────────────────────────────────────

@Composable
@JvmName("ScreenSelector")
fun ScreenSelector(
    selected: TVScreenName?,
    onChange: (TVScreenName?) -> Unit,
    accentColor: Color,
    modifier: Modifier = Modifier,
    showOffOption: Boolean = true,
    itemWeight: Dp = 36.dp,
) {
    val colors = LocalAppColors.current

    // The outer pill is filled with accentColor and marked as a selectable group, so accessibility
    // services treat the options as one radio set; each option paints its own selected background
    // on top.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(accentColor)
            .padding(4.dp)
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // An option is selected when its screen equals selected, so when selected is null the
        // option whose screen is null is the highlighted one.
        tvScreenOptions.forEach { option ->
            val isSelected = option.screen == selected
            // itemWeight is used as each option's minimum height, not a width. Clicking the option
            // that is already selected sends nothing, so onChange fires only for a real change.
            Row(
                modifier = Modifier
                    .heightIn(min = itemWeight)
                    .clip(CircleShape)
                    .background(if (isSelected) colors.selected else Color.Transparent)
                    .selectable(
                        selected = isSelected,
                        enabled = showOffOption,
                        role = Role.RadioButton,
                        onClick = { if (!isSelected) onChange(option.screen) },
                    )
                    .padding(horizontal = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val contentColor = if (isSelected) colors.onSelected else colors.textPrimary
                // Only options that name a screen get the icon; the null option shows its label
                // alone. The icon drops to half alpha when unselected.
                if (option.screen != null) {
                    Icon(
                        imageVector = VectorIcons.screen,
                        contentDescription = null,
                        modifier = Modifier
                            .size(14.dp)
                            .alpha(if (isSelected) 1f else 0.5f),
                        tint = contentColor,
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                Text(
                    text = option.label,
                    color = contentColor,
                    maxLines = 1,
                    style = FontStyles.withWeight(TypeScale.body, FontWeight.Medium),
                )
            }
        }
    }
}

// ── Layout Editor ─────────────────────────────────────────────────────────────

@Composable
fun LayoutEditor(
    layout: TVLayout,
    showSocials: Boolean,
    onChange: (TVLayout) -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
) {
    val colors = LocalAppColors.current
    // rememberHaptics is rememberHostView under an import alias; its tick is called at drag start
    // and at each swap.
    val haptic = rememberHaptics()
    // draggingPart is non-null only between onDragStart and commitReorder. It switches the list
    // and preview over to partOrder and marks which row follows the finger.
    var draggingPart by remember { mutableStateOf<TVPart?>(null) }
    // Working order of the parts after Workout during a drag. The initial value does not matter:
    // onDragStart reloads it from the current layout, and it is read only while draggingPart is
    // set.
    var partOrder by remember { mutableStateOf(secondaryParts(layout.order)) }
    // Pixels the dragged row is drawn away from its current slot. It is rebased by one row height
    // at each swap, so it stays within about half a row.
    var dragOffsetY by remember { mutableFloatStateOf(0f) }
    // Last measured pixel height of each row, filled by onSizeChanged. It is a plain map, not
    // state, so updates cause no recomposition; only the drag handler reads it.
    val itemHeights = remember { HashMap<TVPart, Int>() }
    // The pointerInput block is keyed only on enabled and part, so it is not restarted when a new
    // layout or callback arrives. The gesture lambdas read these updated holders so they act on
    // the latest values.
    val currentLayout by rememberUpdatedState(layout)
    val currentOnChange by rememberUpdatedState(onChange)

    // Applies the dragged order to the layout once a drag ends or is cancelled.
    fun commitReorder() {
        val part = draggingPart
        if (part != null) {
            // fromIndex is the part's place in the layout's own order and toIndex its place after
            // dragging. The drag state is cleared before the check, so the list goes back to
            // following layout even when nothing moved.
            val fromIndex = secondaryParts(currentLayout.order).indexOf(part)
            val toIndex = partOrder.indexOf(part)
            draggingPart = null
            dragOffsetY = 0f
            // Nothing is committed when the part is missing from either list or ended where it
            // started, so a drag that crosses no half-row makes no onChange call.
            if (fromIndex >= 0 && toIndex >= 0 && fromIndex != toIndex) {
                val commit = currentOnChange
                var updated = currentLayout
                // The indices are applied to the order with Workout removed, so the move lands on
                // the right part only when this list and secondaryParts hold the same parts in the
                // same order. Example: [A, B, C] from 0 to 2: removeAt(0) gives [B, C], add(2, A)
                // gives [B, C, A], and the new order is [Workout, B, C, A].
                val reordered = updated.order.filter { it != TVPart.Workout }.toMutableList()
                // The bounds check keeps removeAt and add from throwing when this list is shorter
                // than the indices. If it fails, the unchanged layout is still passed to onChange.
                if (fromIndex != toIndex && fromIndex >= 0 && toIndex >= 0 &&
                    fromIndex < reordered.size && toIndex < reordered.size
                ) {
                    reordered.add(toIndex, reordered.removeAt(fromIndex))
                    updated = updated.copy(order = listOf(TVPart.Workout) + reordered)
                }
                commit(updated)
            }
        }
    }

    // While a drag runs, both the preview and the Screen 2 list use the local order, so the
    // thumbnails reorder live; otherwise both come straight from layout.
    val activePartOrder = if (draggingPart != null) partOrder else secondaryParts(layout.order)
    // Workout is put back at the front before visibleParts filters the list by showSocials.
    val previewParts = layout.copy(order = listOf(TVPart.Workout) + activePartOrder).visibleParts(showSocials)

    // Shared row styling. The later .padding(start = 44.dp) calls are chained after it, so they
    // add to its start padding rather than replace it.
    val rowModifier = Modifier
        .fillMaxWidth()
        .background(colors.surface)
        .heightIn(min = 56.dp)
        .padding(start = 4.dp, top = 4.dp, end = Dimens.rowEndPadding, bottom = 4.dp)
    val cardModifier = Modifier
        .fillMaxWidth()
        .clip(AppShapes.card)
        .border(1.dp, colors.outline, AppShapes.card)
        .background(colors.surface)

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // blackWorkout is true only for the Black workout style, which LayoutPreview draws without
        // a tile background.
        LayoutPreview(previewParts, blackWorkout = layout.workoutStyle == TVWorkoutStyle.Black)

        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SlotLabel("Screen 1")
            Column(modifier = cardModifier) {
                Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                    // Workout stays first and gets no drag handle, so it cannot be reordered.
                    // PartRow still reserves the 44 dp handle slot, which keeps its text aligned
                    // with the rows below.
                    PartRow(showSocials, layout, onChange, enabled, colors, TVPart.Workout, Modifier.weight(1f), null)
                }
                EditorDivider(false)
                // The extra 44 dp start padding lines this settings row up with the Workout row's
                // text, which sits after the empty handle slot.
                Row(
                    modifier = rowModifier.padding(start = 44.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "Look",
                        modifier = Modifier.weight(1f),
                        color = colors.textPrimary,
                        style = FontStyles.withWeight(TypeScale.body, FontWeight.Medium),
                    )
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .background(colors.surfaceVariant)
                            .padding(4.dp)
                            .selectableGroup(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // One pill per TVWorkoutStyle entry. Picking the current style sends
                        // nothing, and any other style sends a copy of layout with only
                        // workoutStyle changed.
                        TVWorkoutStyle.entries.forEach { style ->
                            val isSelected = layout.workoutStyle == style
                            Box(
                                modifier = Modifier
                                    .heightIn(min = 36.dp)
                                    .clip(CircleShape)
                                    .background(if (isSelected) colors.selected else Color.Transparent)
                                    .selectable(
                                        selected = isSelected,
                                        enabled = enabled,
                                        role = Role.RadioButton,
                                        onClick = { if (!isSelected) onChange(layout.copy(workoutStyle = style)) },
                                    )
                                    .padding(horizontal = 16.dp),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = style.label,
                                    color = if (isSelected) colors.onSelected else colors.textPrimary,
                                    maxLines = 1,
                                    style = FontStyles.withWeight(TypeScale.body, FontWeight.Medium),
                                )
                            }
                        }
                    }
                }
                EditorDivider(false)
                Row(
                    modifier = rowModifier.padding(start = 44.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 6.dp),
                        verticalArrangement = Arrangement.spacedBy(1.dp),
                    ) {
                        Text(
                            text = "Exercise pictures",
                            color = colors.textPrimary,
                            style = FontStyles.withWeight(TypeScale.body, FontWeight.Medium),
                        )
                        Text(
                            text = "A moving picture beside each exercise.",
                            color = colors.textSecondary,
                            style = TypeScale.caption,
                        )
                    }
                    Spacer(modifier = Modifier.width(Dimens.controlGap))
                    // Toggling sends a copy with figures set. The switch shows layout.figures, so
                    // it moves only once the caller feeds the new layout back.
                    AppSwitch(
                        checked = layout.figures,
                        onCheckedChange = { onChange(layout.copy(figures = it)) },
                        enabled = enabled,
                    )
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            SlotLabel("Screen 2")
            Column(modifier = cardModifier) {
                // Rows are built from activePartOrder, so during a drag they re-lay out in the
                // working order after each swap.
                activePartOrder.forEachIndexed { index, part ->
                    if (index > 0) {
                        EditorDivider(false)
                    }
                    // key(part) moves each row's composition, including its pointerInput gesture,
                    // with the part when rows swap. This keeps the drag in progress from being cut
                    // off by the reorder.
                    key(part) {
                        val isActive = draggingPart == part
                        // onSizeChanged records the height used as the swap step. zIndex lifts the
                        // dragged row above its neighbours, and translationY shifts it in the draw
                        // layer only, so the other rows keep their laid-out places.
                        Row(
                            modifier = Modifier
                                .onSizeChanged { itemHeights[part] = it.height }
                                .zIndex(if (isActive) 1f else 0f)
                                .graphicsLayer { translationY = if (isActive) dragOffsetY else 0f }
                                .then(rowModifier),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            PartRow(
                                showSocials,
                                layout,
                                onChange,
                                enabled,
                                colors,
                                part,
                                Modifier.weight(1f),
                            ) {
                                Icon(
                                    imageVector = Icons.Filled.Menu,
                                    contentDescription = null,
                                    tint = colors.textSecondary,
                                    modifier = Modifier.pointerInput(enabled, part) {
                                        // When disabled, the block returns at once and installs no
                                        // gesture; the enabled key restarts it when enabled
                                        // changes.
                                        if (!enabled) return@pointerInput
                                        // A long press starts the drag: the working order is
                                        // reloaded from the latest layout and the offset reset
                                        // before the row is marked active. Ending and cancelling
                                        // both go through commitReorder, so a cancelled drag still
                                        // commits the order reached so far.
                                        detectDragGesturesAfterLongPress(
                                            onDragStart = {
                                                partOrder = secondaryParts(currentLayout.order)
                                                draggingPart = part
                                                dragOffsetY = 0f
                                                haptic.tick()
                                            },
                                            onDrag = { change, drag ->
                                                change.consume()
                                                dragOffsetY += drag.y
                                                // Swap with the neighbour once half a row has been crossed
                                                val current = partOrder
                                                val absIdx = current.indexOf(part)
                                                val step = (itemHeights[part] ?: 0).toFloat()
                                                if (absIdx >= 0 && step > 0f) {
                                                    // Example with 120 px rows: at dragOffsetY 61, which
                                                    // is past half of 120, the part moves down one slot
                                                    // and the offset becomes -59, so the row stays under
                                                    // the finger in its new place. The lastIndex and 0
                                                    // checks stop moves past either end, and a missing
                                                    // or zero height gives step 0 and no swap.
                                                    if (dragOffsetY > step / 2 && absIdx < current.lastIndex) {
                                                        partOrder = current.toMutableList().apply {
                                                            add(absIdx + 1, removeAt(absIdx))
                                                        }
                                                        dragOffsetY -= step
                                                        haptic.tick()
                                                    } else if (dragOffsetY < -step / 2 && absIdx > 0) {
                                                        // Mirror of the downward case: more than half a row
                                                        // upward moves the part up one slot and adds a row
                                                        // height back to the offset.
                                                        partOrder = current.toMutableList().apply {
                                                            add(absIdx - 1, removeAt(absIdx))
                                                        }
                                                        dragOffsetY += step
                                                        haptic.tick()
                                                    }
                                                }
                                            },
                                            onDragEnd = { commitReorder() },
                                            onDragCancel = { commitReorder() },
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }

        Text(
            text = "The two screens take turns every 10 seconds. A screen too full to read gets a second page.",
            color = colors.textSecondary,
            style = TypeScale.caption,
        )
    }
}

// ── Helpers ───────────────────────────────────────────────────────────────────

@Composable
@NonRestartableComposable
fun PartRow(
    showSocials: Boolean,
    layout: TVLayout,
    onChange: (TVLayout) -> Unit,
    enabled: Boolean,
    colors: AppColors,
    part: TVPart,
    modifier: Modifier,
    handle: (@Composable () -> Unit)?,
) {
    // A part that needs challenges stays locked while chat and challenges are off
    val locked = part.needsChallenges && !showSocials
    // A part is shown only when it is not in layout.hidden and not locked. A locked part reads as
    // off even when it is not hidden, and its switch is disabled, so hidden cannot change while it
    // is locked.
    val shown = !layout.hidden.contains(part) && !locked

    // Fixed 44 dp slot for the optional handle. PartRow emits its children straight into the
    // caller's Row, which is why the caller passes Modifier.weight(1f) from its RowScope as
    // modifier.
    Box(modifier = Modifier.size(44.dp), contentAlignment = Alignment.Center) {
        handle?.invoke()
    }
    Column(
        modifier = modifier.padding(vertical = 6.dp),
        verticalArrangement = Arrangement.spacedBy(1.dp),
    ) {
        Text(
            text = part.title,
            color = colors.textPrimary,
            style = FontStyles.withWeight(TypeScale.body, FontWeight.Medium),
        )
        // The locked explanation replaces part.detail while the part is locked.
        Text(
            text = if (locked) "Off until the owner turns on chat and challenges for everyone." else part.detail,
            color = colors.textSecondary,
            style = TypeScale.caption,
        )
    }
    Spacer(modifier = Modifier.width(Dimens.controlGap))
    // Checking the switch removes the part from hidden, and unchecking adds it; the rest of the
    // layout is copied unchanged.
    AppSwitch(
        checked = shown,
        onCheckedChange = { checked ->
            onChange(
                layout.copy(
                    hidden = if (checked) layout.hidden - part else layout.hidden + part,
                ),
            )
        },
        enabled = enabled && !locked,
    )
}

@Composable
fun SlotLabel(label: String) {
    // Locale.ROOT keeps the upper-casing independent of the device language, so letters such as i
    // map the same way everywhere.
    val caps = label.uppercase(Locale.ROOT)
    // Caption size in semibold with 0.6 sp letter spacing, for the small section headers.
    val smallLabel =
        FontStyles
            .withWeight(
                TypeScale.caption,
                FontWeight.SemiBold,
            ).copy(letterSpacing = 0.6.sp)
    val color = LocalAppColors.current.textSecondary
    Text(
        text = caps,
        modifier = Modifier.padding(horizontal = 4.dp),
        color = color,
        style = smallLabel,
    )
}

@Composable
fun LayoutPreview(
    parts: List<TVPart>,
    modifier: Modifier = Modifier,
    blackWorkout: Boolean,
) {
    val colors = LocalAppColors.current
    // The second screen shows the secondaryParts of parts, with one tile each.
    val extraParts = secondaryParts(parts)
    val previewShape = RoundedCornerShape(12.dp)
    // 16:9 screen frame shared by both preview screens
    val screenModifier = Modifier
        .aspectRatio(16f / 9f)
        .clip(previewShape)
        .border(1.dp, colors.outline, previewShape)
        .background(PreviewBackground)
        .padding(6.dp)

    // Both screens take weight 1, so they are equal in width and, through aspectRatio, equal in
    // height.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(modifier = Modifier.weight(1f).then(screenModifier)) {
            // Screen 1 shows the Workout tile only when parts contains Workout; otherwise it reads
            // Off. With blackWorkout the tile is transparent so the dark background shows through,
            // and the text switches to textOnDark.
            if (parts.contains(TVPart.Workout)) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (blackWorkout) Color.Transparent else colors.workoutTile)
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                ) {
                    Text(
                        text = "Workout",
                        color = if (blackWorkout) colors.textOnDark else colors.workoutTileText,
                        maxLines = 1,
                        style = FontStyles.withWeight(
                            TypeScale.caption.copy(fontSize = 11.sp, lineHeight = 13.sp),
                            FontWeight.SemiBold,
                        ),
                    )
                }
            } else {
                OffPreview()
            }
        }

        Box(modifier = Modifier.weight(1f).then(screenModifier)) {
            // With no extra parts Screen 2 reads Off. Otherwise each part gets an equal-width tile
            // across the full height, and long titles are cut to one line with an ellipsis.
            if (extraParts.isEmpty()) {
                OffPreview()
            } else {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    extraParts.forEach { part ->
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .clip(RoundedCornerShape(8.dp))
                                .background(PreviewTile)
                                .padding(horizontal = 6.dp, vertical = 6.dp),
                        ) {
                            Text(
                                text = part.title,
                                color = PreviewTileText,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = FontStyles.withWeight(
                                    TypeScale.caption.copy(fontSize = 10.sp, lineHeight = 12.sp),
                                    FontWeight.SemiBold,
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun OffPreview() {
    // A centred Off label that fills whichever screen frame it is placed in.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(
            text = "Off",
            color = PreviewOffText,
            style = FontStyles.withWeight(TypeScale.caption.copy(fontSize = 10.sp), FontWeight.Medium),
        )
    }
}
