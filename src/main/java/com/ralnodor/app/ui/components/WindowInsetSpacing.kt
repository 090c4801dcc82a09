/*
 * Provides content with a DelayedFlingBehavior kept in the composer's slots, whose pendingDelta is
 * set from BottomInsetDp through the current Density on every pass that runs the body.
 * ContentWithBottomInset also builds a WindowAppearanceAction that holds that fling object and a
 * boolean derived from u0_2.e(composer), and passes it to J_2.h. It then calls content through
 * c_2.a with LocalBringIntoViewSpec.a(fling).
 */
package com.ralnodor.app.ui.components

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.u0_2
import androidx.compose.foundation.layout.v0_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.platform.LocalDensity
import Y.b0

import com.ralnodor.app.feature.gym.branding.BrandingPanelLambda
import com.ralnodor.app.feature.tools.ui.WindowAppearanceAction

import java.util.WeakHashMap
import androidx.compose.ui.unit.Density

val BottomInsetDp: Float = 24f

fun ContentWithBottomInset(
    bottomDp: Float,
    content: androidx.compose.runtime.internal.ComposableLambda,
    composer: androidx.compose.runtime.i?,
    changedFlags: Int
) {
    var composer: m_2 = composer as m_2
    composer.Y(-808792224)
    var insetDp: Float = bottomDp
    // Bits 0–2 are always set to 6, and the content group at bits 3–5 gets 32 or 16 from
    // composer.i only when the caller left it zero. With 16, flags is 22, and 22 and 19 is 18, so
    // composer.D() decides.
    var flags: Int = changedFlags or 6
    if (changedFlags and 48 == 0) {
        flags = changedFlags or (if (composer.i(content)) 32 else 16) or 6
    }
    if (flags and 19 != 18 || !composer.D()) {
        val density: Density = composer.l(LocalDensity) as Density
        composer.W(895296950)
        var o: Any? = composer.M()
        val empty: Any = androidx.compose.runtime.Composer.Empty
        // The DelayedFlingBehavior is built only when composer.M() yields Composer.Empty; the
        // object obtained receives a new pendingDelta each time the body runs.
        if (o == empty) {
            o = DelayedFlingBehavior()
            composer.g0(o)
        }
        val fling: DelayedFlingBehavior = o as DelayedFlingBehavior
        composer.q(false)
        insetDp = BottomInsetDp
        fling.pendingDelta = density.b0(insetDp)
        val insetHolders: WeakHashMap<*, *> = v0_2.v
        // isKeyboardVisible is true only when the bottom value read from u0_2.e(composer) is above
        // zero, so zero gives false.
        val isKeyboardVisible: Boolean = u0_2.e(composer).c.e().bottom > 0
        composer.W(895304530)
        val visibilityChanged: Boolean = composer.h(isKeyboardVisible)
        var o2: Any? = composer.M()
        // A new WindowAppearanceAction is built on the first pass or whenever
        // composer.h(isKeyboardVisible) returns true, so the stored action is replaced only at
        // those points.
        if (visibilityChanged || o2 == empty) {
            o2 = WindowAppearanceAction(fling, isKeyboardVisible, 1)
            composer.g0(o2)
        }
        @Suppress("UNCHECKED_CAST")
        val action = o2 as () -> Unit
        composer.q(false)
        androidx.compose.runtime.J_2.h(action, composer)
        androidx.compose.runtime.c_2.a(
            androidx.compose.foundation.gestures.LocalBringIntoViewSpec.a(fling),
            content,
            composer,
            flags and 112 or 8
        )
    } else {
        composer.Q()
    }
    val scope: ScopeUpdateScope? = composer.u()
    if (scope != null) {
        scope.d = BrandingPanelLambda(insetDp, content, changedFlags, 3)
    }
}
