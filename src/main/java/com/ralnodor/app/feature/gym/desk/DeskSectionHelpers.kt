package com.ralnodor.app.feature.gym.desk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.nav.SignedWaiver
import theme.LocalAppColors

/** A placeholder block in the dimmed surface colour, the size [modifier] gives it, while a desk list loads. */
@Composable
internal fun GymUiComponents.Skeleton(modifier: Modifier = Modifier) {
    Box(modifier.clip(RoundedCornerShape(12.dp)).background(LocalAppColors.current.surfaceDim))
}

/** Opens the gym's blank waiver PDF at [path] (the one a guest signs at the desk) in the waiver viewer. */
internal fun NavController.openSignedConsentPdf(path: String, waiver: GuestWaiver) {
    navigate(SignedWaiver(path, waiver.title.ifBlank { "Waiver" }, "", blank = true))
}
