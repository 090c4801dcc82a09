/*
 * MomentTileContent is a three-argument function object, and its variant field selects what it
 * emits. Variant 0 draws a dark "TV board" tile, variant 1 draws an app-opening tile, and any
 * other value renders PreviewSection as a lazy list item. Variants 0 and 1 cast p1 to
 * BoxWithConstraintsScope; the last branch casts it to LazyItemScope. Every layout level follows
 * one fixed order: build a policy, read P and n(), call a_2.d on the modifier, call a0(), then
 * m(factory) when O is true or j0() otherwise, then c_2.O for policy, locals, hash and modifier,
 * then the children, then a matching q(true). Each W(key) in this code is closed by a later
 * q(false), so adding or removing a level means keeping these pairs in step.
 */
package com.ralnodor.app.feature.gym.branding

import androidx.compose.foundation.layout.b
import androidx.compose.runtime.*
import androidx.compose.material3.O0_2
import com.ralnodor.app.backend.GymBrandLook
import com.ralnodor.app.ui.components.GymLogo
import kotlin.jvm.functions.Function3
import app.theme.AppIconCatalog
import androidx.compose.foundation.shape.CircleShape

/**
 * gym supplies the app name, the dark palette colour and the logo input; variant is read on every
 * invoke, so one instance always draws the same branch.
 */
class MomentTileContent(val gym: GymBrandLook, val variant: Int) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            // "TV board" tile: header, bars and a three-row leaderboard
            0 -> {
                val frame = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composer = p2 as androidx.compose.runtime.i
                val bitmask = (p3 as Number).toInt()
                var bitmask2 = bitmask
                // The change bit for frame is only worked out when the caller left bits 2 and 4
                // clear. For example, bitmask 0 with g(frame) true becomes 4, and with g(frame)
                // false becomes 2.
                if ((bitmask and 6) == 0) {
                    bitmask2 = bitmask2 or (if ((composer as androidx.compose.runtime.m_2).g(frame)) 4 else 2) // changed=changed or(if(composer.changed(frame))4 else 2)
                }
                // The mask 0x13 keeps bits 1, 2 and 16. For example, 18 keeps 18, so D() is
                // consulted and may lead to Q(); 20 keeps only 16, so the tile is always drawn.
                if ((bitmask2 and 0x13) != 18 || !(composer as androidx.compose.runtime.m_2).D()) {
                    val modifier = androidx.compose.ui.m_2.a
                    // The tile starts from frame.b(), gets the dark RectangleShape background, and
                    // then goes through c_2.t with 6f.
                    val tileModifier = androidx.compose.foundation.layout.c_2.t(
                        androidx.compose.foundation.d_2.g(
                            frame.b(),
                            androidx.compose.ui.graphics.Color(0xFF0B0D0A),
                            androidx.compose.ui.graphics.RectangleShape
                        ),
                        6f
                    )
                    // The same 3f feeds the column spacing, the bar and track heights, and the
                    // leaderboard's shape and c_2.t argument, so changing it rescales all of these
                    // together.
                    val gap = 3f
                    val start = androidx.compose.ui.Alignment.Start
                    // Outer column of the tile
                    val tilePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(gap), start, composer, 6
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // Each level captures its own P value before its a0(), so the compare with M()
                    // below checks against this level's key and not its parent's.
                    val tileHash = composerImpl.P
                    val tileLocals = composerImpl.n()
                    val tileMaterialized = androidx.compose.ui.a_2.d(composer, tileModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    // These setter handles are kept in locals and reused by the header, names,
                    // body and bars levels.
                    val setPolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, tilePolicy, setPolicy)
                    val setLocals = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, tileLocals, setLocals)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != tileHash) {
                        A5.c_2.y(tileHash, composerImpl, tileHash, setHash)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, tileMaterialized, setModifier)

                    // Header row: logo next to app name and audience
                    val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                    // The 4f spacing is shared by the header row and the body row.
                    val smallGap = 4f
                    // The header row passes flag 54 where the plain rows pass 6, along with
                    // vertical centering.
                    val headerPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.g(smallGap), centerVertically, composer, 54
                    )
                    val headerHash = composerImpl.P
                    val headerLocals = composerImpl.n()
                    val headerMaterialized = androidx.compose.ui.a_2.d(composer, modifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, headerPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, headerLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != headerHash) {
                        A5.c_2.y(headerHash, composerImpl, headerHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, headerMaterialized, setModifier)
                    // The logo gets 15 as its second argument here; variant 1 passes 34 for the
                    // same slot.
                    GymLogo.GymLogoImage(gym, 15, null, 0L, 0L, 0L, null, composer, 1572912, 60)

                    // The names column uses h.c instead of a gapped spacing and passes flag 0.
                    val namesPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.c, start, composer, 0
                    )
                    val namesHash = composerImpl.P
                    val namesLocals = composerImpl.n()
                    val namesMaterialized = androidx.compose.ui.a_2.d(composer, modifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, namesPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, namesLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != namesHash) {
                        A5.c_2.y(namesHash, composerImpl, namesHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, namesMaterialized, setModifier)
                    // The app name uses colour 0xFFA9B0A0 with values I(5.5) and I(6.5); the
                    // "Everyone" line below uses J(8) and J(9).
                    O0_2.b(
                        gym.brand.appName, null, androidx.compose.ui.graphics.Color(0xFFA9B0A0), l1.a_2.I(5.5), null,
                        androidx.compose.ui.text.font.FontWeight.W600, null, 0L, null, null, l1.a_2.I(6.5), 0, false, 1, 0,
                        null, null, composer, 200064, 3078, 121810
                    )
                    // W800 is shared by the "Everyone" label and the "Back squat" title.
                    val labelWeight = androidx.compose.ui.text.font.FontWeight.W800
                    O0_2.b(
                        "Everyone", null, androidx.compose.ui.graphics.Color(0xFFF4F6EF), l1.a_2.J(8), null,
                        labelWeight, null, 0L, null, null, l1.a_2.J(9), 0, false, 0, 0, null, null, composer,
                        200070, 6, 130002
                    )
                    // These two q(true) calls close the names column and then the header row,
                    // innermost first, so the title that follows lands directly in the outer
                    // column.
                    composerImpl.q(true)
                    composerImpl.q(true)

                    // The title colour comes from gym.palette.dark.primary through
                    // AppIconCatalog.colorFor; every other colour in this tile is a fixed literal.
                    O0_2.b(
                        "Back squat", null, AppIconCatalog.colorFor(gym.palette.dark.primary), l1.a_2.J(10), null,
                        labelWeight, null, 0L, null, null, l1.a_2.J(11), 0, false, 0, 0, null, null, composer,
                        199686, 6, 130002
                    )

                    // Body row: placeholder bars beside the leaderboard
                    val bodyPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.g(smallGap), androidx.compose.ui.Alignment.Top, composer, 6
                    )
                    // The body row repeats the header sequence with top alignment and the plain
                    // modifier.
                    val bodyHash = composerImpl.P
                    val bodyLocals = composerImpl.n()
                    val bodyMaterialized = androidx.compose.ui.a_2.d(composer, modifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, bodyPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, bodyLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != bodyHash) {
                        A5.c_2.y(bodyHash, composerImpl, bodyHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, bodyMaterialized, setModifier)
                    // rowScope.a(modifier, true) is applied to the bars column and the leaderboard
                    // column, and inside each rank row, so these siblings are all treated the same
                    // way in their row.
                    val rowScope = androidx.compose.foundation.layout.k0_2.a
                    val barsModifier = rowScope.a(modifier, true)
                    val barsPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(gap), start, composer, 6
                    )
                    val barsHash = composerImpl.P
                    val barsLocals = composerImpl.n()
                    val barsMaterialized = androidx.compose.ui.a_2.d(composer, barsModifier)
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, barsPolicy, setPolicy)
                    androidx.compose.runtime.c_2.O(composer, barsLocals, setLocals)
                    if (composerImpl.O || composerImpl.M() != barsHash) {
                        A5.c_2.y(barsHash, composerImpl, barsHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, barsMaterialized, setModifier)
                    // This W key wraps the bar loop and is closed by the q(false) after the loop.
                    composerImpl.W(2029234169)
                    // Three bars are drawn with widths 0.8, 0.64 and 0.72 passed to m0_2.f, each
                    // with height argument gap, colour y.c at 0.25 through y.b, and CircleShape.
                    for (fraction in listOf(0.8f, 0.64f, 0.72f)) {
                        androidx.compose.foundation.layout.l_2.a(
                            androidx.compose.foundation.d_2.g(
                                androidx.compose.foundation.layout.m0_2.h(
                                    androidx.compose.foundation.layout.m0_2.f(modifier, fraction), gap
                                ),
                                androidx.compose.ui.graphics.y.b(0.25f, androidx.compose.ui.graphics.y.c),
                                CircleShape
                            ),
                            composer,
                            0
                        )
                    }
                    // The q(false) closes the loop group first, and the q(true) then closes the
                    // bars column.
                    composerImpl.q(false)
                    composerImpl.q(true)

                    // Leaderboard column with three ranked rows
                    val listModifier = androidx.compose.foundation.layout.c_2.t(
                        androidx.compose.foundation.d_2.g(
                            rowScope.a(modifier, true),
                            androidx.compose.ui.graphics.Color(0xFF161A13),
                            t.f_2.b(gap)
                        ),
                        gap
                    )
                    val listPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(gap), start, composer, 6
                    )
                    val listHash = composerImpl.P
                    val listLocals = composerImpl.n()
                    val listMaterialized = androidx.compose.ui.a_2.d(composer, listModifier)
                    // The factory and setters are read again here instead of reusing the earlier
                    // locals; they come from the same g_2 fields.
                    val listFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(listFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, listPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, listLocals, androidx.compose.ui.node.g_2.e)
                    val listSetHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != listHash) {
                        A5.c_2.y(listHash, composerImpl, listHash, listSetHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, listMaterialized, androidx.compose.ui.node.g_2.d)
                    // This W key wraps the three rank rows and is closed by the q(false) after the
                    // loop.
                    composerImpl.W(2029250361)
                    // The loop draws exactly three rows. Rank 1 shows "1" in 0xFFF2C433, and ranks
                    // 2 and 3 show "2" and "3" in 0xFFA9B0A0.
                    for (rank in 1..3) {
                        val rankPolicy = androidx.compose.foundation.layout.h0_2.b(
                            androidx.compose.foundation.layout.h.g(gap), centerVertically, composer, 54
                        )
                        // The key is read again on every pass, so each rank row compares M()
                        // against the value captured for that row.
                        val rankHash = composerImpl.P
                        val rankLocals = composerImpl.n()
                        val rankMaterialized = androidx.compose.ui.a_2.d(composer, modifier)
                        val rankFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(rankFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, rankPolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composer, rankLocals, androidx.compose.ui.node.g_2.e)
                        val rankSetHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != rankHash) {
                            A5.c_2.y(rankHash, composerImpl, rankHash, rankSetHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, rankMaterialized, androidx.compose.ui.node.g_2.d)
                        val rankLabel = rank.toString()
                        // The first place is highlighted
                        val rankColor = if (rank == 1) androidx.compose.ui.graphics.Color(0xFFF2C433)
                        else androidx.compose.ui.graphics.Color(0xFFA9B0A0)
                        O0_2.b(
                            rankLabel, null, rankColor, l1.a_2.I(5.5), null, androidx.compose.ui.text.font.FontWeight.W800,
                            null, 0L, null, null, l1.a_2.J(6), 0, false, 0, 0, null, null, composer,
                            199680, 6, 130002
                        )
                        // Each rank's track uses y.c at 0.2, a little fainter than the 0.25 bars
                        // on the left.
                        androidx.compose.foundation.layout.l_2.a(
                            androidx.compose.foundation.d_2.g(
                                androidx.compose.foundation.layout.m0_2.h(rowScope.a(modifier, true), gap),
                                androidx.compose.ui.graphics.y.b(0.2f, androidx.compose.ui.graphics.y.c),
                                CircleShape
                            ),
                            composer,
                            0
                        )
                        // This closes the current rank row, so each pass opens and closes exactly
                        // one row.
                        composerImpl.q(true)
                    }
                    // The closing order is the loop group, then the leaderboard column, then the
                    // body row, then the outer tile column.
                    composerImpl.q(false)
                    composerImpl.q(true)
                    composerImpl.q(true)
                    composerImpl.q(true)
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }
            }
            // "Opening the app" tile: centered logo, app name and footer
            1 -> {
                // The flag handling matches variant 0: change bits are only worked out when bits 2
                // and 4 are clear, and drawing is skipped only when the masked value is 18 and D()
                // is true.
                val frame = p1 as androidx.compose.foundation.layout.BoxWithConstraintsScope
                val composer = p2 as androidx.compose.runtime.i
                val bitmask = (p3 as Number).toInt()
                var bitmask2 = bitmask
                if ((bitmask and 6) == 0) {
                    bitmask2 = bitmask2 or (if ((composer as androidx.compose.runtime.m_2).g(frame)) 4 else 2) // changed=changed or(if(composer.changed(frame))4 else 2)
                }
                if ((bitmask2 and 0x13) != 18 || !(composer as androidx.compose.runtime.m_2).D()) {
                    val modifier = androidx.compose.ui.m_2.a
                    // Unlike variant 0, this modifier applies the background directly to frame.b()
                    // and has no c_2.t step.
                    val splashModifier = androidx.compose.foundation.d_2.g(
                        frame.b(), androidx.compose.ui.graphics.y.b, androidx.compose.ui.graphics.RectangleShape
                    )
                    val centerHorizontally = androidx.compose.ui.Alignment.CenterHorizontally
                    // One centred column with h.e arrangement and flag 54 holds the logo and both
                    // texts, so a single q(true) closes it.
                    val splashPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.e, centerHorizontally, composer, 54
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val splashHash = composerImpl.P
                    val splashLocals = composerImpl.n()
                    val splashMaterialized = androidx.compose.ui.a_2.d(composer, splashModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, splashPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, splashLocals, androidx.compose.ui.node.g_2.e)
                    val setHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != splashHash) {
                        A5.c_2.y(splashHash, composerImpl, splashHash, setHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, splashMaterialized, androidx.compose.ui.node.g_2.d)
                    // The logo gets 34 as its second argument, compared with 15 in the TV tile
                    // header.
                    GymLogo.GymLogoImage(gym, 34, null, 0L, 0L, 0L, null, composer, 1572912, 60)
                    val appName = gym.brand.appName
                    val white = androidx.compose.ui.graphics.y.c
                    val nameSize = l1.a_2.J(9)
                    val nameWeight = androidx.compose.ui.text.font.FontWeight.W700
                    // The 4f value goes into the first three side arguments of c_2.x, and the
                    // fourth is 0f.
                    val padding = 4f
                    O0_2.b(
                        appName,
                        androidx.compose.foundation.layout.c_2.x(modifier, padding, padding, padding, 0f, 8),
                        white, nameSize, null, nameWeight, null, 0L, null, null, 0L, 2, false, 1, 0, null, null,
                        composer, 200064, 3120, 120784
                    )
                    // The footer colour is y.c at 0.45 through y.b, smaller at I(6.5) and lighter
                    // at W500 than the name above.
                    O0_2.b(
                        "Powered by Liftwise", null, androidx.compose.ui.graphics.y.b(0.45f, white), l1.a_2.I(6.5),
                        null, androidx.compose.ui.text.font.FontWeight.W500, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 200070, 0, 131026
                    )
                    // This pairs with the column's a0().
                    composerImpl.q(true)
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }
            }
            // Lazy list item showing the preview section
            else -> {
                // Only the cast is kept from p1; this branch draws nothing that depends on the
                // item scope.
                p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val bitmask = (p3 as Number).toInt()
                // This branch uses mask 0x11 and target 16 instead of 0x13 and 18. For example, 16
                // consults D(), while 17 masks to 17 and always draws.
                if ((bitmask and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // The final 0 is passed as PreviewSection's flag value, and gym is forwarded
                    // unchanged.
                    PreviewSection(gym, composer, 0)
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }
            }
        }
    }
}
