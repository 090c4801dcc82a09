package com.ralnodor.app.feature.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralnodor.app.AppContainer

/**
 * The program area's effects at the app's root, whichever tab is shown: plans and grants are
 * restored on each sign-in change, entitlement reloads on resume, and the coach plan dialogs show.
 */
@Composable
fun ProgramRoot() {
    val context = LocalContext.current
    val signedIn = AppContainer.signedIn.collectAsStateWithLifecycle()
    LaunchedEffect(signedIn.value) { restoreProgramState(context, signedIn) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    DisposableEffect(lifecycle) { attachResumeReloadObserver(lifecycle) }
    ProgramRootEffects()
}
