/*
 * Renders one of two Compose layouts from a single function object that the runtime calls with a
 * composer and a change mask. Each public constructor packs its typed arguments into the same six
 * untyped fields and sets a mode tag. invoke reads the tag back and casts each field to the type
 * that constructor stored. In mode 0 a column of agreement rows is built, each with an icon, two
 * lines of text, a chevron and a click handler bound to that agreement. In mode 1 the list is
 * either a centered message or a column holding an optional header and a workout card.
 */
package com.ralnodor.app.feature.gym.billing

import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.material3.O0_2
import com.ralnodor.app.feature.social.ui.SocialColors
import com.ralnodor.app.feature.social.ui.SocialMetrics
import com.ralnodor.app.feature.social.ui.SocialUi
import com.ralnodor.app.feature.social.ui.WorkoutPost
import composeutil.NodeHelpers
import glyphs.NavigationIcons
import icons.PlanIcons
import java.time.Instant
import java.time.ZoneId
import theme.GymPalette

/**
 * Composable content shared by two screens. Mode 0 lists membership agreements as tappable rows
 * (plan name and accepted date); mode 1 shows today's workout, or a message when none is posted.
 */
class AgreementListContent private constructor(
    val mode: Int,
    val items: List<*>,
    val subject: Any?,
    val styling: Any?,
    val detail: Any?,
    val extra: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Workout form, stored as mode 1. subject holds the workout, styling the metrics, detail the
     * optional header and extra the onOpen callback. items is passed through untouched to
     * SocialUi.WorkoutCard.
     */
    constructor(
        workout: WorkoutPost?,
        metrics: SocialMetrics,
        header: androidx.compose.runtime.internal.ComposableLambda?,
        items: List<*>,
        onOpen: () -> Unit,
    ) : this(1, items, workout, metrics, header, onOpen)

    /**
     * Agreement form, stored as mode 0. subject holds the click callback, styling the palette,
     * detail the Instant and extra the ZoneId. Every element of agreements must be a
     * MembershipAgreement, or the per-row cast in invoke throws ClassCastException.
     */
    constructor(
        agreements: List<*>,
        onAgreementClick: (MembershipAgreement) -> Unit,
        palette: GymPalette,
        now: Instant,
        zone: ZoneId,
    ) : this(0, agreements, onAgreementClick, palette, now, zone)

    /**
     * Always returns Unit. The primary constructor is private, so mode is only ever 0 or 1. Any
     * value other than 0 takes the workout branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                // changedArg must be a Number, and only its two low bits take part in the skip
                // test. For example, 2 and 6 both give 2 and may skip, while 0, 1 and 3 never do.
                val composer = composerArg as androidx.compose.runtime.i
                // Skip when nothing changed since the last composition.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val modifierBase = androidx.compose.ui.m_2.a
                    // The outer column's modifier is the base chain wrapped by
                    // BillingStyles.surface. The same modifierBase is reused below as the start of
                    // every row, icon and text modifier.
                    val listModifier = screenInsets(composer, androidx.compose.foundation.layout.m0_2.f(modifierBase, 1.0F))
                    val topArrangement = androidx.compose.foundation.layout.h.c
                    val startAlignment = androidx.compose.ui.Alignment.Start
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(topArrangement, startAlignment, composer,
                            0)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    // keyHash is captured before the node is emitted. After the setters run, it is
                    // compared with M(), and NodeHelpers.setCompositeKeyHash is called only when O
                    // is true or the two differ.
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, listModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    // Every emitted node in this file follows the same sequence: a0, then m with
                    // the factory when O is true or j0 otherwise, then the measure-policy, locals,
                    // key-hash and modifier setters. Keep that order when adding a node.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    // Keep every W paired with a later q(false) and every a0 paired with a later
                    // q(true) on each path, as the rest of invoke does. An early return or a
                    // skipped branch between a pair would leave it unmatched.
                    composerImpl.W(287146791)
                    // An empty list emits no rows, but the outer column is still created and
                    // closed.
                    items.forEachIndexed { index, element ->
                        val agreement = element as MembershipAgreement
                        composerImpl.W(287147268)
                        // Dividers go only before rows after the first. For example, three
                        // agreements give two dividers, with none above the first row or below the
                        // last.
                        if (index > 0) {
                            RowDivider(composer, 0)
                        }
                        composerImpl.q(false)
                        val rowBase = androidx.compose.foundation.layout.m0_2.f(modifierBase, 1.0F)
                        val buttonRole = androidx.compose.ui.semantics.h(0)
                        composerImpl.W(435506554)
                        // The callback is cast inside the loop, once per row. The cast checks only
                        // that subject is a one-argument function, so a callback declared for
                        // another parameter type fails only when a row is tapped.
                        val onAgreementClick = subject as (MembershipAgreement) -> Unit
                        // The non-short-circuit or runs both g calls on every pass, so the number
                        // of g calls is the same whatever the first one returns.
                        val changed = composerImpl.g(onAgreementClick) or composerImpl.g(agreement)
                        var remembered = composerImpl.M()
                        // The stored lambda is rebuilt when either g call reports a change or when
                        // the value read back equals Composer.Empty. Otherwise the
                        // previous lambda is reused.
                        if (changed || remembered === androidx.compose.runtime.Composer.Empty) {
                            // The lambda captures this row's agreement, so tapping the row at
                            // index i passes element i to onAgreementClick.
                            remembered = { onAgreementClick(agreement) }
                            composerImpl.g0(remembered)
                        }
                        val onClick = remembered as () -> Unit
                        composerImpl.q(false)
                        // The click handler built from buttonRole and onClick is applied before
                        // c_2.u with 16f and 14f, so both values wrap the clickable area.
                        val rowModifier = androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.i.c(rowBase,
                                false, null, buttonRole, onClick, 3), 16f, 14f)
                        val centerVertically = androidx.compose.ui.Alignment.CenterVertically
                        val rowPolicy = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.g(12f),
                                centerVertically, composer, 54)
                        val rowKeyHash = composerImpl.P
                        val rowLocals = composerImpl.n()
                        val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                        // rowFactory holds the same g_2.b value as nodeFactory and is reused for
                        // the text column below. The setter values are also kept in locals for
                        // reuse there.
                        val rowFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(rowFactory)
                        } else {
                            composerImpl.j0()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                        androidx.compose.runtime.c_2.O(composer, rowPolicy, setMeasurePolicy)
                        val setLocals = androidx.compose.ui.node.g_2.e
                        androidx.compose.runtime.c_2.O(composer, rowLocals, setLocals)
                        val setRowKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                            NodeHelpers.setCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setRowKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.c_2.O(composer, rowMaterialized, setModifier)
                        val rowScope = androidx.compose.foundation.layout.k0_2.a
                        val planIcon = PlanIcons.plan()
                        // The palette is cast per row, and the plan icon's tint is read from its
                        // secondaryText.
                        val palette = styling as GymPalette
                        val secondaryColor = palette.secondaryText
                        // iconSize is shared by the plan icon and the chevron, so both are given
                        // 20f.
                        val iconSize = 20f
                        androidx.compose.material3.O_2.a(432, 0, secondaryColor, composer,
                                androidx.compose.foundation.layout.m0_2.o(modifierBase, iconSize), planIcon, null)
                        // The text column's modifier comes from the row scope with true, unlike
                        // the icons, which take the fixed iconSize.
                        val textColumnModifier = rowScope.a(modifierBase, true)
                        val textColumnPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(2f),
                                startAlignment, composer, 6)
                        val textKeyHash = composerImpl.P
                        val textLocals = composerImpl.n()
                        val textMaterialized = androidx.compose.ui.a_2.d(composer, textColumnModifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(rowFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composer, textColumnPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composer, textLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != textKeyHash) {
                            NodeHelpers.setCompositeKeyHash(textKeyHash, composerImpl, textKeyHash, setRowKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composer, textMaterialized, setModifier)
                        val planName = agreement.planName
                        // The title uses textStyle with 16 and a weight from u_2.g, while the
                        // detail line below uses 13 and no weight.
                        val titleStyle = textStyle(16, androidx.compose.ui.text.font.FontWeight.W600, null, 4)
                        O0_2.b(planName, null, palette.primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, titleStyle, composer, 0, 0, 65530)
                        // Every row receives the same Instant and ZoneId captured at construction.
                        // The accepted text therefore depends only on those two values, the
                        // agreement and the constant 8.
                        val acceptedText = BillingFormatter.acceptedSince(agreement, detail as Instant, extra as ZoneId)
                        val detailStyle = textStyle(13, null, null, 6)
                        O0_2.b(acceptedText, null, palette.secondaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, null, detailStyle, composer, 0, 0, 65530)
                        // This q(true) balances the text column's a0, so the chevron that follows
                        // is a sibling of the text column inside the row.
                        composerImpl.q(true)
                        val chevron = NavigationIcons.chevron()
                        // The chevron is tinted with BillingStyles.mutedColor, not a palette
                        // field, so palette changes do not affect it.
                        androidx.compose.material3.O_2.a(432, 0, secondaryTextColor(composer), composer,
                                androidx.compose.foundation.layout.m0_2.o(modifierBase, iconSize), chevron, null)
                        // This q(true) balances the row's a0 at the end of each iteration.
                        composerImpl.q(true)
                    }
                    // These two calls balance the W and a0 opened for the outer column before the
                    // loop.
                    composerImpl.q(false)
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.i
                // Skip when nothing changed since the last composition.
                if (((changedArg as Number).toInt() and 3) == 2 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // metrics is cast before the null test because both branches use it: one for
                    // the message style, the other for the header spacing and the card.
                    val metrics = styling as SocialMetrics
                    // A null subject selects the message, and any non-null subject is treated as a
                    // workout. Each branch opens its own W with a distinct key, so switching
                    // between them does not reuse the other branch's group.
                    if (subject == null) {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(104438291)
                        // fillMax is the same m0_2.c value used by the workout column. The message
                        // box and the workout column therefore get identical outer modifiers.
                        val fillMax: Modifier = androidx.compose.foundation.layout.m0_2.c
                        val boxPolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center,
                                false)
                        val keyHash = composerImpl.P
                        val locals = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, fillMax)
                        val nodeFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, boxPolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                        val messageStyle = metrics.textStyle(2.0F, androidx.compose.ui.text.font.FontWeight.W800, 1.25F)
                        // Colors are read from SocialUi.colors at this point in composition, not
                        // stored in the instance.
                        val colors: SocialColors = SocialUi.colors(composerImpl)
                        val centered = androidx.compose.ui.text.style.h(3)
                        O0_2.b("No workout posted for today.", null, colors.content, 0L, null, null, null, 0L, null, centered,
                                0L, 0, false, 0, 0, null, messageStyle, composerImpl, 6, 0, 65018)
                        // These close the message box's a0 and then this branch's W, in that
                        // order.
                        composerImpl.q(true)
                        composerImpl.q(false)
                    } else {
                        val composerImpl = composer as androidx.compose.runtime.m_2
                        composerImpl.W(104784716)
                        val modifierBase = androidx.compose.ui.m_2.a
                        val fillMax: Modifier = androidx.compose.foundation.layout.m0_2.c
                        val columnPolicy = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.c,
                                androidx.compose.ui.Alignment.Start, composerImpl, 0)
                        val keyHash = composerImpl.P
                        val locals = composerImpl.n()
                        val materialized = androidx.compose.ui.a_2.d(composerImpl, fillMax)
                        val nodeFactory = androidx.compose.ui.node.g_2.b
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.j0()
                        }
                        val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                        androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, setMeasurePolicy)
                        val setLocals = androidx.compose.ui.node.g_2.e
                        androidx.compose.runtime.c_2.O(composerImpl, locals, setLocals)
                        val setKeyHash = androidx.compose.ui.node.g_2.g
                        if (composerImpl.O || composerImpl.M() != keyHash) {
                            NodeHelpers.setCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                        }
                        val setModifier = androidx.compose.ui.node.g_2.d
                        androidx.compose.runtime.c_2.O(composerImpl, materialized, setModifier)
                        composerImpl.W(939930930)
                        val topStart = androidx.compose.ui.Alignment.TopStart
                        // The nullable cast accepts a null detail, which skips the header box
                        // entirely.
                        val header = detail as androidx.compose.runtime.internal.ComposableLambda?
                        if (header != null) {
                            // Only the fourth value is non-zero: metrics.unit times 1.0. For
                            // example, a unit of 8 gives 8.0, and the other three values stay 0.
                            val headerModifier = androidx.compose.foundation.layout.c_2.x(modifierBase, 0.0F, 0.0F,
                                    0.0F, metrics.unit * 1.0F, 7)
                            val headerPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                            val headerKeyHash = composerImpl.P
                            val headerLocals = composerImpl.n()
                            val headerMaterialized = androidx.compose.ui.a_2.d(composerImpl, headerModifier)
                            composerImpl.a0()
                            if (composerImpl.O) {
                                composerImpl.m(nodeFactory)
                            } else {
                                composerImpl.j0()
                            }
                            androidx.compose.runtime.c_2.O(composerImpl, headerPolicy, setMeasurePolicy)
                            androidx.compose.runtime.c_2.O(composerImpl, headerLocals, setLocals)
                            if (composerImpl.O || composerImpl.M() != headerKeyHash) {
                                NodeHelpers.setCompositeKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash)
                            }
                            androidx.compose.runtime.c_2.O(composerImpl, headerMaterialized, setModifier)
                            // The header receives this composer and a change mask of 0, inside its
                            // own box, before q(true) balances the box's a0.
                            header.invoke(composerImpl, 0)
                            composerImpl.q(true)
                        }
                        // This q(false) runs whether or not a header was shown, balancing the W
                        // opened just before the header check.
                        composerImpl.q(false)
                        val boardModifier = androidx.compose.foundation.layout.m0_2.f(androidx.compose.foundation.layout.columnWeight(modifierBase,
                                1.0F), 1.0F)
                        val boardPolicy = androidx.compose.foundation.layout.l_2.e(topStart, false)
                        val boardKeyHash = composerImpl.P
                        val boardLocals = composerImpl.n()
                        val boardMaterialized = androidx.compose.ui.a_2.d(composerImpl, boardModifier)
                        composerImpl.a0()
                        if (composerImpl.O) {
                            composerImpl.m(nodeFactory)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, boardPolicy, setMeasurePolicy)
                        androidx.compose.runtime.c_2.O(composerImpl, boardLocals, setLocals)
                        if (composerImpl.O || composerImpl.M() != boardKeyHash) {
                            NodeHelpers.setCompositeKeyHash(boardKeyHash, composerImpl, boardKeyHash, setKeyHash)
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, boardMaterialized, setModifier)
                        // Content color at 22% alpha.
                        val tint = androidx.compose.ui.graphics.y.b(0.22F, SocialUi.colors(composerImpl).content)
                        val tintColor = androidx.compose.ui.graphics.y(tint)
                        // subject is non-null on this branch, but the cast still throws if it is
                        // not a WorkoutPost.
                        val workout = subject as WorkoutPost
                        // The cast checks only that extra is a zero-argument function. It is
                        // handed to the card without being called here.
                        val onOpen = extra as () -> Unit
                        // The card receives the tinted color, the workout, the untouched items
                        // list and onOpen. This class never reads items in this mode.
                        SocialUi.WorkoutCard(items, metrics, workout, onOpen, tintColor, composerImpl, 0, 0)
                        // Keep this call last in the workout branch: everything this branch emits
                        // must come before it.
                        androidx.compose.foundation.layout.e0_2.x(composerImpl, true, true, false)
                    }
                }
                // Both the skipped path and the rendered paths reach this same Unit result.
                return Unit
            }
        }
    }
}
