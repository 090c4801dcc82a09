/*
 * Compose screens for choosing which weight plates are available and how they look. PlateDialog
 * and PlateSettingsScreen collect settings and plate style from PlateCalculatorStore as
 * lifecycle-aware state, keep the chosen unit in local state, and pass a callbacks object down to
 * PlateStartBar or PlateSelectorSheet. Those screens list settings.availablePlates(unit) and draw
 * one PlateToggleRowGrouped or PlateToggleRow for each plate. Taps go back up through the
 * callbacks into store calls, and the store's updated flows recompose the screens. Both row
 * composables format the weight the same way, and PlateToggleRow also uses that string as the key
 * into the pairs map.
 */
package com.ralnodor.app.feature.tools.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.times
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.feature.prs.ui.PlateCalculatorScreenActions
import com.ralnodor.app.feature.tools.lifting.PlateAppearance
import app.lifting.PlateAppearanceMapper
import com.ralnodor.app.feature.tools.lifting.plateCountOptions
import com.ralnodor.app.feature.tools.ui.ContentColumn as PlateSectionColumn
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers.weighted
import com.ralnodor.app.feature.tools.lifting.PlateCalculatorStore
import com.ralnodor.app.feature.tools.lifting.PlateSettings
import com.ralnodor.app.feature.tools.lifting.PlateStyle
import com.ralnodor.app.ui.components.AppPrimaryButton
import com.ralnodor.app.ui.components.AppSheetHeader
import com.ralnodor.app.ui.components.AppSwitch
import com.ralnodor.app.ui.components.AppTextButton
import com.ralnodor.app.ui.components.clickableNoRipple
import icons.checkedIcon
import icons.dropdownIcon
import icons.uncheckedIcon
import app.lifting.Plate
import app.lifting.PlateLook
import sheets.PlateSelectorSheetCallbacks
import theme.AppShapes
import theme.Corners
import app.theme.Dimens
import theme.LocalAppColors
import app.theme.TypeScale
import theme.withFontWeight

import java.util.Locale

import kotlin.math.floor
import kotlin.math.max
import kotlin.math.round

/**
 * Full-height layout in three stacked parts: a Cancel row or a spacer, a scrolling middle with the
 * appearance card and one toggle tile per plate, and a bottom bar holding the start button. The
 * bottom bar stays pinned because the middle column takes the leftover height.
 */
@Composable
fun PlateStartBar(
    settings: PlateSettings,
    style: PlateStyle,
    unit: LoadUnit,
    actions: PlateCalculatorScreenActions
) {
    val colors = LocalAppColors.current
    // The card below is built from this appearance and is always drawn as selected, so it shows
    // the style currently in use.
    val appearance = PlateAppearanceMapper.appearanceOf(style, settings.plateFinish)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        // Copying the property into a local lets the null check smart-cast it, so it can be passed
        // as a non-null onClick.
        val onCancel = actions.onCancel
        if (onCancel != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.spacingMd, vertical = Dimens.spacingXs)
            ) {
                AppTextButton(text = "Cancel", onClick = onCancel)
            }
        } else {
            // Keeps the top gap about the same when there is no Cancel button to fill it.
            Spacer(modifier = Modifier.height(Dimens.spacingXl))
        }
        // weight(1f) gives this column whatever height the header and bottom bar leave. The scroll
        // then happens inside it rather than pushing the button off screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            PlateSectionColumn(
                modifier = Modifier.padding(Dimens.spacingLg),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingXl)
            ) {
                PlateCard(
                    appearance = appearance,
                    selected = true,
                    unit = unit,
                    modifier = Modifier.fillMaxWidth(),
                    actions = actions
                )
                // The list is recomputed from settings on every recomposition, so toggles made
                // through the store show up here at once.
                settings.availablePlates(unit).forEach { plate ->
                    PlateToggleRowGrouped(plate = plate, settings = settings, style = style, actions = actions)
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.background)
                .padding(horizontal = Dimens.spacingLg, vertical = Dimens.spacingSm)
        ) {
            // Starting is blocked while the current unit has no available plates. An empty list
            // would leave nothing to load with.
            AppPrimaryButton(
                text = "Start Loading",
                onClick = actions.onStartLoading,
                enabled = !settings.availablePlates(unit).isEmpty()
            )
        }
    }
}

/**
 * Shows PlateStartBar in a modal bottom sheet. skipPartiallyExpanded opens it fully expanded, and
 * confirmValueChange accepts every sheet state change. Dismissing the sheet calls onCancel, just
 * like the Cancel button does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlateDialog(
    initialUnit: LoadUnit,
    onDone: () -> Unit,
    onCancel: () -> Unit
) {
    val settings by PlateCalculatorStore.settings.collectAsStateWithLifecycle()
    val plateStyle by PlateCalculatorStore.plateStyle.collectAsStateWithLifecycle()
    // remember keeps the first initialUnit across recompositions, so later changes to the
    // parameter do not reach this state.
    val pendingUnit = remember { mutableStateOf(initialUnit) }
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { true }
    )
    val colors = LocalAppColors.current

    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = sheetState,
        shape = AppShapes.sheet,
        containerColor = colors.background,
        scrimColor = colors.scrim
    ) {
        PlateStartBar(
            settings = settings,
            style = plateStyle,
            unit = pendingUnit.value,
            actions = PlateCalculatorScreenActions(
                onStartLoading = onDone,
                onCancel = onCancel,
                onSelect = { PlateCalculatorStore.setAppearance(it) },
                onTogglePlate = { plate -> PlateCalculatorStore.togglePlate(plate, !settings.isOn(plate)) }
            )
        )
    }
}

/**
 * Compact tile for one plate: a scaled preview, a check bubble in the corner and the weight label.
 * Tapping anywhere on the tile asks the parent to toggle the plate, and the parent decides the new
 * state.
 */
@Composable
fun PlateToggleRowGrouped(
    plate: Plate,
    settings: PlateSettings,
    style: PlateStyle,
    actions: PlateCalculatorScreenActions
) {
    val colors = LocalAppColors.current
    // Snap to the nearest quarter before formatting.
    val rounded = round(plate.weight / 0.25) * 0.25
    // Whole values print with no decimals, so 45.0 becomes "45". Other values keep up to two
    // decimals with trailing zeros removed, so 2.5 prints "2.50" and is trimmed to "2.5". Because
    // round sends ties to the even integer, 1.125 gives 4.5 quarters, which rounds to 4, so it
    // shows as "1". The loop only runs on non-whole values, so it always stops at a non-zero digit
    // before reaching the point.
    val formatted = if (rounded == floor(rounded)) {
        rounded.toLong().toString()
    } else {
        // Locale.US forces a '.' decimal separator whatever the device locale is. The trimming and
        // the label text depend on that.
        var trimmed = String.format(Locale.US, "%.2f", rounded)
        while (trimmed.endsWith("0")) trimmed = trimmed.dropLast(1)
        trimmed
    }
    val isOn = settings.isOn(plate)
    val look = PlateLook.createLook(plate, settings.plateFinish, style)
    val previewSize = 62.dp
    // The preview grows with the plate's diameter ratio but never drops below 30dp. For example, a
    // ratio of 0.5 gives 31dp, while 0.3 would give 18.6dp and is raised to 30dp.
    val iconHeight = max(30.dp, look.diameterRatio() * previewSize)

    // Click and semantics sit on the whole column, so screen readers hear one toggle with its
    // state. That is why the inner icon has no description of its own.
    Column(
        modifier = Modifier
            .widthIn(min = 64.dp)
            .clickableNoRipple(onClick = { actions.onTogglePlate(plate) })
            .semantics {
                contentDescription = "Toggle $formatted ${plate.unit.symbol} plate"
                toggleableState = ToggleableState(isOn)
            },
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.size(previewSize)) {
            Box(
                modifier = Modifier
                    .size(previewSize)
                    .alpha(if (isOn) 1f else 0.3f),
                contentAlignment = Alignment.BottomCenter
            ) {
                PlateIcon(plate, look, iconHeight, style, isOn)
            }
            val checkIcon = if (isOn) checkedIcon() else uncheckedIcon()
            val bubbleTint = if (isOn) colors.accent else colors.textSecondary
            // The bubble is pushed 6dp past the top-right corner. Its circular background hides
            // the plate drawing underneath so the check mark stays readable.
            Icon(
                imageVector = checkIcon,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 6.dp, y = (-6).dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .background(colors.background)
                    .padding(1.dp),
                tint = bubbleTint
            )
        }
        Text(
            text = formatted,
            color = if (isOn) colors.textPrimary else colors.textSecondary,
            style = weighted(TypeScale.labelMedium, FontWeight.Bold)
        )
    }
}

/**
 * List version of the plate picker: a header whose Done button calls actions.onDone, and a
 * scrolling list with one PlateToggleRow per plate available in the given unit.
 */
@Composable
fun PlateSelectorSheet(
    settings: PlateSettings,
    style: PlateStyle,
    unit: LoadUnit,
    actions: PlateSelectorSheetCallbacks
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
    ) {
        AppSheetHeader(
            title = "Plates",
            doneText = "Done",
            onDoneClick = actions.onDone
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(top = Dimens.spacingXs, bottom = Dimens.spacingXl)
        ) {
            PlateSectionColumn(
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingXl + 4.dp)
            ) {
                settings.availablePlates(unit).forEach { plate ->
                    PlateToggleRow(plate = plate, settings = settings, style = style, actions = actions)
                }
            }
        }
    }
}

/**
 * Connects PlateSelectorSheet to PlateCalculatorStore. Style, toggles, pair changes and resets go
 * to the store. A unit change only rewrites uiUnit, which changes which unit's plates the sheet
 * lists without changing the store.
 */
@Composable
fun PlateSettingsScreen(
    initialUnit: LoadUnit,
    onDone: () -> Unit
) {
    val settings by PlateCalculatorStore.settings.collectAsStateWithLifecycle()
    val plateStyle by PlateCalculatorStore.plateStyle.collectAsStateWithLifecycle()
    val uiUnit = remember { mutableStateOf(initialUnit) }
    PlateSelectorSheet(
        settings = settings,
        style = plateStyle,
        unit = uiUnit.value,
        actions = PlateSelectorSheetCallbacks(
            onDone = onDone,
            onSelectStyle = { PlateCalculatorStore.setStyle(it) },
            onUnitChanged = { uiUnit.value = it },
            onTogglePlate = { plate, isOn -> PlateCalculatorStore.togglePlate(plate, isOn) },
            onAdjustPairs = { plate, delta -> PlateCalculatorStore.adjustPairs(plate, delta) },
            onReset = { PlateCalculatorStore.resetDefaults(it) }
        )
    )
}

/**
 * Preview tile for one plate appearance, drawn with a sample plate of 45 in pounds or 20 in any
 * other unit. Tapping it sends the appearance to actions.onSelect.
 */
@Composable
fun PlateCard(
    appearance: PlateAppearance,
    selected: Boolean,
    unit: LoadUnit,
    modifier: Modifier,
    actions: PlateCalculatorScreenActions
) {
    val colors = LocalAppColors.current
    val samplePlate = Plate(if (unit == LoadUnit.Lb) 45.0 else 20.0, unit)
    val sampleLook = PlateLook.createLook(samplePlate, appearance.finish, appearance.style)
    val shape = Corners.card
    Column(
        modifier = modifier
            .clip(shape)
            .background(if (selected) colors.accentContainer else colors.surface)
            .then(if (selected) Modifier.border(2.dp, colors.accent, shape) else Modifier)
            .clickableNoRipple(onClick = { actions.onSelect(appearance) })
            .semantics {
                contentDescription = appearance.title
                // this.selected is needed because the parameter named selected hides the semantics
                // property inside this block.
                this.selected = selected
            }
            .padding(vertical = Dimens.spacingSm),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PlateIcon(samplePlate, sampleLook, 58.dp, appearance.style)
        Text(
            text = appearance.title,
            color = if (selected) colors.textPrimary else colors.textSecondary,
            style = withFontWeight(TypeScale.labelMedium, FontWeight.SemiBold)
        )
    }
}

/**
 * Settings row for one plate: preview, weight label, a pair-count picker shown only while the
 * plate is on, and a switch. The switch reports the new checked value directly, unlike the grouped
 * tile, whose parent works out the inverse.
 */
@Composable
fun PlateToggleRow(
    plate: Plate,
    settings: PlateSettings,
    style: PlateStyle,
    actions: PlateSelectorSheetCallbacks
) {
    val colors = LocalAppColors.current
    // Snap to the nearest quarter before formatting.
    val rounded = round(plate.weight / 0.25) * 0.25
    val formatted = if (rounded == floor(rounded)) {
        rounded.toLong().toString()
    } else {
        var trimmed = String.format(Locale.US, "%.2f", rounded)
        while (trimmed.endsWith("0")) trimmed = trimmed.dropLast(1)
        trimmed
    }
    val isOn = settings.isOn(plate)
    // The open or closed state of the menu belongs to this row alone and is reset if the row
    // leaves composition.
    var showCountPicker by remember { mutableStateOf(false) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 52.dp)
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSm),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val look = PlateLook.createLook(plate, settings.plateFinish, style)
        val previewSize = 34.dp
        Box(
            modifier = Modifier
                .size(previewSize)
                .alpha(if (isOn) 1f else 0.35f),
            contentAlignment = Alignment.Center
        ) {
            // The preview is scaled by diameter ratio, but the ratio is raised to at least 0.4. So
            // the smallest icon is 0.4 × 34dp = 13.6dp.
            PlateIcon(plate, look, max(look.diameterRatio(), 0.4f) * previewSize, style)
        }
        Text(
            text = "$formatted ${plate.unit.symbol}",
            color = if (isOn) colors.textPrimary else colors.textSecondary,
            style = weighted(TypeScale.bodyMedium, FontWeight.Medium)
        )
        Spacer(modifier = Modifier.weight(1f))
        if (isOn) {
            // Pair counts are keyed by the same formatted weight string, so a plate of 2.5 reads
            // the key "2.5". A missing key counts as 0, which formatPairCount shows as
            // "Unlimited".
            val pairValue = settings.get(plate.unit).pairs[formatted] ?: 0
            Box {
                Row(
                    modifier = Modifier
                        .heightIn(min = 44.dp)
                        .clickableNoRipple(onClick = { showCountPicker = !showCountPicker })
                        .semantics { contentDescription = "$formatted: ${formatPairCount(pairValue)}" },
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = formatPairCount(pairValue),
                        color = colors.accent,
                        style = withFontWeight(TypeScale.labelLarge, FontWeight.Medium)
                            .copy(fontFeatureSettings = "tnum")
                    )
                    Icon(
                        imageVector = dropdownIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(14.dp),
                        tint = colors.accent
                    )
                }
                DropdownMenu(
                    expanded = showCountPicker,
                    onDismissRequest = { showCountPicker = false },
                    containerColor = colors.surface
                ) {
                    // Each option sends the difference from the current count rather than the
                    // absolute value. For example, going from 2 to 5 sends +3, and picking 0
                    // (Unlimited) from 3 sends -3.
                    for (option in PlateSettings.plateCountOptions) {
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = formatPairCount(option),
                                    color = if (option == pairValue) colors.accent else colors.textPrimary,
                                    style = weighted(
                                        TypeScale.labelMedium,
                                        if (option == pairValue) FontWeight.Bold else FontWeight.Medium
                                    )
                                )
                            },
                            onClick = {
                                actions.onAdjustPairs(plate, option - pairValue)
                                showCountPicker = false
                            }
                        )
                    }
                }
            }
        }
        AppSwitch(
            checked = isOn,
            onCheckedChange = { checked -> actions.onTogglePlate(plate, checked) },
            modifier = Modifier.semantics {
                // The switch gets its own description because, unlike the grouped tile, the row as
                // a whole is not clickable.
                contentDescription = "Toggle $formatted ${plate.unit.symbol} plate"
            }
        )
    }
}

/**
 * 0 stands for no limit, 1 uses the singular, and every other value, including any negative one,
 * is shown as "N pairs".
 */
fun formatPairCount(count: Int): String {
    return when (count) {
        1 -> "1 pair"
        0 -> "Unlimited"
        else -> "$count pairs"
    }
}
