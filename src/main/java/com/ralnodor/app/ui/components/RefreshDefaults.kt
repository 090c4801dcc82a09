/*
 * Wraps content in a Material 3 pull-to-refresh box whose indicator is the themed app logo.
 * PullRefreshContainer owns the pull state and passes it, with the refreshing flag, to
 * RefreshLogoIndicator. That composable computes a pulse fraction and hands every per-frame
 * transform to a RefreshLayerBlock used as the graphicsLayer block. The dp constants here are also
 * read by that block.
 */
package com.ralnodor.app.ui.components

import android.provider.Settings
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.util2.AppUtils
import app.theme.ColorSchemes

// Pull distance that a distance fraction of 1 stands for.
internal val ThresholdDp = 72.dp
// Height of the indicator area while refreshing.
internal val RefreshingHeightDp = 96.dp
// Size of the logo indicator.
internal val IndicatorSizeDp = 54.dp

@Composable
fun PullRefreshContainer(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier, content: @Composable () -> Unit) {
    // One state object drives both the box and the indicator, so the logo always reads the live
    // pull distance.
    val state = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        indicator = { RefreshLogoIndicator(state, refreshing) },
        content = { content() },
    )
}

@Composable
fun BoxScope.RefreshLogoIndicator(state: PullToRefreshState, refreshing: Boolean) {
    // Animations count as off when the system animator duration scale is 0.
    val context = LocalContext.current
    // With no keys, the setting is read once while the indicator stays in composition.
    val reduceMotion = remember {
        // Any failure reading the setting falls back to 1, which counts as animations on.
        runCatching {
            Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1f)
        }.getOrDefault(1f) == 0f
    }
    // The infinite transition exists only while refreshing with motion on. Otherwise the fraction
    // is 0, which while refreshing gives the fixed pose of scaleX 0.98 and scaleY 1.04.
    val fraction = if (refreshing && !reduceMotion) {
        val transition = rememberInfiniteTransition(label = "logo")
        // Goes from 0 to 1 in 360 ms and back again, so one full pulse takes 720 ms.
        val idleDip by transition.animateFloat(
            0f,
            1f,
            infiniteRepeatable(tween(360), RepeatMode.Reverse),
            label = "dip",
        )
        idleDip
    } else {
        0f
    }

    // Tint the logo with the theme color.
    val colorFilter = ColorFilter.tint(ColorSchemes.localColorScheme.current.accent)
    val density = LocalDensity.current
    Image(
        painter = AppUtils.themedPainter(IconResources.defaultIconRes),
        contentDescription = null,
        modifier = Modifier
            .align(Alignment.TopCenter)
            .size(IndicatorSizeDp)
            .then(if (refreshing) Modifier.semantics { invisibleToUser() } else Modifier)
            .graphicsLayer(
                remember(state, refreshing, density, fraction) {
                    // reduceMotion arrives as isSettled, which stops the block from stretching or
                    // lifting the logo. A new block is built each time the fraction changes, that
                    // is, on every pulse frame.
                    RefreshLayerBlock(state, refreshing, density, reduceMotion, fraction)
                },
            ),
        colorFilter = colorFilter,
    )
}
