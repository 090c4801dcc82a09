/*
 * BrandingScreenContent is a two-argument function object that takes a composer and an integer
 * flags value. It either emits one full-width row of three section cards or, when the flags and
 * D() allow it, calls Q() and emits nothing. All three cards share the same tint. Each card's body
 * is a lambda built by f_2.c under its own fixed integer key. The first card wraps IconTileContent
 * over menuState; the other two wrap MomentTileContent over gym with variants 0 and 1. The three
 * cards are emitted after the row's a0() and before its closing q(true), so they become the row's
 * children.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.runtime.*
import com.ralnodor.app.IconTileContent
import com.ralnodor.app.backend.GymBrandLook
import kotlin.jvm.functions.Function2
import app.theme.AppIconEntry

class BrandingScreenContent(val tint: Long, val menuState: AppIconEntry, val gym: GymBrandLook) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as androidx.compose.runtime.i
        // Only the low two bits of p2 are checked. For example, p2 = 2 gives 2 and the result then
        // depends on D(), while p2 = 0 or 3 always builds the row.
        if (((p2 as Number).toInt() and 3) != 2 || !(composer as androidx.compose.runtime.m_2).D()) {
            // Full-width row holding the three section cards
            val fillWidth = androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1f)
            // The row places its children 10f apart and aligns them to the top.
            val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                androidx.compose.foundation.layout.h.g(10f), androidx.compose.ui.Alignment.Top, composer, 6
            )
            val composerImpl = composer as androidx.compose.runtime.m_2
            // The key is read before a0(), so the check below can compare it with M() after the
            // node is entered or reused.
            val hash = composerImpl.P
            val locals = composerImpl.n()
            val materialized = androidx.compose.ui.a_2.d(composer, fillWidth)
            val factory = androidx.compose.ui.node.g_2.b
            composerImpl.a0()
            if (composerImpl.O) {
                composerImpl.m(factory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
            val setHash = androidx.compose.ui.node.g_2.g
            // The hash setter runs on the O path or when M() no longer matches the key captured
            // above; otherwise it is skipped.
            if (composerImpl.O || composerImpl.M() != hash) {
                A5.c_2.y(hash, composerImpl, hash, setHash)
            }
            androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
            // Each card's lambda has its own constant key, so the three keys must stay distinct if
            // cards are added or reordered.
            val homeScreenContent = androidx.compose.runtime.internal.f_2.c(-736413496, IconTileContent(menuState, 3), composer)
            BrandingSections.SectionCard("Home screen", tint, homeScreenContent, composer, 3126)
            BrandingSections.SectionCard("TV board", tint, androidx.compose.runtime.internal.f_2.c(-44415439, MomentTileContent(gym, 0), composer), composer, 3126)
            BrandingSections.SectionCard("Opening the app", tint, androidx.compose.runtime.internal.f_2.c(1979084112, MomentTileContent(gym, 1), composer), composer, 3126)
            // This pairs with the a0() above, after all three cards.
            composerImpl.q(true)
        } else {
            (composer as androidx.compose.runtime.m_2).Q()
        }
    }
}
