package com.ralnodor.app.feature.gym

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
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
import com.ralnodor.app.backend.GymBrand
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.feature.gym.branding.BrandChoices
import com.ralnodor.app.feature.gym.branding.BrandLogo
import com.ralnodor.app.feature.gym.branding.BrandingEvents
import com.ralnodor.app.feature.gym.branding.BrandingScreen
import com.ralnodor.app.feature.gym.branding.Failed
import com.ralnodor.app.feature.gym.branding.LogoPickHandler
import com.ralnodor.app.feature.gym.branding.Placement
import com.ralnodor.app.feature.gym.branding.Plate
import com.ralnodor.app.feature.gym.branding.Ready
import com.ralnodor.app.feature.gym.branding.loadBrandingScreen

/**
 * The gym branding destination for the gym its route names: the first commit's branding editor
 * ([BrandingScreen]: status, logo, colour, app icon, name, welcome, previews and save) over the
 * owner's editor row, loaded through [loadBrandingScreen]. A route with a demo value edits a
 * local row and stores nothing.
 */
@Composable
internal fun GymBrandingScreen(nav: NavHostController) {
    // The entry this destination draws for (during a transition the controller's current entry
    // may already be another one).
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: nav.currentBackStackEntry
    val route = remember(entry) { entry?.toRoute<GymBrandingRoute>() } ?: return
    val gymId = route.gymId
    val demo = route.demo
    val load: MutableState<BrandingEvents?> = remember { mutableStateOf(null) }
    LaunchedEffect(gymId, demo) { loadBrandingScreen(demo, gymId, load) }

    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp)) {
            TextButton(onClick = { nav.popBackStack() }) { Text("Back") }
            Text((load.value as? Ready)?.row?.gymName ?: "Branding", Modifier.weight(1f).padding(top = 12.dp))
        }
        when (val loaded = load.value) {
            is Ready -> BrandingEditor(loaded, gymId, demo)
            is Failed -> Text(loaded.message, Modifier.padding(16.dp))
            else -> CircularProgressIndicator(Modifier.padding(24.dp))
        }
    }
}

/** The editor's states over the loaded [ready] row, handed to the first commit's [BrandingScreen]. */
@Composable
private fun ColumnScope.BrandingEditor(ready: Ready, gymId: String, demo: String?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val row = remember(ready) { mutableStateOf(ready.row) }
    val dropLogo = remember(ready) { mutableStateOf(false) }
    val picked = remember(ready) { mutableStateOf<BrandLogo?>(null) }
    val placement = remember(ready) { mutableStateOf(Placement()) }
    val plate = remember(ready) { mutableStateOf(Plate.Auto) }
    val choices = remember(ready) { mutableStateOf(BrandChoices.fromRow(ready.row)) }
    val saving = remember(ready) { mutableStateOf(false) }
    val savedLogo = remember(ready) { mutableStateOf(ready.logo) }
    val askTurnOn = remember(ready) { mutableStateOf(false) }
    val error = remember(ready) { mutableStateOf<String?>(null) }
    // A picked image becomes the logo draft (LogoPickHandler); a file that won't open says so in error.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        LogoPickHandler(scope, context, error, picked, placement, plate, dropLogo),
    )
    // The look the logo section shows: the row's brand with its saved logo.
    val current = row.value
    val look = GymBrandLook(
        GymBrand(gymId, current.color, current.useColor, current.appName.orEmpty(), current.logoPath, current.icon, current.welcome),
        logo = savedLogo.value?.asImageBitmap(),
    )
    error.value?.let { Text(it, Modifier.padding(horizontal = 16.dp)) }
    BrandingScreen(
        context, launcher, row, dropLogo, picked, placement, plate, choices, saving, savedLogo, askTurnOn, error,
        look, current.gymName, demo, gymId, scope, true,
    )
}
