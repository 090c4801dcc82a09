package com.ralnodor.app.feature.gym

import android.graphics.Bitmap
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.support.AppHelpers
import com.ralnodor.app.backend.GymBrands
import com.ralnodor.app.feature.gym.branding.BrandChoices
import com.ralnodor.app.feature.gym.branding.BrandEditorRow
import com.ralnodor.app.feature.gym.branding.BrandingApi
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * The gym branding destination for the gym its route names: the owner's editor row, its logo,
 * colour, app name, icon and welcome text, saved through [BrandingApi] and then applied to the
 * app's look through [GymBrands]. A route with a demo value edits a local row and stores nothing.
 */
@Composable
internal fun GymBrandingScreen(nav: NavHostController) {
    // The entry this destination draws for (during a transition the controller's current entry
    // may already be another one).
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: nav.currentBackStackEntry
    val route = remember(entry) { entry?.toRoute<GymBrandingRoute>() } ?: return
    val gymId = route.gymId
    val demo = route.demo
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val row: MutableState<BrandEditorRow?> = remember { mutableStateOf(null) }
    val logo: MutableState<Bitmap?> = remember { mutableStateOf(null) }
    val choices: MutableState<BrandChoices?> = remember { mutableStateOf(null) }
    val error: MutableState<String?> = remember { mutableStateOf(null) }
    val saving = remember { mutableStateOf(false) }

    LaunchedEffect(gymId, demo) {
        try {
            val loaded = if (demo != null) BrandEditorRow(gymName = "Northside Strength") else BrandingApi.load(gymId)
            if (loaded == null) {
                // No branding row could be read: the caller is not the gym's owner.
                error.value = "Only the gym\u2019s owner can change its branding."
            } else {
                row.value = loaded
                choices.value = BrandChoices.fromRow(loaded)
                logo.value = loaded.logoPath?.takeIf { demo == null }?.let { BrandingApi.logo(it) }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            error.value = AppHelpers.userMessageFor(e)
        }
    }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text(row.value?.gymName ?: "Branding", Modifier.weight(1f).padding(top = 12.dp))
            val draft = choices.value
            TextButton(
                enabled = draft != null && !saving.value,
                onClick = {
                    if (draft != null) {
                        saving.value = true
                        scope.launch {
                            try {
                                if (demo == null) {
                                    BrandingApi.save(gymId, draft)
                                    // Reloaded so the row matches what was stored; a null read keeps the previous row.
                                    BrandingApi.load(gymId)?.let { row.value = it }
                                    GymBrands.refresh(gymId)
                                }
                                row.value?.let { choices.value = BrandChoices.fromRow(it) }
                                error.value = null
                                Toast.makeText(context, "Saved", Toast.LENGTH_SHORT).show()
                            } catch (e: CancellationException) {
                                throw e
                            } catch (e: Throwable) {
                                error.value = AppHelpers.userMessageFor(e)
                            } finally {
                                saving.value = false
                            }
                        }
                    }
                },
            ) { Text("Save") }
        }
        error.value?.let { Text(it, Modifier.padding(16.dp)) }
        val current = row.value
        val draft = choices.value
        if (current == null || draft == null) {
            if (error.value == null) CircularProgressIndicator(Modifier.padding(24.dp))
            return@Column
        }
        Text(current.statusLabel, Modifier.padding(horizontal = 16.dp))
        logo.value?.let {
            Image(it.asImageBitmap(), contentDescription = "Logo", modifier = Modifier.padding(16.dp).size(96.dp))
        }
        OutlinedTextField(
            value = draft.appName,
            onValueChange = { choices.value = draft.copy(appName = it) },
            label = { Text("App name") },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        OutlinedTextField(
            value = draft.color,
            onValueChange = { choices.value = draft.copy(color = it) },
            label = { Text("Colour") },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            Text("Use the colour in the app", Modifier.weight(1f))
            Switch(checked = draft.useColor, onCheckedChange = { choices.value = draft.copy(useColor = it) })
        }
        OutlinedTextField(
            value = draft.welcome,
            onValueChange = { choices.value = draft.copy(welcome = it) },
            label = { Text("Welcome") },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        )
    }
}
