/*
 * Shows a full-screen dark curtain with the gym brand's logo and app name, fades it away, then
 * reports completion through onFinished. One launched effect runs the animations in order: it
 * fades the content to opaque, then fades the whole curtain to transparent. Only after both finish
 * does it mark the curtain dismissed and call onFinished. Until then the curtain consumes every
 * pointer event, so nothing beneath it gets touches. When system animations are off, the content
 * starts visible and the curtain snaps away at once.
 */
@file:JvmName("BrandLaunchKt")

package com.ralnodor.app

import android.provider.Settings
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.ui.components.BrandLogo
import theme.AppTypography
import theme.parseBrandColor
import theme.withWeight

private val curtainColor = Color(0xFF0A0A0A)

@Composable
fun BrandLaunchCurtain(look: GymBrandLook, onFinished: () -> Unit) {
    val context = LocalContext.current
    // Animations are skipped when the system animator duration scale is switched off.
    val reduceMotion = remember {
        // If reading the setting throws, the scale counts as 1.0, so animations play; remember
        // reads it only once.
        runCatching {
            Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
        }.getOrDefault(1.0f) == 0.0f
    }
    val colors = look.palette.dark
    // Under reduced motion the content starts at full alpha, because the effect never animates it
    // in that branch.
    val contentAlpha = remember { Animatable(if (reduceMotion) 1.0f else 0.0f) }
    val curtainAlpha = remember { Animatable(1.0f) }
    var dismissed by remember { mutableStateOf(false) }

    // Keyed on Unit, so the sequence runs once while the curtain stays composed; each animateTo
    // suspends, so the curtain starts fading only when the content is fully shown.
    LaunchedEffect(Unit) {
        if (reduceMotion) {
            curtainAlpha.snapTo(0.0f)
        } else {
            contentAlpha.animateTo(1.0f)
            curtainAlpha.animateTo(0.0f)
        }
        // The curtain alpha is already 0 in both branches here; flipping dismissed removes the
        // touch blocker before the caller is told.
        dismissed = true
        onFinished()
    }

    // The alpha on this layer also covers the background and every child, so fading the curtain
    // hides the logo and texts together.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .graphicsLayer { alpha = curtainAlpha.value }
            .background(curtainColor, RectangleShape)
            .then(
                if (dismissed) {
                    Modifier
                } else {
                    // Swallow touches while the curtain covers the screen.
                    Modifier.pointerInput(Unit) {
                        // The loop has no exit of its own; it is cancelled when dismissed drops
                        // pointerInput from the modifier chain.
                        awaitPointerEventScope {
                            while (true) {
                                awaitPointerEvent().changes.forEach { it.consume() }
                            }
                        }
                    }
                }
            )
            .semantics(mergeDescendants = false) { contentDescription = look.brand.appName },
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.graphicsLayer { alpha = contentAlpha.value },
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            BrandLogo(
                look = look,
                size = 112.dp,
                primaryColor = parseBrandColor(colors.primary),
                secondaryColor = parseBrandColor(colors.onPrimary),
                backgroundColor = curtainColor,
                badge = null
            )
            Text(
                text = look.brand.appName,
                modifier = Modifier.padding(horizontal = 32.dp),
                color = Color.White,
                textAlign = TextAlign.Center,
                style = AppTypography.headline.withWeight(FontWeight.SemiBold)
            )
        }
        // Content alpha multiplies the text colour's own 0.45 alpha, so the footer never gets more
        // opaque than 0.45.
        Text(
            text = "Powered by Example App",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 56.dp)
                .graphicsLayer { alpha = contentAlpha.value },
            color = Color.White.copy(alpha = 0.45f),
            style = AppTypography.caption.withWeight(FontWeight.Medium)
        )
    }
}
