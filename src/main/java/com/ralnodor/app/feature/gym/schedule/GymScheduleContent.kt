/*
 * Renders one of fourteen pieces of Compose UI from a single function object whose three-argument
 * invoke takes a scope, a composer and a changed-bits integer. The kind field is fixed by the
 * constructor and picks the branch: time chips, hosting status, a dues section, a loading-or-list
 * form section, an entry form section, appearance settings, an audience sheet, a message field, a
 * code input, a layout picker, grouped waivers, a waiver row, tool details, or, for any other
 * kind, a refresh box. The untyped first, second, third and flag fields carry each branch's inputs
 * and are cast only when that branch runs, so a caller must pair a kind with values of exactly the
 * types that branch casts to, or a ClassCastException surfaces during composition. Most branches
 * repeat the same steps: a skip test on the changed bits, callbacks reused from impl.M() unless an
 * input check or a Composer.Empty result forces a new one, and layout nodes built by a fixed
 * sequence of calls.
 */
package com.ralnodor.app.feature.gym.schedule

import androidx.compose.foundation.layout.a
import androidx.compose.runtime.*
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.a
import androidx.compose.material3.O0_2
import appicons.AppIcons
import com.ralnodor.app.data.model.LoadUnit
import com.ralnodor.app.data.prefs.Appearance
import com.ralnodor.app.feature.calendar.CalendarStateUpdater2
import com.ralnodor.app.feature.calendar.ComposeLambda
import com.ralnodor.app.feature.calendar.RefreshLayerBlock
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.branding.ContactActionRunner
import com.ralnodor.app.feature.gym.desk.GuestListContent2
import com.ralnodor.app.feature.gym.model.GymInfo
import com.ralnodor.app.feature.gym.screens.GymScreenContentLambda
import com.ralnodor.app.feature.gym.screens.GymToneSwitchMap
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.prs.ui.ClickActions
import com.ralnodor.app.feature.prs.ui.ConditionalInvoker
import com.ralnodor.app.feature.prs.ui.FormRowContent2
import com.ralnodor.app.feature.prs.ui.FormRowContent3
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.prs.ui.PrsEntryState
import com.ralnodor.app.feature.prs.ui.sessions.SessionLambdaDispatcher
import com.ralnodor.app.feature.settings.SettingsCallback2
import com.ralnodor.app.feature.settings.SettingsCallbacks
import com.ralnodor.app.feature.settings.iconListItem
import com.ralnodor.app.feature.settings.SettingsState
import com.ralnodor.app.feature.social.FlagResetAction
import com.ralnodor.app.feature.social.ResetDialogStateAction
import com.ralnodor.app.feature.social.StateSetter
import com.ralnodor.app.feature.social.data.TVLayout
import com.ralnodor.app.feature.social.ui.ChoiceCallback
import com.ralnodor.app.feature.social.ui.ResetStateCallback
import com.ralnodor.app.feature.social.ui.SocialComposables
import com.ralnodor.app.feature.social.ui.SocialComposablesKt
import com.ralnodor.app.feature.social.ui.SocialScreenCallbacks
import com.ralnodor.app.feature.social.ui.SpaceSettingsModel
import com.ralnodor.app.feature.social.waivers.SigningForm
import com.ralnodor.app.feature.social.waivers.WaiverDocument
import com.ralnodor.app.feature.social.waivers.waiverRow
import com.ralnodor.app.feature.tools.access.LiftTool
import com.ralnodor.app.feature.tools.access.ToolBannerKt
import com.ralnodor.app.feature.tools.access.ToolLocationHint
import com.ralnodor.app.feature.tools.ui.ToolsUiHelpers
import com.ralnodor.app.ui.components.AppComponents
import composition.NodeKeys
import dividers.Dividers
import glyphs.WaiverIcons
import hosting.HostingDetail
import hosting.HostingStatus
import kit.UiKit
import paths.VectorPaths
import refresh.RefreshOffset
import shapes.AppShapes
import statusicons.ReadStateIcons
import app.theme.Dimens
import theme.TypeStyles
import theme.WodColors
import theme.WodType
import java.time.ZoneId

/**
 * Shared composable content lambda; [kind] selects which piece of UI is emitted.
 */
class GymScheduleContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Branch selector read once per invoke. Values 0 to 12 have their own branches (10, 11 and 12
     * delegate to private helpers), and every other value, negative ones included, falls to the
     * refresh box branch. The typed constructors fix it at 8, 0 or 10; the others take it as an
     * argument.
     */
    @JvmField
    val kind: Int

    /**
     * Meaning depends on kind. first is the slot list (0), a nullable HostingStatus (1), GymInfo
     * (2), the item list (3), PrsEntryState (4), SettingsState (5), the everyone state (6),
     * WodColors (7 and 11), the code text (8), the target id (9), the waiver list (10), the
     * LiftTool (12) or a RefreshOffset (other). second is the ZoneId (0), WodColors (1, 3, 4),
     * GymState (2), SettingsCallbacks (5), the option state (6), SocialScreenCallbacks (7), the
     * submit function (8), the layout state (9), a Function1 (10), SigningForm (11), LoadUnit (12)
     * or PullToRefreshState (other).
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val flag: Boolean

    /**
     * third is the pick callback (0), the heading text (1), the dues state (2), the list state
     * (3), the header text (4), the colour state (5), the sheet state (6, 9), the message text
     * whose length alone is read (7), the change callback (8), a Function1 (10), the
     * WaiverDocument (11), WodColors (12) or the box content lambda (other). flag chooses the
     * hosting fallback text (1), the dues description (2), loaded versus spinner (3), extra row
     * versus entry row (4), whether the colour toggle shows (5), whether selected is passed (6),
     * send enabled (7), already read (11), and is otherwise passed through to the callee.
     */
    @JvmField
    val third: Any?

    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, kind: Int) {
        // Each general constructor assigns every field from the argument of the same name; they
        // differ only in parameter order, so the order at a call site decides which value lands in
        // which field, and the kind argument must match the types those fields hold.
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
    }

    /**
     * Same five fields as the previous constructor, with flag taking the second position.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind at 8, the code entry field: first is the current text, third the change callback
     * and second the submit function wrapped in ConditionalInvoker together with flag.
     */
    constructor(first: String?, third: Function1<*, *>?, flag: Boolean, second: Function0<*>?) {
        this.kind = 8
        this.first = first
        this.third = third
        this.flag = flag
        this.second = second
    }

    /**
     * Fixes kind at 0, the time chips: first holds slot strings, second the zone passed to
     * ScheduleFormatter, third the pick callback, and flag is passed to every chip.
     */
    constructor(first: ArrayList<*>?, second: ZoneId?, third: Function1<*, *>?, flag: Boolean) {
        this.kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.flag = flag
    }

    /**
     * Fixes kind at 10, grouped waivers: first holds WaiverDocument items, and third and second go
     * to waiverRow as its two callbacks, third first.
     */
    constructor(first: ArrayList<*>?, flag: Boolean, third: Function1<*, *>?, second: Function1<*, *>?) {
        this.kind = 10
        this.first = first
        this.flag = flag
        this.third = third
        this.second = second
    }

    /**
     * General form with flag first; apart from parameter order it behaves like the other general
     * constructors.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
    }

    // Waivers inside a grouped section, separated by dividers.
    private fun groupedWaivers(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // The composer arrives untyped through the function interface and is cast before use; any
        // other type throws.
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        // Skip test: with changed = 16, (16 and 0x11) = 16, so when D() also returns true only Q()
        // is called and no waivers are emitted; with changed = 17 the masked value is 17 and the
        // list is always drawn.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // An empty list emits nothing, not even a divider.
            for ((index, item) in (first as ArrayList<*>).withIndex()) {
                val document = item as WaiverDocument
                val impl = composer as androidx.compose.runtime.m_2
                impl.W(925852073)
                // A divider goes only before each waiver after the first, so n waivers give n − 1
                // dividers; three waivers give two.
                if (index > 0) {
                    SocialComposablesKt.listDivider(0, 1, impl, false)
                }
                // The W call above is matched by q(false) before waiverRow runs, so the row itself
                // comes after that pair.
                impl.q(false)
                // Every row is passed true and the shared flag; third and second are the same two
                // callbacks for all rows.
                waiverRow(document, true, flag, third as Function1<*, *>, second as Function1<*, *>, impl, 48)
            }
        }
        return Unit
    }

    // Row content for a single waiver: icon, prompt and title, then a status indicator.
    private fun waiverListRow(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // The row scope is needed for the weighted column that follows, so this branch fails if
        // invoked with any other scope.
        val rowScope = scope as androidx.compose.foundation.layout.RowScope
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        // When the low bits (changed and 6) are zero, 4 or 2 is added depending on whether
        // impl.g(rowScope) returns true. Worked example: changed = 16 and g returns false gives
        // dirty = 18, and (18 and 0x13) = 18 lets the skip test go on to D(); changed = 0 gives 2,
        // which never passes.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as androidx.compose.runtime.m_2).g(rowScope)) 4 else 2)
        } else {
            changed
        }
        if ((dirty and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            // The leading waiver icon is drawn at 20f in the accent colour.
            val leadingIcon = WaiverIcons.waiverIcon()
            val colors = first as WodColors
            val accent = colors.accent
            val modifier = androidx.compose.ui.m_2.a
            androidx.compose.material3.O_2.a(432, 0, accent, composer, androidx.compose.foundation.layout.m0_2.o(modifier, 20f), leadingIcon, null)
            // The spacer between the icon and the text column has width Dimens.iconGap.
            androidx.compose.foundation.layout.c_2.e(composer, androidx.compose.foundation.layout.m0_2.s(modifier, Dimens.iconGap))
            val weighted = rowScope.a(modifier, true)
            val gap = 2f
            // The gap value is 2f here for the column spacing and is reused as the third argument
            // of the spinner call further down.
            val column = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(gap),
                androidx.compose.ui.Alignment.Start, composer, 6)
            val impl = composer as androidx.compose.runtime.m_2
            val compositeKey = impl.P
            val localMap = impl.n()
            val nodeModifier = androidx.compose.ui.a_2.d(composer, weighted)
            val factory = androidx.compose.ui.node.g_2.b
            // Node set-up order used here and in every later layout block: read impl.P, impl.n()
            // and the node modifier first, call a0, then m(factory) when impl.O is true or j0
            // otherwise, then apply the measure policy, the local map, the composite key (only
            // when impl.O is true or impl.M() differs from the key read earlier), and last the
            // modifier.
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, column, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setCompositeKey = androidx.compose.ui.node.g_2.g
            if (impl.O || impl.M() != compositeKey) {
                NodeKeys.setCompositeHash(compositeKey, impl, compositeKey, setCompositeKey)
            }
            androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
            val alreadyRead = flag
            // The prompt wording tracks flag alone; the busy state does not change the text.
            val prompt = if (alreadyRead) "Read again" else "Read the waiver"
            val promptStyle = TypeStyles.withWeight(WodType.bodySmall, androidx.compose.ui.text.font.FontWeight.W600)
            O0_2.b(prompt, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, promptStyle, composer, 0, 0, 65530)
            // The title comes from third, so this branch needs a WaiverDocument there even though
            // first holds the colours.
            val title = (third as WaiverDocument).title
            val titleStyle = WodType.caption
            O0_2.b(title, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, titleStyle, composer, 0, 3072,
                57338)
            // Matches the a0 at 183, so the prompt and title end here and the status indicator
            // that follows is emitted after the column.
            impl.q(true)
            // Busy is checked first, so it outranks the read state: busy with flag true shows the
            // spinner, not busy with flag true shows the read icon in accent, and neither shows
            // the unread icon in textSecondary.
            if ((second as SigningForm).busy) {
                impl.W(-1062818913)
                // The spinner is drawn at 18f in the accent colour, using the 2f gap value as its
                // third argument.
                androidx.compose.material3.o0_2.a(androidx.compose.foundation.layout.m0_2.o(modifier, 18f), colors.accent, gap, 0L, 0, composer,
                    390, 24)
                impl.q(false)
            } else if (alreadyRead) {
                impl.W(1412470146)
                val statusIcon = ReadStateIcons.readIcon()
                // Both status icons use 18f so the row keeps the same size when the state changes.
                val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 18f)
                androidx.compose.material3.O_2.a(432, 0, colors.accent, composer, iconModifier, statusIcon, null)
                impl.q(false)
            } else {
                impl.W(1412590023)
                val statusIcon = ReadStateIcons.unreadIcon()
                val iconModifier = androidx.compose.foundation.layout.m0_2.o(modifier, 18f)
                androidx.compose.material3.O_2.a(432, 0, colors.textSecondary, composer, iconModifier, statusIcon, null)
                impl.q(false)
            }
        }
        return Unit
    }

    // Tool details: banner, title and summary, numbered steps, access section and note.
    private fun toolDetails(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as androidx.compose.runtime.i
        val changed = (changedArg as Number).toInt()
        // Same skip test as groupedWaivers: only (changed and 0x11) equal to 16 together with D()
        // returning true skips the whole details view.
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            (composer as androidx.compose.runtime.m_2).Q()
        } else {
            val modifier = androidx.compose.ui.m_2.a
            val bannerModifier = androidx.compose.foundation.layout.m0_2.h(modifier, 220f)
            // first must be a LiftTool; its title, summary, steps and note feed the rest of this
            // method, and it is also passed to ToolLocationHint.
            val tool = first as LiftTool
            // The banner content is a ComposeLambda built with the tool, the LoadUnit from second,
            // flag and its own kind value 12, which belongs to ComposeLambda and not to this
            // class.
            ToolBannerKt.toolBanner(bannerModifier, 0,
                androidx.compose.runtime.internal.f_2.c(-1512481674,
                    ComposeLambda(tool, second as LoadUnit, flag, 12), composer),
                composer, 390)
            // The header column spaces the title and summary 6f apart.
            val headerSpacing = androidx.compose.foundation.layout.h.g(6f)
            val start = androidx.compose.ui.Alignment.Start
            val header = androidx.compose.foundation.layout.q_2.a(headerSpacing, start, composer, 6)
            val impl = composer as androidx.compose.runtime.m_2
            val compositeKey = impl.P
            val localMap = impl.n()
            val nodeModifier = androidx.compose.ui.a_2.d(composer, modifier)
            val factory = androidx.compose.ui.node.g_2.b
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g_2.f
            androidx.compose.runtime.c_2.O(composer, header, setMeasurePolicy)
            val setLocalMap = androidx.compose.ui.node.g_2.e
            androidx.compose.runtime.c_2.O(composer, localMap, setLocalMap)
            val setCompositeKey = androidx.compose.ui.node.g_2.g
            if (impl.O || impl.M() != compositeKey) {
                NodeKeys.setCompositeHash(compositeKey, impl, compositeKey, setCompositeKey)
            }
            val setModifier = androidx.compose.ui.node.g_2.d
            androidx.compose.runtime.c_2.O(composer, nodeModifier, setModifier)
            val title = tool.title
            val titleStyle = ToolsUiHelpers.titleStyle(TypeStyles.withWeight(WodType.title,
                androidx.compose.ui.text.font.FontWeight.W900))
            // The colours come from third here, unlike waiverListRow where they come from first.
            val colors = third as WodColors
            O0_2.b(title, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0,
                65530)
            val summary = tool.summary
            val summaryStyle = WodType.bodySmall
            O0_2.b(summary, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, summaryStyle, composer, 0, 0,
                65530)
            // Ends the header column opened at 249, so the steps column below is a sibling of it.
            impl.q(true)
            // The steps column spaces its children 14f apart and reuses the factory and setters
            // already read for the header.
            val steps = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(14f),
                start, composer, 6)
            val stepsKey = impl.P
            val stepsLocalMap = impl.n()
            val stepsModifier = androidx.compose.ui.a_2.d(composer, modifier)
            impl.a0()
            if (impl.O) {
                impl.m(factory)
            } else {
                impl.j0()
            }
            androidx.compose.runtime.c_2.O(composer, steps, setMeasurePolicy)
            androidx.compose.runtime.c_2.O(composer, stepsLocalMap, setLocalMap)
            if (impl.O || impl.M() != stepsKey) {
                NodeKeys.setCompositeHash(stepsKey, impl, stepsKey, setCompositeKey)
            }
            androidx.compose.runtime.c_2.O(composer, stepsModifier, setModifier)
            // The heading style is caption at W700 with a letter spacing of 1.5 sp from
            // UiKit.spacingSp.
            val headingStyle = androidx.compose.ui.text.K_2.a(TypeStyles.withWeight(WodType.caption,
                androidx.compose.ui.text.font.FontWeight.W700), 0L, 0L, null, null, null, null, UiKit.spacingSp(1.5), null, null, 0,
                0L, null, null, 16777087)
            O0_2.b("HOW IT WORKS", null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer,
                6, 0, 65530)
            // This W is matched by q(false) after the loop, and q(true) then ends the steps
            // column; a tool with no steps shows only the heading.
            impl.W(-1429829092)
            for ((index, item) in tool.steps.withIndex()) {
                // Step numbers are one-based: the item at index 2 is labelled 3.
                val number = index + 1
                // Every step item is cast to String, so a non-string entry throws while composing.
                val step = item as String
                // Each step is a row spaced 12f and aligned to Top, so a step text that wraps
                // stays level with the top of its badge.
                val row = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.g(12f),
                    androidx.compose.ui.Alignment.Top, composer, 6)
                val rowKey = impl.P
                val rowLocalMap = impl.n()
                val rowModifier = androidx.compose.ui.a_2.d(composer, modifier)
                val rowFactory = androidx.compose.ui.node.g_2.b
                impl.a0()
                if (impl.O) {
                    impl.m(rowFactory)
                } else {
                    impl.j0()
                }
                val rowSetMeasurePolicy = androidx.compose.ui.node.g_2.f
                androidx.compose.runtime.c_2.O(composer, row, rowSetMeasurePolicy)
                val rowSetLocalMap = androidx.compose.ui.node.g_2.e
                androidx.compose.runtime.c_2.O(composer, rowLocalMap, rowSetLocalMap)
                val rowSetCompositeKey = androidx.compose.ui.node.g_2.g
                if (impl.O || impl.M() != rowKey) {
                    NodeKeys.setCompositeHash(rowKey, impl, rowKey, rowSetCompositeKey)
                }
                val rowSetModifier = androidx.compose.ui.node.g_2.d
                androidx.compose.runtime.c_2.O(composer, rowModifier, rowSetModifier)
                // The badge is a 28f circle filled with accentFill, and its box centres the
                // number.
                val badgeClip = androidx.compose.ui.draw.a_2.c(androidx.compose.foundation.layout.m0_2.o(modifier,
                    28f), AppShapes.circle)
                val rectangle = androidx.compose.ui.graphics.RectangleShape
                val badgeModifier = androidx.compose.foundation.d_2.g(badgeClip, colors.accentFill, rectangle)
                val badge = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center,
                    false)
                val badgeKey = impl.P
                val badgeLocalMap = impl.n()
                val badgeNodeModifier = androidx.compose.ui.a_2.d(composer, badgeModifier)
                impl.a0()
                if (impl.O) {
                    impl.m(rowFactory)
                } else {
                    impl.j0()
                }
                androidx.compose.runtime.c_2.O(composer, badge, rowSetMeasurePolicy)
                androidx.compose.runtime.c_2.O(composer, badgeLocalMap, rowSetLocalMap)
                if (impl.O || impl.M() != badgeKey) {
                    NodeKeys.setCompositeHash(badgeKey, impl, badgeKey, rowSetCompositeKey)
                }
                androidx.compose.runtime.c_2.O(composer, badgeNodeModifier, rowSetModifier)
                // Multi-digit numbers such as 10 are drawn as plain text in the same 28f badge.
                val numberText = number.toString()
                val numberStyle = ToolsUiHelpers.stepNumberStyle(TypeStyles.withWeight(WodType.bodySmall,
                    androidx.compose.ui.text.font.FontWeight.W800))
                O0_2.b(numberText, null, colors.onAccent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, numberStyle, composer, 0, 0,
                    65530)
                // Ends the badge box; the step text after it lies in the row beside the badge.
                impl.q(true)
                val stepStyle = WodType.body
                O0_2.b(step, androidx.compose.foundation.layout.c_2.x(modifier, 0.0f, 3f, 0.0f, 0.0f, 13), colors.textPrimary, 0L, null, null,
                    null, 0L, null, null, 0L, 0, false, 0, 0, null, stepStyle, composer, 48, 0, 65528)
                // Ends the row for this step, so the next iteration starts a fresh row in the
                // steps column.
                impl.q(true)
            }
            // The first call matches the W before the loop; the second ends the steps column
            // opened at 281.
            impl.q(false)
            impl.q(true)
            // The location hint comes after the steps and before the optional note. A tool with
            // a null note ends at the hint.
            androidx.compose.runtime.drawComposable(composer as androidx.compose.runtime.Composer, 0) { ToolLocationHint(tool) }
            // The note is read once into a local so the null check and the draw use the same
            // value.
            val note = tool.note
            if (note != null) {
                val noteStyle = WodType.note
                O0_2.b(note, null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 0, 0,
                    65530)
            }
        }
        return Unit
    }

    /**
     * Dispatches on kind and always returns Unit; kinds 10 to 12 return their helper's Unit
     * directly.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These three values are shared by several branches: defaultAlignment by the message field
        // box and the refresh box, modifier as the empty base modifier, and empty as the sentinel
        // that cached values are compared to by identity.
        val defaultAlignment = androidx.compose.ui.Alignment.TopStart
        val modifier = androidx.compose.ui.m_2.a
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            0 -> {
                // FlowRow of time chips, one per slot.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                // Same changed-bits skip test as the helpers; it is repeated in every branch
                // except 7, which first adds its own bits.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // An empty slot list renders no chips.
                    for (item in first as ArrayList<*>) {
                        val slot = item as String
                        // Each slot string is formatted with the zone in second, so the same slot
                        // can read differently in another zone.
                        val label = ScheduleFormatter.formatTimeDefault(slot, second as ZoneId)
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(304847916)
                        val onPick = third as Function1<*, *>
                        // The cached click action is rebuilt when either onPick or this slot
                        // reports a change; each chip gets a ContactActionRunner holding its own
                        // slot, so two slots give two runners that pass different values to the
                        // same onPick.
                        val invalid = impl.g(onPick) or impl.g(slot)
                        var cached = impl.M()
                        if (invalid || cached === empty) {
                            cached = ContactActionRunner(2, slot, onPick)
                            impl.g0(cached)
                        }
                        val onClick = cached as Function0<*>
                        impl.q(false)
                        // Every chip gets the same flag and false in its last two arguments, so
                        // flag cannot vary per slot.
                        UiKit.choiceChip(48, 8, impl, null, label, onClick, false, flag)
                    }
                }
            }

            1 -> {
                // Hosting status inside a GymSection, with optional detail rows.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The status may be null, which selects a fallback message below.
                    val status = first as HostingStatus?
                    val message = if (status != null) status.status else if (flag) "Checking hosting\u2026" else "Couldn't check hosting"
                    val tone = status?.tone
                    // A missing status or tone gives -1; otherwise the tone's ordinal is looked up
                    // in GymToneSwitchMap.
                    val toneIndex = if (tone == null) {
                        -1
                    } else {
                        GymToneSwitchMap.`$SwitchMap$com$ralnodor$app$feature$gym$model$GymHostingSummary$Tone`[tone.ordinal]
                    }
                    val colors = second as WodColors
                    // Mapped values 1, 2 and 3 give accent, success and warning; -1 and any other
                    // value fall back to textSecondary.
                    val toneColor = when (toneIndex) {
                        1 -> colors.accent
                        2 -> colors.success
                        3 -> colors.warning
                        else -> colors.textSecondary
                    }
                    // The column gets the 20f and 14f padding values from c_2.u and spaces its two
                    // texts 4f apart.
                    val padded = androidx.compose.foundation.layout.c_2.u(modifier, 20f, 14f)
                    val column = androidx.compose.foundation.layout.q_2.a(androidx.compose.foundation.layout.h.g(4f),
                        androidx.compose.ui.Alignment.Start, composer, 6)
                    val impl = composer as androidx.compose.runtime.m_2
                    val compositeKey = impl.P
                    val localMap = impl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, padded)
                    val factory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, column, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKey = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != compositeKey) {
                        NodeKeys.setCompositeHash(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, androidx.compose.ui.node.g_2.d)
                    val labelStyle = WodType.label
                    val medium = androidx.compose.ui.text.font.FontWeight.W700
                    // The local called medium holds W700 and is used for both the heading and the
                    // message.
                    val headingStyle = TypeStyles.withWeight(labelStyle, medium)
                    val headingColor = colors.textPrimary
                    // third must be a String here; it is the section heading shown above the
                    // status message.
                    O0_2.b(third as String, null, headingColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle,
                        composer, 0, 0, 65530)
                    O0_2.b(message, null, toneColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        TypeStyles.withWeight(WodType.caption, medium), composer, 0, 0, 65530)
                    // Ends the text column; the detail rows below come after it.
                    impl.q(true)
                    // Null facts, a null status or an empty list all add no rows.
                    val details = status?.facts
                    if (details != null) {
                        for (item in details as Iterable<*>) {
                            val detail = item as HostingDetail
                            // A divider precedes every detail row, the first one included, so k
                            // facts give k dividers and k rows.
                            GymUiComponents.divider(0.0f, composer, 0, 1)
                            GymUiComponents.LabeledValueRow(detail.label, detail.value, 0L, null, composer, 0, 12)
                        }
                    }
                }
            }

            2 -> {
                // Dues setting item in a lazy list.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The text differs only in its second sentence: flag true describes turning
                    // the tile off, flag false says it can be turned on any time.
                    val description = if (flag)
                        "Adds a Dues tile to mark who's paid each month. Turning it off hides the tile and keeps your records."
                    else
                        "Adds a Dues tile to mark who's paid each month. You can turn it on any time."
                    val info = first as GymInfo
                    val gymState = second as GymState
                    val duesState = third as androidx.compose.runtime.MutableState<Any?>
                    // The section body is a GymScreenContentLambda with kind 9, carrying the
                    // GymInfo, GymState and dues state; this class only supplies the description.
                    GymUiComponents.section(null, null, description, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(204370398,
                            GymScreenContentLambda(info, gymState, duesState, 9), composer), composer, 1572864, 59)
                }
            }

            3 -> {
                // FormSection: spinner while the list is empty and not loaded, otherwise the list row.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // first must be a List, and its emptiness together with flag decides between
                    // spinner and list.
                    val items = first as List<*>
                    val isEmpty = items.isEmpty()
                    val colors = second as WodColors
                    // The spinner shows only when the list is empty and flag is false. An empty
                    // list with flag true still goes to formRow and GuestListContent2, and a
                    // non-empty list always does.
                    if (isEmpty && !flag) {
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(270905428)
                        // The spinner box is full width, with 44f passed to m0_2.j, and centres
                        // its content.
                        val boxModifier = androidx.compose.foundation.layout.m0_2.j(androidx.compose.foundation.layout.m0_2.f(modifier,
                            1.0f), 44f, 0.0f, 2)
                        val box = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center,
                            false)
                        val compositeKey = impl.P
                        val localMap = impl.n()
                        val nodeModifier = androidx.compose.ui.a_2.d(impl, boxModifier)
                        val factory = androidx.compose.ui.node.g_2.b
                        impl.a0()
                        if (impl.O) {
                            impl.m(factory)
                        } else {
                            impl.j0()
                        }
                        androidx.compose.runtime.c_2.O(impl, box, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(impl, localMap, androidx.compose.ui.node.g_2.e)
                        val setCompositeKey = androidx.compose.ui.node.g_2.g
                        if (impl.O || impl.M() != compositeKey) {
                            NodeKeys.setCompositeHash(compositeKey, impl, compositeKey, setCompositeKey)
                        }
                        androidx.compose.runtime.c_2.O(impl, nodeModifier, androidx.compose.ui.node.g_2.d)
                        // The spinner is 20f in the accent colour with 2f as its third argument.
                        androidx.compose.material3.o0_2.a(androidx.compose.foundation.layout.m0_2.o(modifier, 20f), colors.accent,
                            2f, 0L, 0, impl, 390, 24)
                        // The first call ends the box; the second matches the W at 497.
                        impl.q(true)
                        impl.q(false)
                    } else {
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(271205353)
                        val listState = third as androidx.compose.runtime.MutableState<Any?>
                        // The list row is built by GuestListContent2 with kind 1, given the items,
                        // the colours and the list state from third.
                        PrsComposables.formRow(null, null, false,
                            androidx.compose.runtime.internal.f_2.c(734911887,
                                GuestListContent2(items, colors, listState, 1), impl), impl, 3072, 7)
                        impl.q(false)
                    }
                }
            }

            4 -> {
                // FormSection with a header row and, depending on state, an extra or clickable row.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val text = third as String
                    val colors = second as WodColors
                    // The header row is always emitted first, built by ComposeLambda with kind 9
                    // from flag, the colours and the text in third.
                    PrsComposables.formRow(null, null, false,
                        androidx.compose.runtime.internal.f_2.c(2123606147,
                            ComposeLambda(flag, colors, text, 9), composer), composer, 3072, 7)
                    // flag true adds a divider and a FormRowContent2 row, and first is never read.
                    // flag false reads the PrsEntryState in first instead.
                    if (flag) {
                        val impl = composer as androidx.compose.runtime.m_2
                        impl.W(-229551690)
                        PrsComposables.formDivider(0.0f, impl, 0, 1)
                        PrsComposables.formRow(null, null, false,
                            androidx.compose.runtime.internal.f_2.c(1844376136,
                                FormRowContent2(colors, 3), impl), impl, 3072, 7)
                        impl.q(false)
                    } else {
                        val entry = first as PrsEntryState
                        // An incomplete entry adds a divider and a clickable row; a complete entry
                        // adds nothing after the header.
                        if (!entry.isComplete()) {
                            val impl = composer as androidx.compose.runtime.m_2
                            impl.W(-229333667)
                            PrsComposables.formDivider(0.0f, impl, 0, 1)
                            // This nested W is matched by the q(false) right after the cache
                            // lookup, and the outer one at 559 by the q(false) after formRow.
                            impl.W(1378076996)
                            // The click action is rebuilt only when impl.i reports the entry
                            // changed or the cached value is Composer.Empty; ClickActions holds
                            // the entry with kind 1.
                            val changedEntry = impl.i(entry)
                            var cached = impl.M()
                            if (changedEntry || cached === empty) {
                                cached = ClickActions(entry, 1)
                                impl.g0(cached)
                            }
                            val onClick = cached as Function0<*>
                            impl.q(false)
                            PrsComposables.formRow(null, onClick as () -> Unit, false,
                                androidx.compose.runtime.internal.f_2.c(609116287,
                                    FormRowContent3(colors, entry, 1), impl), impl, 3072, 5)
                            impl.q(false)
                        } else {
                            val impl = composer as androidx.compose.runtime.m_2
                            // The complete case still makes a W call with its own key and a
                            // matching q(false), though it draws nothing.
                            impl.W(-228977136)
                            impl.q(false)
                        }
                    }
                }
            }

            5 -> {
                // Appearance picker, optionally followed by the app colours toggle.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    // The picker always lists every Appearance entry, in declaration order, with
                    // the current one taken from settings.appearance.
                    val entries = Appearance.entries
                    val settings = first as SettingsState
                    val callbacks = second as SettingsCallbacks
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-498964751)
                    // The label function SettingsCallback2 with kind 5 depends on no inputs, so it
                    // is built only when the cached value is Composer.Empty and is reused after
                    // that.
                    var labelCached = impl.M()
                    if (labelCached === empty) {
                        labelCached = SettingsCallback2(5)
                        impl.g0(labelCached)
                    }
                    val label = labelCached as Function1<*, *>
                    impl.q(false)
                    val padded = androidx.compose.foundation.layout.c_2.u(modifier, 16f, 10f)
                    AppComponents.segmentedPicker(entries, settings.appearance, callbacks.onAppearance, label, padded, impl, 27648, 0)
                    // flag false ends the branch after the picker; flag true adds a divider and
                    // the colour toggle row.
                    if (flag) {
                        impl.W(-498958539)
                        // The toggle function SettingsCallback2 with kind 6 is cached the same way
                        // as the label, with no input check.
                        var toggleCached = impl.M()
                        if (toggleCached === empty) {
                            toggleCached = SettingsCallback2(6)
                            impl.g0(toggleCached)
                        }
                        val onToggle = toggleCached as Function1<*, *>
                        impl.q(false)
                        Dividers.thin(0.0f, impl, 0, 1)
                        // The palette icon is built at most once per process while
                        // AppIcons.palette stays non-null; later compositions skip the whole path
                        // block.
                        var palette = AppIcons.palette
                        if (palette == null) {
                            // Outlined.Palette icon, built once and cached.
                            val builder = androidx.compose.ui.graphics.vector.e_2("Outlined.Palette",
                                24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val emptyPath = androidx.compose.ui.graphics.vector.EmptyPath
                            val black = androidx.compose.ui.graphics.y.b
                            val outlineFill = androidx.compose.ui.graphics.SolidColor(black)
                            val outline = VectorPaths.start(12.0f, 22.0f)
                            outline.b(6.49f, 22.0f, 2.0f, 17.51f, 2.0f, 12.0f)
                            outline.i(6.49f, 2.0f, 12.0f, 2.0f)
                            outline.j(10.0f, 4.04f, 10.0f, 9.0f)
                            outline.c(0.0f, 3.31f, -2.69f, 6.0f, -6.0f, 6.0f)
                            outline.e(-1.77f)
                            outline.c(-0.28f, 0.0f, -0.5f, 0.22f, -0.5f, 0.5f)
                            outline.c(0.0f, 0.12f, 0.05f, 0.23f, 0.13f, 0.33f)
                            outline.c(0.41f, 0.47f, 0.64f, 1.06f, 0.64f, 1.67f)
                            outline.b(14.5f, 20.88f, 13.38f, 22.0f, 12.0f, 22.0f)
                            outline.a()
                            outline.h(12.0f, 4.0f)
                            outline.c(-4.41f, 0.0f, -8.0f, 3.59f, -8.0f, 8.0f)
                            outline.j(3.59f, 8.0f, 8.0f, 8.0f)
                            outline.c(0.28f, 0.0f, 0.5f, -0.22f, 0.5f, -0.5f)
                            outline.c(0.0f, -0.16f, -0.08f, -0.28f, -0.14f, -0.35f)
                            outline.c(-0.41f, -0.46f, -0.63f, -1.05f, -0.63f, -1.65f)
                            outline.c(0.0f, -1.38f, 1.12f, -2.5f, 2.5f, -2.5f)
                            outline.d(16.0f)
                            outline.c(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                            outline.b(20.0f, 7.14f, 16.41f, 4.0f, 12.0f, 4.0f)
                            outline.a()
                            androidx.compose.ui.graphics.vector.e_2.c(builder, outline.a, 0, "", outlineFill, 1.0f, 1.0f, 1.0f, 2,
                                1.0f, 14336)
                            val leftDotFill = androidx.compose.ui.graphics.SolidColor(black)
                            // Each of the four dots is a circle of radius 1.5 drawn as two half
                            // arcs: for the dot centred at (6.5, 11.5) the path moves to (5,
                            // 11.5), arcs +3 to (8, 11.5) and arcs −3 back to the start.
                            val leftDot = ArrayList<Any>(32)
                            leftDot.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(6.5f, 11.5f))
                            leftDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5f, 0.0f))
                            leftDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true, 3.0f,
                                0.0f))
                            leftDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true,
                                -3.0f, 0.0f))
                            androidx.compose.ui.graphics.vector.e_2.c(builder, leftDot, 0, "", leftDotFill, 1.0f, 1.0f, 1.0f, 2,
                                1.0f, 14336)
                            val upperLeftDotFill = androidx.compose.ui.graphics.SolidColor(black)
                            val upperLeftDot = ArrayList<Any>(32)
                            upperLeftDot.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(9.5f, 7.5f))
                            upperLeftDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5f, 0.0f))
                            upperLeftDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true,
                                3.0f, 0.0f))
                            upperLeftDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true,
                                -3.0f, 0.0f))
                            androidx.compose.ui.graphics.vector.e_2.c(builder, upperLeftDot, 0, "", upperLeftDotFill, 1.0f, 1.0f, 1.0f, 2,
                                1.0f, 14336)
                            val upperRightDotFill = androidx.compose.ui.graphics.SolidColor(black)
                            val upperRightDot = ArrayList<Any>(32)
                            upperRightDot.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(14.5f, 7.5f))
                            upperRightDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5f, 0.0f))
                            upperRightDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true,
                                3.0f, 0.0f))
                            upperRightDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true,
                                -3.0f, 0.0f))
                            androidx.compose.ui.graphics.vector.e_2.c(builder, upperRightDot, 0, "", upperRightDotFill, 1.0f, 1.0f, 1.0f, 2,
                                1.0f, 14336)
                            val rightDotFill = androidx.compose.ui.graphics.SolidColor(black)
                            val rightDot = ArrayList<Any>(32)
                            rightDot.add(androidx.compose.ui.graphics.vector.PathNode.MoveTo(17.5f, 11.5f))
                            rightDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeMoveTo(-1.5f, 0.0f))
                            rightDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true,
                                3.0f, 0.0f))
                            rightDot.add(androidx.compose.ui.graphics.vector.PathNode.RelativeArcTo(1.5f, 1.5f, 0.0f, true, true,
                                -3.0f, 0.0f))
                            androidx.compose.ui.graphics.vector.e_2.c(builder, rightDot, 0, "", rightDotFill, 1.0f, 1.0f, 1.0f, 2,
                                1.0f, 14336)
                            // The result of builder.d() is stored in AppIcons.palette, so the null
                            // check above fails on every later pass.
                            palette = builder.d()
                            AppIcons.palette = palette
                        }
                        impl.W(-498952097)
                        val colourState = third as androidx.compose.runtime.MutableState<Any?>
                        // The click action is rebuilt when colourState reports a change or nothing
                        // is cached; CalendarStateUpdater2 holds the toggle function and the state
                        // with kind 8.
                        val changedState = impl.g(colourState)
                        var clickCached = impl.M()
                        if (changedState || clickCached === empty) {
                            clickCached = CalendarStateUpdater2(onToggle, colourState, 8)
                            impl.g0(clickCached)
                        }
                        val onClick = clickCached as Function0<*>
                        impl.q(false)
                        // The defaults mask 20 leaves subtitle and enabled at their defaults.
                        val trailing = androidx.compose.runtime.internal.f_2.c(644636690, ColourToggleContent(onToggle, colourState, 3), impl)
                        // The list item receives the palette icon, its title, the click action and
                        // the trailing content wrapped by composableAs.
                        androidx.compose.runtime.drawComposable(impl, 0) {
                            iconListItem(palette, "Use Kettlebay Colours", onClick = onClick as () -> Unit,
                                trailing = androidx.compose.runtime.composableAs(trailing))
                        }
                    }
                }
            }

            6 -> {
                // Audience options inside a WodSheet.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val everyoneState = first as androidx.compose.runtime.MutableState<Any?>
                    // selected is the everyone value when flag is true and null otherwise, so flag
                    // false leaves the model without a selection.
                    val selected: Boolean? = if (flag) {
                        everyoneState.value as Boolean
                    } else {
                        null
                    }
                    // The state value is cast to Boolean on every read; a null or non-Boolean
                    // value throws.
                    val everyoneOn = everyoneState.value as Boolean
                    val optionState = second as androidx.compose.runtime.MutableState<Any?>
                    // The option is enabled whenever everyone is on, and checked only when both
                    // states are true. With everyone = true and option = false, it is enabled but
                    // unchecked.
                    val optionEnabled = everyoneOn
                    val optionChecked = everyoneState.value as Boolean && optionState.value as Boolean
                    // The model is built fresh on every pass and always uses the label "Everyone"
                    // with an empty string field.
                    val model = SpaceSettingsModel("Everyone", true, selected, null, optionEnabled, true, optionChecked, "", false)
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(597754322)
                    var dismissCached = impl.M()
                    // The sheet state is read before the cache check because both the dismiss and
                    // confirm actions need it.
                    val sheetState = third as androidx.compose.runtime.MutableState<Any?>
                    if (dismissCached === empty) {
                        dismissCached = StateSetter(sheetState, 1)
                        impl.g0(dismissCached)
                    }
                    val onDismiss = dismissCached as Function0<*>
                    // The select, toggle and confirm actions are each rebuilt only when the value
                    // fetched for them equals Composer.Empty; unlike the chips in kind 0, no input
                    // comparison comes first, so a cached action keeps the state objects it was
                    // built with.
                    var selectCached = com.stripe.bbpos.bbdevice.v.h(597756480, impl, false)
                    if (selectCached === empty) {
                        selectCached = SessionLambdaDispatcher(9)
                        impl.g0(selectCached)
                    }
                    val onSelect = selectCached as Function1<*, *>
                    var toggleCached = com.stripe.bbpos.bbdevice.v.h(597757929, impl, false)
                    if (toggleCached === empty) {
                        // FlagResetAction with kind 2 is built from the everyone state alone,
                        // while the confirm action below takes both the option state and the sheet
                        // state.
                        toggleCached = FlagResetAction(everyoneState, 2)
                        impl.g0(toggleCached)
                    }
                    val onToggle = toggleCached as Function1<*, *>
                    var confirmCached = com.stripe.bbpos.bbdevice.v.h(597759586, impl, false)
                    if (confirmCached === empty) {
                        confirmCached = ResetDialogStateAction(optionState, sheetState, 2)
                        impl.g0(confirmCached)
                    }
                    val onConfirm = confirmCached as Function0<*>
                    impl.q(false)
                    SocialComposablesKt.audiencePanel(model, onDismiss, onSelect, onToggle, onConfirm, impl,
                        28080)
                }
            }

            7 -> {
                // Message field decoration: placeholder, inner text field and send button.
                val inner = scope as Function2<*, *, *>
                val composer = composerArg as androidx.compose.runtime.i
                var changed = (changedArg as Number).toInt()
                // As in waiverListRow, when (changed and 6) is zero, 4 or 2 is added depending on
                // impl.i(inner); changed = 16 with i returning false becomes 18 and can skip.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.m_2).i(inner)) 4 else 2)
                }
                if ((changed and 0x13) == 18 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val fieldBase = androidx.compose.ui.m_2.a
                    // The field is full width with 36f passed to m0_2.j, clipped and bordered with
                    // the same 18f rounded shape, border width 1f in the outline colour.
                    val filled = androidx.compose.foundation.layout.m0_2.j(androidx.compose.foundation.layout.m0_2.f(fieldBase,
                        1.0f), 36f, 0.0f, 2)
                    val radius = 18f
                    val clipped = androidx.compose.ui.draw.a_2.c(filled, AppShapes.rounded(radius))
                    val colors = first as WodColors
                    val shape = AppShapes.rounded(radius)
                    val bordered = androidx.compose.foundation.d_2.i(clipped, 1f, colors.outline, shape)
                    val inset = 3f
                    // Padding takes 14f as its first value and the 3f inset for the other three.
                    val padded = androidx.compose.foundation.layout.c_2.w(bordered, 14f, inset, inset, inset)
                    val centerVertically = androidx.compose.ui.Alignment.Bottom
                    // The row places children with Alignment.Bottom, the value held in the local
                    // named centerVertically.
                    val row = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.a,
                        centerVertically, composer, 48)
                    val impl = composer as androidx.compose.runtime.m_2
                    val compositeKey = impl.P
                    val localMap = impl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(composer, padded)
                    val factory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    val setMeasurePolicy = androidx.compose.ui.node.g_2.f
                    androidx.compose.runtime.c_2.O(composer, row, setMeasurePolicy)
                    val setLocalMap = androidx.compose.ui.node.g_2.e
                    androidx.compose.runtime.c_2.O(composer, localMap, setLocalMap)
                    val setCompositeKey = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != compositeKey) {
                        NodeKeys.setCompositeHash(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    val setModifier = androidx.compose.ui.node.g_2.d
                    androidx.compose.runtime.c_2.O(composer, nodeModifier, setModifier)
                    val weighted = androidx.compose.foundation.layout.k0_2.a.a(fieldBase, true)
                    val vertical = 4f
                    // The text area gets the 4f vertical value, which is reused below as the send
                    // button's leading spacing.
                    val fieldModifier = androidx.compose.foundation.layout.c_2.v(weighted, 0.0f, vertical, 1)
                    val fieldBox = androidx.compose.foundation.layout.l_2.e(defaultAlignment, false)
                    val fieldKey = impl.P
                    val fieldLocalMap = impl.n()
                    val fieldNodeModifier = androidx.compose.ui.a_2.d(composer, fieldModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, fieldBox, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, fieldLocalMap, setLocalMap)
                    if (impl.O || impl.M() != fieldKey) {
                        NodeKeys.setCompositeHash(fieldKey, impl, fieldKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(composer, fieldNodeModifier, setModifier)
                    impl.W(-381969218)
                    // The placeholder is emitted only when the message text in third is empty; any
                    // character, even a space, hides it.
                    if ((third as String).length == 0) {
                        val placeholderStyle = WodType.body
                        O0_2.b("Message", null, colors.textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, placeholderStyle, composer, 6, 0, 65530)
                    }
                    impl.q(false)
                    // The inner field is emitted after the placeholder inside the same box, with
                    // the low bits (0xe and changed) passed on.
                    androidx.compose.foundation.layout.e0_2.u(0xe and changed, inner, composer, impl, true)
                    // The send button is a 30f circle whose fill uses 1.0f with accentFill when
                    // flag is true and 0.3f when false; flag is also passed to pressable with the
                    // onSend callback from second.
                    val sendModifier = AppComponents.pressable(androidx.compose.foundation.d_2.g(androidx.compose.ui.draw.a_2.c(androidx.compose.foundation.layout.m0_2.o(androidx.compose.foundation.layout.c_2.x(fieldBase,
                        vertical, 0.0f, 0.0f, 0.0f, 14), 30f), AppShapes.circle),
                        androidx.compose.ui.graphics.y.b(if (flag) 1.0f else 0.3f, colors.accentFill),
                        androidx.compose.ui.graphics.RectangleShape), (second as SocialScreenCallbacks).onSend, flag,
                        4)
                    val sendBox = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.Center,
                        false)
                    val sendKey = impl.P
                    val sendLocalMap = impl.n()
                    val sendNodeModifier = androidx.compose.ui.a_2.d(composer, sendModifier)
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, sendBox, setMeasurePolicy)
                    androidx.compose.runtime.c_2.O(composer, sendLocalMap, setLocalMap)
                    if (impl.O || impl.M() != sendKey) {
                        NodeKeys.setCompositeHash(sendKey, impl, sendKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(composer, sendNodeModifier, setModifier)
                    val sendIcon = AppIcons.send()
                    // The send icon reuses the 18f radius value as its size and carries the
                    // content description "Send".
                    val iconModifier = androidx.compose.foundation.layout.m0_2.o(fieldBase, radius)
                    androidx.compose.material3.O_2.a(432, 0, colors.onAccent, composer, iconModifier, sendIcon, "Send")
                    // These two calls end the send button box and then the outer row.
                    impl.q(true)
                    impl.q(true)
                }
            }

            8 -> {
                // Code entry field inside a grouped section.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val baseStyle = WodType.display
                    val family = TypeStyles.codeFamily
                    // The code style takes the display style and sets W600, the code font family
                    // and a letter spacing of 0.2 em.
                    val codeStyle = androidx.compose.ui.text.K_2.a(baseStyle, 0L, 0L,
                        androidx.compose.ui.text.font.FontWeight.W600, null, family, null, UiKit.spacingEm(0.2), null, null, 0, 0L,
                        null, null, 16777051)
                    val fill = androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f)
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-350153146)
                    // The done action is rebuilt when flag or onSubmit reports a change, so a
                    // ConditionalInvoker never keeps an old flag.
                    val changedFlag = impl.h(flag)
                    val onSubmit = second as Function0<*>
                    val invalid = changedFlag or impl.g(onSubmit)
                    var cached = impl.M()
                    if (invalid || cached === empty) {
                        cached = ConditionalInvoker(flag, 4, onSubmit)
                        impl.g0(cached)
                    }
                    val onDone = cached as Function0<*>
                    impl.q(false)
                    // The input fills the width, shows "ABC123" as its hint, and binds first as
                    // the text and third as the change callback.
                    AppComponents.textInput(first as String, third as Function1<*, *>, fill, "ABC123", 2, 0, onDone,
                        false, 0, false, codeStyle, 0L, false, null, null, null, 1, impl, 28032, 1572864, 64416)
                }
            }

            9 -> {
                // Layout picker inside a WodSheet.
                val composer = composerArg as androidx.compose.runtime.i
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val layoutState = second as androidx.compose.runtime.MutableState<Any?>
                    // The chosen layout may be null; layoutPicker receives it as is.
                    val layout = layoutState.value as TVLayout?
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(-842102962)
                    val targetId = first as String
                    // The choose callback is rebuilt when the target id or the layout state
                    // reports a change; ChoiceCallback holds both with kind 0.
                    val invalid = impl.g(targetId) or impl.g(layoutState)
                    var cached = impl.M()
                    if (invalid || cached === empty) {
                        cached = ChoiceCallback(targetId, layoutState, 0)
                        impl.g0(cached)
                    }
                    val onChoose = cached as Function1<*, *>
                    // The reset callback has no input check, and the sheet state in third is read
                    // only when a new ResetStateCallback is built.
                    var resetCached = com.stripe.bbpos.bbdevice.v.h(-842098450, impl, false)
                    if (resetCached === empty) {
                        val sheetState = third as androidx.compose.runtime.MutableState<Any?>
                        resetCached = ResetStateCallback(sheetState, 8)
                        impl.g0(resetCached)
                    }
                    val onReset = resetCached as Function0<*>
                    impl.q(false)
                    SocialComposables.layoutPicker(layout, flag, onChoose, onReset, impl, 3072)
                }
            }

            // Kinds 10 to 12 hand the same three arguments to the private helpers and return their
            // result without falling through to the final return.
            10 -> return groupedWaivers(scope, composerArg, changedArg)
            11 -> return waiverListRow(scope, composerArg, changedArg)
            12 -> return toolDetails(scope, composerArg, changedArg)
            else -> {
                // PullToRefreshBox content: a full-size box with a graphics layer around the given content.
                val composer = composerArg as androidx.compose.runtime.i
                // Reached for any kind outside 0 to 12, so an unexpected kind casts its fields as
                // refresh inputs and fails on the first mismatch.
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    (composer as androidx.compose.runtime.m_2).Q()
                } else {
                    val fillSize: Modifier = androidx.compose.foundation.layout.m0_2.c
                    val impl = composer as androidx.compose.runtime.m_2
                    impl.W(744719105)
                    val offset = first as RefreshOffset
                    val changedOffset = impl.g(offset)
                    val refreshState = second as androidx.compose.material3.pulltorefresh.PullToRefreshState
                    // The layer block is rebuilt when the offset, the pull state or flag reports a
                    // change, so RefreshLayerBlock always holds the current three values.
                    val invalid = changedOffset or impl.g(refreshState) or impl.h(flag)
                    var cached = impl.M()
                    if (invalid || cached === empty) {
                        cached = RefreshLayerBlock(offset, refreshState, flag, 9)
                        impl.g0(cached)
                    }
                    val layerBlock = cached as Function1<*, *>
                    impl.q(false)
                    // The full-size modifier gets the layer block applied through G_2.x before the
                    // box node is built.
                    val layered = androidx.compose.ui.graphics.G_2.x(fillSize, layerBlock)
                    val box = androidx.compose.foundation.layout.l_2.e(defaultAlignment, false)
                    val compositeKey = impl.P
                    val localMap = impl.n()
                    val nodeModifier = androidx.compose.ui.a_2.d(impl, layered)
                    val factory = androidx.compose.ui.node.g_2.b
                    impl.a0()
                    if (impl.O) {
                        impl.m(factory)
                    } else {
                        impl.j0()
                    }
                    androidx.compose.runtime.c_2.O(impl, box, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(impl, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKey = androidx.compose.ui.node.g_2.g
                    if (impl.O || impl.M() != compositeKey) {
                        NodeKeys.setCompositeHash(compositeKey, impl, compositeKey, setCompositeKey)
                    }
                    androidx.compose.runtime.c_2.O(impl, nodeModifier, androidx.compose.ui.node.g_2.d)
                    // The content lambda in third is invoked inside the box with the box scope and
                    // 6 as its changed bits.
                    val boxScope = androidx.compose.foundation.layout.o.a
                    (third as androidx.compose.runtime.internal.ComposableLambda).invoke(boxScope, impl, 6)
                    impl.q(true)
                }
            }
        }
        // Kinds 0 to 9 and the fallback branch all end here with Unit.
        return Unit
    }
}
