package com.ralnodor.app.feature.gym.screens

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppIconCatalog
import app.theme.AppIconEntry
import app.theme.TypeScale
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.ui.components.AppComponents

/**
 * The launcher icon of the icon prompt: [toIcon] while nothing has changed, then, once [morphed],
 * a crossfade to [fromIcon].
 */
@Composable
internal fun MorphedIconPreview(fromIcon: AppIconEntry, toIcon: AppIconEntry, morphed: Boolean, colors: AppColors) {
    Crossfade(targetState = morphed, label = "iconMorph") { done ->
        AppComponents.AppIconPreview(if (done) fromIcon else toIcon, 56)
    }
}

/** The gym's logo as a home-screen tile in the brand colour; the app name's initial until the logo has loaded. */
@Composable
internal fun LogoSquareIcon(look: GymBrandLook) {
    val tile = AppIconCatalog.parseColor(look.brand.color)
    Box(
        Modifier.size(56.dp).clip(RoundedCornerShape(12.dp)).background(tile),
        contentAlignment = Alignment.Center,
    ) {
        val logo = look.logo
        if (logo != null) {
            Image(logo, contentDescription = look.brand.appName, modifier = Modifier.size(40.dp))
        } else {
            Text(
                look.brand.appName.take(1).uppercase(),
                style = TypeScale.titleMedium,
                color = AppIconCatalog.parseColor(AppIconCatalog.contentColourHex(look.brand.color)),
            )
        }
    }
}
