/*
 * Saves the branding editor's draft. In demo mode it waits briefly and mirrors the result into
 * local state; otherwise it uploads or removes the logo, stores the choices and reloads the row
 * from the server. Both paths then clear the logo drafts, rebuild the choices from the row, and
 * either show a toast or ask to turn the badge on. Failures become a user message, and saving is
 * reset on every exit.
 */
package com.ralnodor.app.feature.gym.branding

import android.content.Context
import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.ralnodor.app.feature.gym.GymAccount
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import app.support.AppHelpers

internal suspend fun saveBranding(
    demo: String?,
    gymId: String,
    context: Context,
    picked: MutableState<BrandLogo?>,
    placement: MutableState<Placement>,
    plate: MutableState<Plate>,
    choices: MutableState<BrandChoices>,
    savedLogo: MutableState<Bitmap?>,
    dropLogo: MutableState<Boolean>,
    row: MutableState<BrandEditorRow>,
    askTurnOn: MutableState<Boolean>,
    error: MutableState<String?>,
    saving: MutableState<Boolean>,
) {
    try {
        if (demo != null) {
            // This is simulated latency only; cancellation during it skips all state changes, but
            // finally still resets saving.
            delay(500)
            // Demo: nothing is stored; the result is mirrored into local state only.
            val logo = picked.value
            val rendered = if (logo == null) null else LogoColorExtractor.renderLogo(
                logo,
                placement.value,
                PlateColors.plateColor(plate.value, logo, choices.value.color),
                512,
            )
            // A new render wins over a pending drop; with neither, the previously saved bitmap
            // stays.
            if (rendered != null) savedLogo.value = rendered
            else if (dropLogo.value) savedLogo.value = null
            val current = row.value
            row.value = current.copy(
                color = choices.value.color,
                useColor = choices.value.useColor,
                appName = choices.value.appName.trim().ifEmpty { null },
                logoPath = when {
                    rendered != null -> "demo/mark.png" // replaced
                    dropLogo.value -> null // removed
                    else -> row.value.logoPath // kept
                },
                icon = choices.value.icon,
                welcome = choices.value.welcome.trim().ifEmpty { null },
                saved = true,
            )
        } else {
            // Upload or remove the logo only when it changed: a picked source or a pending drop.
            val logo = picked.value
            val rendered = if (logo == null) null else LogoColorExtractor.renderLogo(
                logo,
                placement.value,
                PlateColors.plateColor(plate.value, logo, choices.value.color),
                512,
            )
            if (rendered != null) {
                // Compresses the 512-pixel render to PNG bytes; PNG is lossless, so the quality
                // value of 100 has no effect.
                val png = ByteArrayOutputStream().use { out ->
                    rendered.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.toByteArray()
                }
                BrandingApi.replaceLogo(gymId, png, row.value.logoPath)
                savedLogo.value = rendered
            } else if (dropLogo.value) {
                BrandingApi.removeLogo(row.value.logoPath, gymId)
                savedLogo.value = null
            }
            // Drafts are cleared before the choices are saved, so if save or load below throws,
            // the logo change already went through while the choices stay as edited.
            picked.value = null
            dropLogo.value = false

            BrandingApi.save(gymId, choices.value)
            val saved = BrandingApi.load(gymId)
            // A null reload keeps the previous row, so the choices below are rebuilt from that.
            if (saved != null) row.value = saved
            GymAccount.refreshMemberships()
        }

        // The row is now the baseline, so clear the drafts and re-derive the choices from it.
        picked.value = null
        dropLogo.value = false
        choices.value = BrandChoices.fromRow(row.value)
        if (row.value.isLive) {
            Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
        } else {
            // Not live yet: ask whether to turn the badge on.
            askTurnOn.value = true
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not reported as an error; finally still runs.
        throw e
    } catch (e: Throwable) {
        error.value = AppHelpers.userMessageFor(e)
    } finally {
        saving.value = false
    }
}
