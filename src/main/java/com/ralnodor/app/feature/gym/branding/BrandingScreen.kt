package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.feature.gym.ui.GymLazyList
import kotlinx.coroutines.CoroutineScope
import theme.LocalAppColors
import theme.appIconEntries
import theme.hexToComposeColor

/** The branding editor's steps, as the keys of its list in the order it shows them, save last. */
@JvmField
val brandingSteps: List<String> = listOf("status", "logo", "colour", "icon", "name", "welcome", "preview", "save")

/** The colour presets the branding editor offers: the swatches of [PlateColors]. */
@JvmField
val presets: List<String> = PlateColors.palette

/**
 * Content of the branding gym screen: a lazy list with the branding sections.
 *
 * @param isNew true when creating a brand-new gym.
 */
@Composable
internal fun ColumnScope.BrandingScreen(
    context: Context,
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<PickVisualMediaRequest, Uri?>,
    rowState: MutableState<BrandEditorRow>,
    dropLogoState: MutableState<Boolean>,
    pickedState: MutableState<BrandLogo?>,
    placementState: MutableState<Placement>,
    plateState: MutableState<Plate>,
    choicesState: MutableState<BrandChoices>,
    savingState: MutableState<Boolean>,
    savedLogoState: MutableState<Bitmap?>,
    askTurnOnState: MutableState<Boolean>,
    errorState: MutableState<String?>,
    repo: GymBrandLook,
    gymName: String,
    demo: String?,
    gymId: String,
    scope: CoroutineScope,
    isNew: Boolean,
) {
    // Every state is handed down as a holder, so the sections read and write the same state the
    // caller owns; gym identity, scope and isNew pass through unchanged.
    GymLazyList(
        content = GymListBuilder(
            context, launcher, rowState, dropLogoState, pickedState, placementState, plateState,
            choicesState, savingState, savedLogoState, askTurnOnState, errorState,
            repo, gymName, demo, gymId, scope, isNew,
        ),
    )
}

/**
 * The logo part of the branding editor: the picked logo on its plate (size and plate background
 * editable), else the gym's current logo while it has one, with the buttons to choose a logo and
 * to remove the current one. [onBack] opens the image picker, [onPickLogo] marks the stored logo
 * for removal and [onEditBranding] drops a picked logo that is not saved yet. Decompiled Java
 * calls it as compiled: its eleven parameters give it two changed ints after the composer.
 */
@Composable
fun LogoSection(
    grid: GymBrandLook,
    hasLogo: Boolean,
    logo: BrandLogo?,
    placement: Placement,
    frame: Plate,
    preset: String,
    onPlacementChange: (Placement) -> Unit,
    onFrameChange: (Plate) -> Unit,
    onBack: () -> Unit,
    onPickLogo: () -> Unit,
    onEditBranding: () -> Unit,
) {
    Column(
        Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val current = grid.logo
        if (logo != null) {
            LogoCropStage(logo, placement, frame, preset, onPlacementChange, onFrameChange)
        } else if (hasLogo && current != null) {
            Image(current, contentDescription = "Logo", modifier = Modifier.size(96.dp))
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onBack) { Text(if (hasLogo) "Replace logo" else "Choose logo") }
            if (hasLogo) {
                TextButton(onClick = { onPickLogo(); onEditBranding() }) { Text("Remove logo") }
            }
        }
    }
}

/**
 * How the brand looks where members meet it: the home-screen icon, the TV board and the app's
 * opening screen, side by side.
 */
@Composable
fun PreviewSection(look: GymBrandLook) {
    val icon = appIconEntries.firstOrNull { it.id == look.brand.iconId } ?: appIconEntries.first()
    val tint = LocalAppColors.current.primary
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        SectionCard("Home screen", tint) {
            Box(Modifier.fillMaxSize().background(hexToComposeColor(icon.color)))
        }
        SectionCard("TV board", tint) {
            BoxWithConstraints(Modifier.fillMaxSize()) { MomentTileContent(look, 0)(this, currentComposer, 0) }
        }
        SectionCard("Opening the app", tint) {
            BoxWithConstraints(Modifier.fillMaxSize()) { MomentTileContent(look, 1)(this, currentComposer, 0) }
        }
    }
}

/** The hand-called form decompiled Kotlin callers use (Java calls the composable itself). */
@JvmName("PreviewSectionHandCalled")
fun PreviewSection(look: GymBrandLook, composer: Composer, changed: Int) =
    drawComposable(composer, changed) { PreviewSection(look) }

/** The branded app's billing line: [row]'s status ("On, free", "Payment failed", "On until …"). */
@Composable
fun BillingNote(row: BrandEditorRow) {
    Text(row.statusLabel, color = LocalAppColors.current.textSecondary)
}
