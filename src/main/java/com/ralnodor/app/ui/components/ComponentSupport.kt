package com.ralnodor.app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The hosting-lock card (LockBanner) on its own, with no content under it. */
@Composable
fun HostingLockNotice(lock: com.ralnodor.app.backend.GymHostingLock, gymName: String, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) =
    LockBanner(lock, gymName, modifier, null, androidx.compose.runtime.currentComposer, 0, 8)

/** A text made into a pressable button: presses only when [enabled]. */
fun androidx.compose.ui.Modifier.primaryButton(onClick: () -> Unit, enabled: Boolean = true): androidx.compose.ui.Modifier =
    pressable(onClick, enabled)

/** An icon action in a bar: the icon, its description and what it runs. */
@Composable
fun actionButton(icon: ImageVector?, contentDescription: String?, onClick: () -> Unit, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) =
    DsIconButton(icon, contentDescription, onClick, modifier)

/** A demo screen's set-up: keeps the system bars readable on the theme, like a real screen. */
@Composable
fun ScreenSetup() = AppComponents.SystemBarsEffect(androidx.compose.runtime.currentComposer, 0)

/** The element bounds a tap reported, as the social screens name it. */
typealias SelectionEntry = PendingSelection
