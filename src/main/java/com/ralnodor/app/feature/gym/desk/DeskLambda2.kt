/*
 * Draws one of two Compose blocks, chosen by the constructor used. The first builds a row of
 * performance chips from a list of entries, followed by a number of label slots that each own a
 * dropdown flag. The second shows an optional title and a "Take" button for a sale balance. Both
 * constructors fill the same untyped fields with different kinds of value, and content casts them
 * back according to kind. invoke unpacks the three generic arguments and forwards them to content.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarContentLambda
import com.ralnodor.app.feature.gym.branding.ComposeLambda
import com.ralnodor.app.feature.prs.model.PerformanceEntry
import com.ralnodor.app.feature.prs.model.PerformanceFormatter2
import com.ralnodor.app.feature.prs.model.PerformanceMetric
import com.ralnodor.app.feature.prs.ui.PrsComposables
import com.ralnodor.app.feature.prs.ui.sessions.SessionViewState
import com.ralnodor.app.feature.program.builder.BuilderFlagSetter
import com.ralnodor.app.feature.program.ui.ProgramActionCallback
import com.ralnodor.app.ui.components.AppComponents
import kotlinx.coroutines.CoroutineScope
import nodes.NodeUpdater
import app.theme.AppColors
import styles.AppTypography
import app.theme.FontStyles

/**
 * Used as a three-argument function value, so the same instance can be invoked again on each
 * recomposition with the stored fields.
 */
class DeskLambda2 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in content: 1 means the chip list, and 0 means the sale button.
     */
    @JvmField val kind: Int
    @JvmField val count: Int
    /**
     * The fields from data through action hold different types depending on kind, and content
     * casts them back to match. For example, data is a List<PerformanceEntry> when kind is 1 and a
     * Sale when kind is 0.
     */
    @JvmField val data: Any?
    @JvmField val extra: Any?
    @JvmField val unit: Any?
    @JvmField val holder: Any?
    @JvmField val onChange: (Any?) -> Unit
    @JvmField val theme: AppColors
    @JvmField val label: Any?
    @JvmField val action: Any?

    constructor(condition: List<PerformanceEntry>, playerId: Int, ledger: PerformanceEntry?, tournamentId: PerformanceMetric, formatter: SessionViewState, tournamentName: (Any?) -> Unit, unitSystem: AppColors, viewModel: String, originalPlaceholderText: Function0<Unit>) {
        // In chip mode, count is how many dropdown label slots follow the chips, extra is the
        // currently chosen entry (it may be null), and label is the text shown on each slot.
        this.kind = 1
        this.data = condition
        this.count = playerId
        this.extra = ledger
        this.unit = tournamentId
        this.holder = formatter
        this.onChange = tournamentName
        this.theme = unitSystem
        this.label = viewModel
        this.action = originalPlaceholderText
    }

    constructor(kind: AppColors, theme: Int, count: Sale, data: CoroutineScope, extra: (Any?) -> Unit, unit: Int?, label: androidx.compose.runtime.MutableState<String>, holder: androidx.compose.runtime.MutableState<Boolean>, action: androidx.compose.runtime.MutableState<Boolean>) {
        // In sale mode, count is the amount in cents to take, unit is an optional upper limit, and
        // the two MutableState<Boolean> values go to label and action. The MutableState<String>
        // goes to holder and is used as the title.
        this.kind = 0
        this.theme = kind
        this.count = theme
        this.data = count
        this.extra = data
        this.onChange = extra
        this.unit = unit
        this.holder = label
        this.label = holder
        this.action = action
    }

    /**
     * Each branch opens with composer.W and closes every opened group with composer.q, so changes
     * to one branch's calls must keep those pairs balanced.
     */
    @Suppress("UNCHECKED_CAST")
    fun content(registerRpc: Any?, useAddress: androidx.compose.runtime.i, index: Int) {
        val modifier = androidx.compose.ui.m_2.a
        val empty = androidx.compose.runtime.Composer.Empty
        if (this.kind != 0) {
            val composer = useAddress as androidx.compose.runtime.m_2
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((index and 0x11) == 16 && composer.D()) {
                // With index 16, (16 and 0x11) equals 16, so the skip path is taken if
                // composer.D() is true. With index 17 the result is 17, and the body always runs.
                composer.Q()
            } else {
                composer.W(2087162938)
                val entries = data as List<PerformanceEntry>
                for (entry in entries) {
                    // A chip is marked selected only when there are at least two entries and its
                    // id matches the chosen entry. A single chip is never highlighted, and a null
                    // extra gives a null id to compare against.
                    val selected = entries.size > 1 && entry.id == (extra as PerformanceEntry?)?.id
                    val sessionState = holder as SessionViewState
                    val text = PerformanceFormatter2.format(entry.value, unit as PerformanceMetric, sessionState.unitSystem)
                    val chipContent = androidx.compose.runtime.internal.f_2.c(-2066627257, CalendarContentLambda(entry, theme, sessionState, 21), composer)
                    composer.W(-925897318)
                    val changed = composer.g(onChange) or composer.i(entry)
                    var onSelect = composer.M()
                    // The stored callback is reused unless onChange or this entry reports a
                    // change, or nothing has been stored yet. In either of those cases a fresh
                    // ProgramActionCallback is built and stored with composer.g0.
                    if (changed || onSelect === empty) {
                        onSelect = ProgramActionCallback(4, onChange, entry)
                        composer.g0(onSelect)
                    }
                    composer.q(false)
                    PrsComposables.PerformanceChip(text, selected, null, false, chipContent, onSelect as Function0<Unit>, composer, 24576, 12)
                }
                composer.q(false)
                // Each slot from 0 to count-1 reads its own stored Boolean state. That state is
                // created as false only when the read value is the Empty marker. With count 0, no
                // slots are drawn.
                for (slot in 0 until count) {
                    composer.W(-925894229)
                    var menuState = composer.M()
                    if (menuState === empty) {
                        menuState = androidx.compose.runtime.c_2.C(false)
                        composer.g0(menuState)
                    }
                    val expanded = menuState as androidx.compose.runtime.MutableState<Boolean>
                    composer.q(false)
                    // Emit a box node holding the label and its dropdown menu
                    val measurePolicy = androidx.compose.foundation.layout.l_2.e(androidx.compose.ui.Alignment.TopStart, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, modifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    composer.a0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // The key-hash update runs only when the stored value differs from
                    // compositeKeyHash, or on the composer.O branch.
                    if (composer.O || composer.M() != compositeKeyHash) {
                        NodeUpdater.applyCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    composer.W(-2077191209)
                    var openMenu = composer.M()
                    if (openMenu === empty) {
                        openMenu = BuilderFlagSetter(expanded, 27)
                        composer.g0(openMenu)
                    }
                    composer.q(false)
                    // The click callback built around the same expanded state as the menu is
                    // attached to the label through withClick.
                    val clickModifier = AppComponents.withClick(modifier, openMenu as Function0<Unit>, false, 7)
                    val text = label as String
                    PrsComposables.MoreLabel(0, 0, composer, clickModifier, text)
                    // The menu's visibility is read from expanded at this point, so it reflects
                    // whatever the callbacks have written to that state.
                    val isExpanded = expanded.value
                    composer.W(-2077189544)
                    var dismissMenu = composer.M()
                    if (dismissMenu === empty) {
                        dismissMenu = BuilderFlagSetter(expanded, 28)
                        composer.g0(dismissMenu)
                    }
                    composer.q(false)
                    val containerColor = theme.surface
                    // The menu's content lambda receives action, text, theme and expanded, so it
                    // can both run the supplied action and change the same flag.
                    androidx.compose.material3.f_2.a(isExpanded, dismissMenu as Function0<Unit>, null, 0L, null, null, null, containerColor, 0.0f, 0.0f, null, androidx.compose.runtime.internal.f_2.c(-2035340611, ComposeLambda(22, action as Function0<Unit>, text, theme, expanded), composer), composer, 48, 48, 1916)
                    composer.q(true)
                }
            }
        } else {
            val composer = useAddress as androidx.compose.runtime.m_2
            // Skip when the inputs are unchanged and the composer allows skipping
            if ((index and 0x11) == 16 && composer.D()) {
                composer.Q()
            } else {
                composer.W(246714364)
                val title = holder as androidx.compose.runtime.MutableState<String>
                // The title is drawn only when it is non-empty. An empty string skips the text
                // entirely.
                if (title.value.length > 0) {
                    val value = title.value
                    val style = FontStyles.withWeight(AppTypography.label, androidx.compose.ui.text.font.FontWeight.W600)
                    val color = theme.mutedText
                    androidx.compose.material3.O0_2.b(value, androidx.compose.foundation.layout.c_2.u(modifier, 20, 6), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65528)
                }
                composer.q(false)
                val sale = data as Sale
                // For example, a count of 1250 is shown through ReceiptFormat.formatMoney in the
                // sale's currency, prefixed with "Take ".
                val text = "Take " + ReceiptFormat.formatMoney(count, sale.currency)
                composer.W(246724111)
                val scope = extra as CoroutineScope
                val changedScope = composer.i(scope)
                // The take action is rebuilt when scope, onChange, sale, count or limit reports a
                // change, or when nothing has been stored yet.
                val changed = composer.g(onChange) or changedScope or composer.i(sale) or composer.e(count)
                val limit = unit as Int?
                val changedAll = changed or composer.g(limit)
                var takeAction = composer.M()
                if (changedAll || takeAction === empty) {
                    takeAction = TakeBalanceAction(scope, label as androidx.compose.runtime.MutableState<Boolean>, onChange, sale, count, limit, action as androidx.compose.runtime.MutableState<Boolean>, title)
                    composer.g0(takeAction)
                }
                val onTake = takeAction as Function0<Unit>
                composer.q(false)
                val loading = label as androidx.compose.runtime.MutableState<Boolean>
                // The button is enabled only when not loading and count lies between 1 and
                // sale.balanceCents inclusive, and does not exceed a non-null limit. For example,
                // count 500 against a balance of 300 disables it, and count 0 always does.
                AppComponents.PrimaryButton(text, onTake, null, !loading.value && 1 <= count && count <= sale.balanceCents && (limit == null || limit >= count), null, loading.value, composer, 0, 20)
            }
        }
    }

    override fun invoke(target: Any?, value: Any?, index: Any?): Any {
        // The index argument must be a Number, and value must be the composer type, or these casts
        // throw.
        content(target, value as androidx.compose.runtime.i, (index as Number).toInt())
        return Unit
    }
}
