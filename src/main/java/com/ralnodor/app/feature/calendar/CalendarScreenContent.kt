/*
 * Supplies fixed UI content for many small screen pieces through one function object, where
 * [sectionIndex] picks which branch of invoke runs. Each branch reads a scope, a composer and an
 * integer flag word from its three untyped arguments. Most branches emit fixed text and icons
 * colored from [palette], and several first set up a node by hand and then emit children into it.
 * Branches 6, 8, 10, 12, 14, 16 and 25 build a fresh CalendarScreenContent with the same palette
 * and a lower index and pass it to InfoCard or ListRow, so one instance's invoke leads to
 * another's. Instances share nothing but the immutable palette reference, and every branch returns
 * Unit.
 */
package com.ralnodor.app.feature.calendar

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import calendaricons.IconCache
import charticons.ChartIcons
import com.ralnodor.app.feature.gym.screens.IconTitleRow
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.social.ui.SocialComponents
import com.ralnodor.app.ui.components.AppComponents
import icons.AppIcons
import icons.CoreIcons
import icons.GroupIcons
import layoutsupport.NodeUpdaters
import app.theme.AppColors
import app.theme.Dimens
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Content lambdas for several screens, chosen by [sectionIndex].
 *
 * [palette] supplies the theme colors used by the emitted UI.
 */
class CalendarScreenContent(
    @JvmField val palette: AppColors,
    @JvmField val sectionIndex: Int,
) : (Any?, Any?, Any?) -> Any {

    /**
     * Emits the Calendar title header followed by a bold "All Workouts" line inside a node it sets
     * up itself. invoke reaches it only when sectionIndex is 0, and it expects p1 to be a
     * LazyItemScope, p2 the composer and p3 a Number holding the flag word.
     */
    private fun renderCalendarHeaderItem(p1: Any?, p2: Any?, p3: Any?): Any {
        val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
        val composer = p2 as androidx.compose.runtime.i
        // p3 must be a Number, and a null or non-numeric value makes this cast throw before
        // anything is emitted. The test below masks with 0x11 (17) and requires exactly 16, so bit
        // 16 must be set and bit 1 clear. For example, changed = 16 gives 16 and takes the skip
        // path, but only when D() also returns true. changed = 17 gives 17 and changed = 0 gives
        // 0, and both of those always render.
        val changed = (p3 as Number).toInt()
        // Skip when no input changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // Only two of the float slots get non-zero values, Dimens.topInset and
            // Dimens.bottomInset, and the other two are 0.0f. The chain starts from m_2.a because
            // this method does not see invoke's baseModifier local.
            val layoutModifier = androidx.compose.foundation.layout.c_2.x(
                androidx.compose.ui.m_2.a,
                0.0f, Dimens.topInset, 0.0f, Dimens.bottomInset, 5
            )
            // Built before the node is started because the resulting object is handed over later
            // in the first c_2.O call. The h.g value is 6f here, against 4f in case 5, 8f in cases
            // 7 and 11, 12f in cases 9 and 15, and Dimens.gap in case 22.
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.g(6f),
                androidx.compose.ui.Alignment.Start, composer, 6
            )
            val composerImpl = composer as androidx.compose.runtime.m_2
            // Read from P before a0() runs, so the comparison with M() further down uses the value
            // from before this node began.
            val compoundKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            // Both the locals from n() and the modifier from a_2.d are computed before a0(). They
            // are applied afterwards in a fixed order: measure policy, then locals, then modifier.
            val materializedModifier = androidx.compose.ui.a_2.d(composer, layoutModifier)
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // Start the layout node, then apply its measure policy, locals and modifier.
            composerImpl.a0()
            // m receives nodeFactory only when O is true; on the other path j0() is called
            // instead, and the factory goes unused.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.j0()
            }
            // Each c_2.O call pairs one value with a different g_2 member: the measure policy with
            // f, the locals with e, and the modifier with d. The same pairing and order recur in
            // every hand-built node in this class, so a change here should be mirrored in the
            // other branches.
            androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
            // The composite key hash is updated when O is true or when M() returns something other
            // than the value captured from P. The captured hash is passed twice, first and third,
            // with the composer and g_2.g in between.
            if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                NodeUpdaters.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
            // TitleHeader receives the literal "Calendar" and the composer, and the two leading 6
            // values, 0L and null are passed unchanged from this call site.
            AppComponents.TitleHeader(6, 6, 0L, composer, null, "Calendar")
            // displayMedium at FontWeight.W800 is the heaviest text style used anywhere in this
            // class, and it is drawn in palette.text.
            val style = FontStyles.withFontWeight(TypeScale.displayMedium, androidx.compose.ui.text.font.FontWeight.W800)
            // The final 65530 is 0xFFFA, whose only clear bits are 0 and 2. Those match the two
            // non-default arguments here, the string at position 0 and the color at position 2.
            // Calls that also pass a modifier or an alignment end with a lower mask.
            androidx.compose.material3.O0_2.b(
                "All Workouts", null, palette.text, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
            )
            // q(true) is the last call in the render path and pairs with the a0() above. Each
            // hand-built node in this class keeps its children between those two calls, and the
            // calls stay in matched pairs.
            composerImpl.q(true)
        }
        // Unit is returned on both the skip path and the render path, which satisfies the Any
        // return type of the function interface.
        return Unit
    }

    /**
     * Shows the muted empty-calendar hint in bodySmall. invoke calls it directly for index 24, and
     * case 25 also nests an index-24 instance inside ListRow. Because p1 is cast to RowScope,
     * ListRow has to invoke that content with a RowScope.
     */
    private fun renderNoWorkoutsRow(p1: Any?, p2: Any?, p3: Any?): Any {
        val rowScope = p1 as androidx.compose.foundation.layout.RowScope
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        // Uses the same 0x11 test as the header method: 16 can skip, while 0 or 17 always render.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            val style = TypeScale.bodySmall
            // There is no modifier here, so the masks stay at 6 and 65530. The text color is
            // palette.muted rather than palette.text.
            androidx.compose.material3.O0_2.b(
                "No workouts on your calendar yet. Build one on the Calendar tab, then send it from here.",
                null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                composer, 6, 0, 65530
            )
        }
        return Unit
    }

    /**
     * Handles index 25 by wrapping an index-24 instance in a ListRow. p1 must be a ColumnScope or
     * the cast throws.
     */
    private fun renderCalendarEmptySection(p1: Any?, p2: Any?, p3: Any?): Any {
        val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // ListRow gets null, null and 0.0f for its first three parameters and the nested
            // content fourth. The trailing 7 sets bits 0, 1 and 2, the same three positions that
            // were left at those values. The new instance carries the same palette, so the nested
            // hint uses the same colors as its container.
            SocialComponents.ListRow(
                null, null, 0.0f,
                androidx.compose.runtime.internal.f_2.c(1216673155, CalendarScreenContent(palette, 24), composer),
                composer, 3072, 7
            )
        }
        return Unit
    }

    /**
     * Handles index 26 with a single muted bodyLarge line for a group with no members. p1 must be
     * a RowScope.
     */
    private fun renderNobodyInGroupRow(p1: Any?, p2: Any?, p3: Any?): Any {
        val rowScope = p1 as androidx.compose.foundation.layout.RowScope
        val composer = p2 as androidx.compose.runtime.i
        val changed = (p3 as Number).toInt()
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // bodyLarge here, against bodySmall for the index-24 hint, with the same 6 and 65530
            // masks because only the text and color are passed.
            val style = TypeScale.bodyLarge
            androidx.compose.material3.O0_2.b(
                "Nobody is in this group yet.", null, palette.muted, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
            )
        }
        return Unit
    }

    /**
     * Dispatches on [sectionIndex]. Indexes 0, 24, 25 and 26 go to the private methods, 1 to 23
     * are handled inline, and any other value, negative or above 26, falls to the else row. p1 is
     * cast per branch: to LazyItemScope for 0, 2 to 4 and the even container cases 6 to 16; to
     * ColumnScope for 5, 7, 9, 11, 13, 15, 22 and 25; and to RowScope for the rest.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // CenterVertically is used only by the two h0_2.b nodes in cases 7 and 11, and Start by
        // the q_2.a nodes in cases 5, 9, 15 and 22.
        val rowAlignment = androidx.compose.ui.Alignment.CenterVertically
        val columnAlignment = androidx.compose.ui.Alignment.Start
        // Every modifier chain built inline starts from this value.
        val baseModifier = androidx.compose.ui.m_2.a
        // Read once into a local, and every container branch builds its nested instance with this
        // same palette reference.
        val palette = this.palette
        return when (sectionIndex) {
            0 -> renderCalendarHeaderItem(p1, p2, p3)
            // Case 1 is a lone calendar icon tinted palette.muted.
            1 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val icon = IconCache.calendar()
                    // The icon call always takes 432, 0, the tint, the composer, a modifier, the
                    // icon and a trailing null, in that order, wherever it appears in this class.
                    // Here m0_2.o gets 12f, the smallest icon value in the class, against 18f, 20f
                    // and 22f elsewhere.
                    androidx.compose.material3.O_2.a(
                        432, 0, palette.muted, composer,
                        androidx.compose.foundation.layout.m0_2.o(baseModifier, 12f), icon, null
                    )
                }
                Unit
            }
            // Cases 2, 3 and 4 share one shape: a muted paragraph with a c_2.u(baseModifier, 20f,
            // 8f) modifier. They differ only in their text and style, bodySmall here and
            // labelLarge in cases 3 and 4.
            2 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val style = TypeScale.bodySmall
                    val color = palette.muted
                    // A modifier is passed at position 1 as well, so the final mask is 65528
                    // (0xFFF8) rather than 65530, which clears bit 1 as well. The composer flag is
                    // 54 instead of 6.
                    androidx.compose.material3.O0_2.b(
                        "This makes a file of the payments, sales and refunds in these days. You load it into your accounting program. It leaves out failed payments and bank payments still on their way.",
                        androidx.compose.foundation.layout.c_2.u(baseModifier, 20f, 8f), color, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528
                    )
                }
                Unit
            }
            3 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val style = TypeScale.labelLarge
                    val color = palette.muted
                    // Same call shape and masks as case 2, with labelLarge.
                    androidx.compose.material3.O0_2.b(
                        "Add or change contracts on ironlog.example. A contract here only keeps the start and end dates. A member can still cancel.",
                        androidx.compose.foundation.layout.c_2.u(baseModifier, 20f, 8f), color, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528
                    )
                }
                Unit
            }
            4 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val style = TypeScale.labelLarge
                    val color = palette.muted
                    // Same call shape and masks as cases 2 and 3, with labelLarge.
                    androidx.compose.material3.O0_2.b(
                        "Stripe takes its card fees out of the money it pays you. Those fees aren\u2019t shown here.",
                        androidx.compose.foundation.layout.c_2.u(baseModifier, 20f, 8f), color, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528
                    )
                }
                Unit
            }
            // Content for the card built in case 6. Because p1 is cast to ColumnScope, InfoCard
            // must invoke its content with that scope type.
            5 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // m0_2.f with 1.0f is applied to baseModifier before c_2.s adds
                    // GymUiComponents.contentPadding, and swapping the two calls would change the
                    // order of the chain. Case 17 uses the same m0_2.f(baseModifier, 1.0f) call on
                    // its text.
                    val layoutModifier = androidx.compose.foundation.layout.c_2.s(
                        androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f),
                        GymUiComponents.contentPadding
                    )
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(4f),
                        columnAlignment, composer, 6
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, layoutModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Same a0, node choice, c_2.O and key-hash sequence as in the header method,
                    // ended by q(true) after the two texts.
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                        NodeUpdaters.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    // The title, in bodyLarge W600 and palette.text, comes first, followed by the
                    // muted labelLarge line. Both use the 6 and 65530 masks because neither passes
                    // a modifier.
                    val titleStyle = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "No payments in these dates", null, palette.text, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530
                    )
                    val bodyStyle = TypeScale.labelLarge
                    androidx.compose.material3.O0_2.b(
                        "Payments members make through member billing show up here.",
                        null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 6, 0, 65530
                    )
                    composerImpl.q(true)
                }
                Unit
            }
            // Wraps the index-5 content in an InfoCard.
            6 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // InfoCard gets nulls and 0L for its first six parameters and the nested
                    // content seventh. The trailing 63 sets bits 0 through 5, matching those six
                    // positions. Cases 10, 12, 14 and 16 repeat this call with different nested
                    // indexes.
                    GymUiComponents.InfoCard(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(1859677857, CalendarScreenContent(palette, 5), composer),
                        composer, 1572864, 63
                    )
                }
                Unit
            }
            // Content for case 8's card: a CoreIcons.done icon followed by the "Nothing waiting"
            // label. p1 is cast to ColumnScope even though the node is built with h0_2.b.
            7 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val layoutModifier = androidx.compose.foundation.layout.c_2.s(
                        baseModifier,
                        GymUiComponents.contentPadding
                    )
                    // Uses h0_2.b with 8f, rowAlignment and a composer flag of 54, where the q_2.a
                    // nodes use columnAlignment and 6.
                    val measurePolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.g(8f),
                        rowAlignment, composer, 54
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, layoutModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                        NodeUpdaters.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    val icon = CoreIcons.done()
                    // Tinted palette.primary at 18f, the same pairing as the check icon in case
                    // 11.
                    androidx.compose.material3.O_2.a(
                        432, 0, palette.primary, composer,
                        androidx.compose.foundation.layout.m0_2.o(baseModifier, 18f), icon, null
                    )
                    val style = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "Nothing waiting", null, palette.text, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
                    )
                    composerImpl.q(true)
                }
                Unit
            }
            // Wraps the index-7 content in an InfoCard that also carries a message.
            8 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Unlike the other InfoCard calls, this one passes a message string third. Its
                    // mask is 59, which is 63 with bit 2 cleared, the bit for that third position.
                    // The first flag also rises from 1572864 to 1573248, a difference of 384.
                    GymUiComponents.InfoCard(
                        null, null,
                        "When a coach writes an announcement, it shows up here for you to approve.", null, 0L,
                        null, androidx.compose.runtime.internal.f_2.c(1256666911, CalendarScreenContent(palette, 7), composer),
                        composer, 1573248, 59
                    )
                }
                Unit
            }
            // Content for case 10's card: a titled list of three IconTitleRow entries.
            9 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Cases 9 and 15 open with the same c_2.u(baseModifier, 20f, 14f) modifier and
                    // h.g(12f) setup and differ only in their children.
                    val layoutModifier = androidx.compose.foundation.layout.c_2.u(baseModifier, 20f, 14f)
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(12f),
                        columnAlignment, composer, 6
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, layoutModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                        NodeUpdaters.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    val style = TypeScale.titleMedium
                    // The titleMedium title in palette.text is emitted first, ahead of the three
                    // rows.
                    androidx.compose.material3.O0_2.b(
                        "Your Ironlog account", null, palette.text, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
                    )
                    // The three IconTitleRow entries are emitted in a fixed order, each through
                    // drawComposable with 432 and a lambda. Each entry takes an icon, a title and
                    // a description, and reordering these calls reorders them on screen.
                    androidx.compose.runtime.drawComposable(composer, 432) { IconTitleRow(
                        ChartIcons.chart(), "Track your PRs",
                        "Lifts, sprints, jumps and WODs, charted.") }
                    androidx.compose.runtime.drawComposable(composer, 432) { IconTitleRow(
                        GroupIcons.join(), "Join your gym",
                        "Waivers, announcements and workouts.") }
                    androidx.compose.runtime.drawComposable(composer, 432) { IconTitleRow(
                        GroupIcons.create(), "Create your gym",
                        "Own a gym or train clients? Manage members, and unlock the lifting tools for all of them.") }
                    composerImpl.q(true)
                }
                Unit
            }
            // Wraps the index-9 content in an InfoCard with the same 1572864 and 63 masks as case
            // 6.
            10 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    GymUiComponents.InfoCard(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(502499188, CalendarScreenContent(palette, 9), composer),
                        composer, 1572864, 63
                    )
                }
                Unit
            }
            // Content for case 12's card. It has the same node shape as case 7, with
            // AppIcons.check and "Everyone is marked" in place of CoreIcons.done and "Nothing
            // waiting".
            11 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val layoutModifier = androidx.compose.foundation.layout.c_2.s(
                        baseModifier,
                        GymUiComponents.contentPadding
                    )
                    val measurePolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.g(8f),
                        rowAlignment, composer, 54
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, layoutModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                        NodeUpdaters.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    val icon = AppIcons.check()
                    androidx.compose.material3.O_2.a(
                        432, 0, palette.primary, composer,
                        androidx.compose.foundation.layout.m0_2.o(baseModifier, 18f), icon, null
                    )
                    val style = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "Everyone is marked", null, palette.text, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
                    )
                    composerImpl.q(true)
                }
                Unit
            }
            // Wraps the index-11 content in an InfoCard.
            12 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    GymUiComponents.InfoCard(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(568894157, CalendarScreenContent(palette, 11), composer),
                        composer, 1572864, 63
                    )
                }
                Unit
            }
            // Content for case 14's card: a single muted labelLarge line with no node of its own.
            13 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val style = TypeScale.labelLarge
                    val color = palette.muted
                    // contentPadding is applied through c_2.s directly on the text's modifier.
                    // Because a modifier is passed, the masks are 54 and 65528, as in cases 2 to
                    // 4.
                    androidx.compose.material3.O0_2.b(
                        "Nothing yet. Workouts from your coach show up here.",
                        androidx.compose.foundation.layout.c_2.s(baseModifier, GymUiComponents.contentPadding), color,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 54, 0, 65528
                    )
                }
                Unit
            }
            // Wraps the index-13 content in an InfoCard.
            14 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    GymUiComponents.InfoCard(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(1142186472, CalendarScreenContent(palette, 13), composer),
                        composer, 1572864, 63
                    )
                }
                Unit
            }
            // Content for case 16's card. It uses the same column setup as case 9, but its title
            // is titleMedium at W700 and a muted labelLarge line follows it.
            15 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val layoutModifier = androidx.compose.foundation.layout.c_2.u(baseModifier, 20f, 14f)
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(12f),
                        columnAlignment, composer, 6
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, layoutModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                        NodeUpdaters.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    val titleStyle = FontStyles.withFontWeight(TypeScale.titleMedium, androidx.compose.ui.text.font.FontWeight.W700)
                    androidx.compose.material3.O0_2.b(
                        "Already have a code?", null, palette.text, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530
                    )
                    val bodyStyle = TypeScale.labelLarge
                    androidx.compose.material3.O0_2.b(
                        "Enter the code you were given to set up your gym. This isn't a member join code.",
                        null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 6, 0, 65530
                    )
                    composerImpl.q(true)
                }
                Unit
            }
            // Wraps the index-15 content in an InfoCard.
            16 -> {
                val itemScope = p1 as androidx.compose.foundation.lazy.LazyItemScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    GymUiComponents.InfoCard(
                        null, null, null, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(1966723473, CalendarScreenContent(palette, 15), composer),
                        composer, 1572864, 63
                    )
                }
                Unit
            }
            17 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The "Delete Plan" label is drawn in palette.destructive with bodyLarge W600.
                    val style = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                    val textModifier = androidx.compose.foundation.layout.m0_2.f(baseModifier, 1.0f)
                    val textAlign = androidx.compose.ui.text.style.h(3)
                    // A modifier and a textAlign built from h(3) are both passed. The final mask
                    // 65016 (0xFDF8) is 512 below 65528, which clears bit 9, the position that
                    // textAlign occupies.
                    androidx.compose.material3.O0_2.b(
                        "Delete Plan", textModifier, palette.destructive, 0L, null, null, null, 0L, null, textAlign,
                        0L, 0, false, 0, 0, null, style, composer, 54, 0, 65016
                    )
                }
                Unit
            }
            18 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Emits the icon, then c_2.e with m0_2.s(baseModifier, Dimens.gap), then the
                    // primary "New Plan" label. Case 19 emits the same sequence and differs only
                    // in not keeping the icon modifier in a local.
                    val icon = AppIcons.add()
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(baseModifier, 20f)
                    androidx.compose.material3.O_2.a(432, 0, palette.primary, composer, iconModifier, icon, null)
                    androidx.compose.foundation.layout.c_2.e(
                        composer,
                        androidx.compose.foundation.layout.m0_2.s(baseModifier, Dimens.gap)
                    )
                    val style = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "New Plan", null, palette.primary, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
                    )
                }
                Unit
            }
            19 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Same icon, gap call and label as case 18, in the same order.
                    val icon = AppIcons.add()
                    androidx.compose.material3.O_2.a(
                        432, 0, palette.primary, composer,
                        androidx.compose.foundation.layout.m0_2.o(baseModifier, 20f), icon, null
                    )
                    androidx.compose.foundation.layout.c_2.e(
                        composer,
                        androidx.compose.foundation.layout.m0_2.s(baseModifier, Dimens.gap)
                    )
                    val style = FontStyles.withFontWeight(TypeScale.bodyLarge, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "New Plan", null, palette.primary, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, style, composer, 6, 0, 65530
                    )
                }
                Unit
            }
            20 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The tint is derived by y.b(0.6f, palette.muted) rather than taken directly
                    // from the palette. It is the only derived color in the class.
                    val icon = CoreIcons.settings()
                    androidx.compose.material3.O_2.a(
                        432, 0, androidx.compose.ui.graphics.y.b(0.6f, palette.muted), composer,
                        androidx.compose.foundation.layout.m0_2.o(baseModifier, 20f), icon, null
                    )
                }
                Unit
            }
            21 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Same settings icon, tinted palette.primary, with 22f, the largest icon value
                    // in this class.
                    val icon = CoreIcons.settings()
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(baseModifier, 22f)
                    androidx.compose.material3.O_2.a(432, 0, palette.primary, composer, iconModifier, icon, null)
                }
                Unit
            }
            22 -> {
                val columnScope = p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // Padding comes from c_2.t with Dimens.padding, and the h.g value is
                    // Dimens.gap rather than a literal. q_2.a's last argument here is 0, while the
                    // other q_2.a calls pass 6.
                    val layoutModifier = androidx.compose.foundation.layout.c_2.t(baseModifier, Dimens.padding)
                    val defaultArrangement = androidx.compose.foundation.layout.h.a
                    val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(Dimens.gap),
                        columnAlignment, composer, 0
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materializedModifier = androidx.compose.ui.a_2.d(composer, layoutModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != compoundKeyHash) {
                        NodeUpdaters.updateCompositeKeyHash(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)
                    // The bodySmall W600 title in palette.text comes first, then a muted
                    // labelLarge line. Both sit between the node setup and q(true).
                    val titleStyle = FontStyles.withFontWeight(TypeScale.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "No groups yet", null, palette.text, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, titleStyle, composer, 6, 0, 65530
                    )
                    val bodyStyle = TypeScale.labelLarge
                    androidx.compose.material3.O0_2.b(
                        "One per class or set of clients. People can be in several.",
                        null, palette.muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyStyle,
                        composer, 6, 0, 65530
                    )
                    composerImpl.q(true)
                }
                Unit
            }
            23 -> {
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // "Rename" is drawn in palette.primary using labelLarge W600, with no icon.
                    val style = FontStyles.withFontWeight(TypeScale.labelLarge, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        "Rename", null, palette.primary, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, style, composer, 6, 0, 65530
                    )
                }
                Unit
            }
            // Indexes 24 to 26 delegate to the private methods. Index 25 itself builds an index-24
            // instance, so renumbering 24 also means changing the constructor call in
            // renderCalendarEmptySection.
            24 -> renderNoWorkoutsRow(p1, p2, p3)
            25 -> renderCalendarEmptySection(p1, p2, p3)
            26 -> renderNobodyInGroupRow(p1, p2, p3)
            else -> {
                // Reached for every index not matched above, so a new index must get its own
                // branch before this one or it will render this row.
                val rowScope = p1 as androidx.compose.foundation.layout.RowScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // Mark whether the row scope changed before deciding to skip.
                val dirty = if ((changed and 6) == 0) {
                    // If bits 2 and 4 of changed are both clear, one of them is added: 4 when
                    // g(rowScope) returns true, otherwise 2. For example, changed = 16 becomes 20
                    // or 18, while changed = 20 already has bit 4 and is kept as it is.
                    changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
                } else {
                    changed
                }
                // The test masks with 0x13 (19) and needs exactly 18, meaning bits 16 and 2 are
                // set and bit 1 is clear. So dirty = 18 can skip when D() returns true, while 20
                // gives 16 and 19 gives 19, and both of those render.
                if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val style = TypeScale.bodyLarge
                    val color = palette.text
                    // This is the only branch whose output uses its scope argument, through
                    // rowScope.a(baseModifier, true), and the only one that folds the scope into
                    // its flags before the skip test. The modifier at position 1 is why the mask
                    // here is 65528.
                    androidx.compose.material3.O0_2.b(
                        "Change Who's in This Group", rowScope.a(baseModifier, true), color, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 6, 0, 65528
                    )
                    val icon = CoreIcons.settings()
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(baseModifier, 18f)
                    // The muted settings icon at 18f is emitted after the text, so it follows the
                    // label within the row.
                    androidx.compose.material3.O_2.a(432, 0, palette.muted, composer, iconModifier, icon, null)
                }
                Unit
            }
        }
    }
}
