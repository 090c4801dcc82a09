package com.ralnodor.app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** A named symbol's icon, built once per name. */
@Composable
internal fun rememberVectorIcon(name: String): ImageVector = rememberSymbolVector(name)

/** The hosting-lock card (LockBanner) on its own, with no content under it. */
@Composable
fun HostingLockNotice(lock: com.ralnodor.app.backend.GymHostingLock, gymName: String, modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier) =
    LockBanner(lock, gymName, modifier, null, androidx.compose.runtime.currentComposer, 0, 8)
