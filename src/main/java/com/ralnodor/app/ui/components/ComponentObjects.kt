package com.ralnodor.app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier

// The holders screens reach this folder's top-level functions through, as the decompiled callers
// name them.

object FistBumpAnimations {
    /** Reports the element's bounds to [anchor], the burst's origin. */
    @JvmStatic fun anchoredModifier(anchor: PendingSelection): Modifier = Modifier.anchoredModifier(anchor)
    @JvmStatic fun burstOrigin(anchor: PendingSelection): Modifier = Modifier.anchoredModifier(anchor)

    /** The full-viewport fist bump burst host. */
    @Composable @JvmStatic fun Overlay() = FistBumpBurstHost()

    /** The same host, called with the composer by hand: (composer, changed). */
    @JvmStatic fun Content(composer: Composer?, changed: Int) = drawComposable(composer!!, changed or 1) { FistBumpBurstHost() }
    @JvmStatic fun fistBumpAnimation(composer: Composer?, changed: Int) = drawComposable(composer!!, changed or 1) { FistBumpBurstHost() }
}

object WindowInsetSpacing {
    /** [content] with the bottom inset clearance kept free. */
    @Composable
    @JvmStatic
    fun ContentWithBottomInset(bottomDp: Float, content: @Composable () -> Unit) =
        ContentWithBottomInset(bottomDp, rememberComposableLambda(-808792225, true, content), currentComposer, 0)

    @JvmStatic
    fun ContentWithBottomInset(bottomDp: Float, content: ComposableLambda, composer: Composer?, changedFlags: Int) =
        com.ralnodor.app.ui.components.ContentWithBottomInset(bottomDp, content, composer, changedFlags)
}

object RefreshDefaults {
    /** How far a pull must go before it refreshes. */
    @JvmStatic @get:JvmName("getThresholdDp") val ThresholdDp: androidx.compose.ui.unit.Dp get() = com.ralnodor.app.ui.components.ThresholdDp
    /** The indicator's height while refreshing. */
    @JvmStatic @get:JvmName("getRefreshingHeightDp") val RefreshingHeightDp: androidx.compose.ui.unit.Dp get() = com.ralnodor.app.ui.components.RefreshingHeightDp

    @Composable
    @JvmStatic
    fun RefreshContainer(refreshing: Boolean, onRefresh: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) =
        PullRefreshContainer(refreshing, onRefresh, modifier, content)

    /** (refreshing, onRefresh, modifier, content, composer, changed). */
    @JvmStatic
    fun PullRefreshContainer(refreshing: Boolean, onRefresh: Any?, modifier: Modifier?, content: Any?, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed or 1) {
            com.ralnodor.app.ui.components.PullRefreshContainer(refreshing, run0(onRefresh), modifier ?: Modifier) { DrawSlot(content) }
        }

    /** (box scope, state, refreshing, composer, changed). */
    @JvmStatic
    fun RefreshLogoIndicator(scope: androidx.compose.foundation.layout.BoxScope, state: androidx.compose.material3.pulltorefresh.PullToRefreshState, refreshing: Boolean, composer: Composer?, changed: Int) =
        drawComposable(composer!!, changed or 1) { with(scope) { RefreshLogoIndicator(state, refreshing) } }
}
