/*
 * Builds the settings screen for choosing the launcher icon, along with a summary row that leads
 * to it. AppIconScreen reads the current icon id from AppIconManager, checks once whether the
 * launcher can pin shortcuts, and passes that state into AppIconPicker. AppIconPicker is stateless
 * and lays out one AppIconChoiceItem tile per option, plus an optional button that adds the gym's
 * logo to the home screen. Picking a different icon calls AppIconManager.enableIcon and sets a
 * local flag that switches the caption to a hint about re-adding the icon. AppIconOptionRow shows
 * the current icon and its label and leaves navigation to its onClick.
 */
@file:JvmName("AppIconKt")
package com.ralnodor.app.feature.settings

import android.content.pm.ShortcutManager

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import app.icon.AppIconManager
import sections.Sections
import app.theme.AppIconCatalog
import app.theme.AppIconEntry
import app.theme.ColorSchemes
import app.theme.Dimens
import app.theme.FontStyles
import theme.LocalThemeSettings
import app.theme.TypeScale

import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.ui.components.AppComponents
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Check

/**
 * All state arrives as parameters and every action leaves through a callback, so the caller
 * decides what picking, going back or adding a shortcut actually does.
 */
@Composable
fun AppIconPicker(
    current: String,
    brandLook: GymBrandLook?,
    iconMissing: Boolean,
    showLogo: Boolean,
    onBack: () -> Unit,
    onPick: (String) -> Unit,
    onAddToHomeScreen: (GymBrandLook) -> Unit
) {
    val c = ColorSchemes.colors.current
    Column(
        Modifier
            .fillMaxSize()
            .background(c.bg)
    ) {
        AppComponents.TopNav(
            title = "App Icon",
            onBack = onBack
        )

        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = Dimens.screenTop, bottom = Dimens.sectionGap),
            verticalArrangement = Arrangement.spacedBy(Dimens.sectionGap)
        ) {
            // The gym's own icon is offered only when it differs from the default "lime" icon.
            val brandIconId = brandLook?.brand?.iconId.takeUnless { it == "lime" }
            // The default entry always comes first, and `first` throws if the catalog has no
            // "lime" entry. The brand entry is added only when the catalog holds a matching id.
            // For example, a brand iconId of null or "lime" gives one tile, and an iconId missing
            // from the catalog becomes null and is dropped by listOfNotNull, also giving one tile.
            val options = listOfNotNull(
                AppIconCatalog.entries.first { it.id == "lime" },
                if (brandIconId != null) AppIconCatalog.entries.firstOrNull { it.id == brandIconId } else null
            )
            // The missing-icon hint takes priority over both brand captions.
            Sections.Section(
                caption = if (iconMissing) "If the icon left your home screen, add it back from your app list."
                else if (brandIconId != null) "Use Repline's icon or the one ${brandLook?.brand?.appName} picked."
                else "Switch back to Repline's icon."
            ) {
                Row {
                    // Each tile has weight 1f, so one or two tiles split the row evenly. A tile is
                    // marked selected only when its id equals current, so no tile is highlighted
                    // if current matches neither option.
                    options.forEach { entry ->
                        AppIconChoiceItem(
                            entry = entry,
                            label = if (entry.id == "lime") "Repline" else "Your gym's",
                            selected = entry.id == current,
                            modifier = Modifier.weight(1f),
                            onClick = { onPick(entry.id) }
                        )
                    }
                }
            }
            // The button appears only when there is a brand look and the launcher reported that it
            // supports pinned shortcuts.
            if (brandLook != null && showLogo) {
                Sections.Section(
                    caption = "Puts ${brandLook.brand.appName}'s logo on your home screen. Tapping it opens Repline."
                ) {
                    AppComponents.TextButton(
                        text = "Add to home screen",
                        variant = AppComponents.ButtonVariant.Outline,
                        onClick = { onAddToHomeScreen(brandLook) }
                    )
                }
            }
        }
    }
}

@Composable
fun AppIconOptionRow(
    current: String,
    onClick: () -> Unit
) {
    val c = ColorSchemes.colors.current
    // An id that is not in the catalog falls back to the first catalog entry, so the row always
    // shows an icon.
    val resolved = AppIconCatalog.entries.firstOrNull { it.id == current } ?: AppIconCatalog.entries.first()
    Row(
        modifier = AppComponents.rowPress(Modifier.fillMaxWidth(), onClick)
            .padding(horizontal = 16.dp, vertical = 9.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Dimens.rowGap)
    ) {
        AppComponents.AppIconPreview(entry = resolved, sizeDp = 28)
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(1.dp)
        ) {
            Text(
                "App Icon",
                style = TypeScale.bodyLarge,
                color = c.fg
            )
            // The label follows the resolved entry, so an unknown id is labelled the same way as
            // its fallback.
            Text(
                if (resolved.id == "lime") "Repline" else "Your gym's",
                style = TypeScale.labelMedium,
                color = c.fgMuted
            )
        }
        Spacer(Modifier.size(0.dp))
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            null,
            Modifier.size(22.dp),
            tint = c.accent
        )
    }
}

@Composable
fun AppIconScreen(nav: NavHostController) {
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val current by AppIconManager.currentIcon.collectAsStateWithLifecycle()

    // The Unit key makes the check run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { AppIconManager.checkPinnedShortcut(context) }
    // This flag lives only as long as this composition, so it resets to false each time the screen
    // is opened again.
    var iconMissing by remember { mutableStateOf(false) }
    // Any failure while asking the launcher counts as "pinning not supported".
    val supportsPin = remember {
        // If getSystemService returns null, `!!` throws, and runCatching turns that into false.
        // Because the result is remembered, the launcher is asked only once per composition.
        runCatching { context.getSystemService(ShortcutManager::class.java)!!.isRequestPinShortcutSupported }
            .getOrDefault(false)
    }
    val brandLook = LocalThemeSettings.current

    AppIconPicker(
        current = current,
        brandLook = brandLook,
        iconMissing = iconMissing,
        showLogo = supportsPin,
        onBack = { nav.popBackStack() },
        onPick = { iconId ->
            if (iconId != current) {
                // Picking the icon that is already current does nothing. After a switch,
                // iconMissing becomes true, so the caption changes to the hint about adding the
                // icon back from the app list.
                AppIconManager.enableIcon(context, iconId)
                iconMissing = true
            }
        },
        onAddToHomeScreen = { AppIconManager.addBrandToHomeScreen(context, it) }
    )
}

@Composable
fun AppIconChoiceItem(
    entry: AppIconEntry,
    label: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val c = ColorSchemes.colors.current
    val shape = t.f_2.b(18)
    Column(
        modifier = AppComponents.rowPress(modifier, onClick)
            .semantics {
                // This exposes the selection state to accessibility services as well as showing it
                // visually.
                this.selected = selected
            },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Box {
            // The border is always drawn and is only transparent when the tile is not selected, so
            // the tile keeps the same size in both states.
            Box(
                modifier = Modifier
                    .border(2.dp, if (selected) c.accent else Color.Transparent, shape)
                    .padding(4.dp)
            ) {
                AppComponents.AppIconPreview(entry = entry, sizeDp = 56)
            }
            // The check badge is placed in the outer Box, which lets it sit over the bottom-end
            // corner of the bordered preview.
            if (selected) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(20.dp)
                        .clip(CircleShape)
                        .background(c.badge)
                        .border(2.dp, c.badgeRing, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        Icons.Filled.Check,
                        null,
                        Modifier.size(12.dp),
                        tint = c.accentFg
                    )
                }
            }
        }
        // Selected labels use weight W700 and the foreground colour, while others use W500 and the
        // muted colour. The label is capped at one line so the tiles stay level.
        Text(
            label,
            style = FontStyles.withFontWeight(
                TypeScale.labelMedium,
                if (selected) androidx.compose.ui.text.font.FontWeight.W700 else androidx.compose.ui.text.font.FontWeight.W500
            ),
            color = if (selected) c.fg else c.fgMuted,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}
