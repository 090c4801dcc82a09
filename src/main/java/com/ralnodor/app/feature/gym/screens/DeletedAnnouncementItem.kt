/*
 * Draws the undo row for an announcement that has just been deleted. The primary constructor is
 * private, so which branch runs depends only on the argument order of the public constructor used:
 * announcement first selects the row, colors first selects the wrapper. The wrapper never draws
 * the row itself. It builds a fresh row instance from the same announcement, colors, onUndo and
 * state and passes it to GymSection as content. Both branches ignore the receiver and cast the
 * other two arguments to a Composer and a Number.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.ui.components.Buttons
import helpers.ComposeHelpers as Utils
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale

/**
 * Composable lambda for a recently deleted announcement. Variant 0 draws the row with its Undo
 * button; variant 1 draws a lazy-list item that wraps variant 0 in a GymSection.
 */
class DeletedAnnouncementItem private constructor(
    @JvmField val variant: Int,
    @JvmField val announcement: GymAnnouncement,
    @JvmField val colors: AppColors,
    @JvmField val onUndo: Function0<*>,
    @JvmField val state: GymState,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Row branch. It differs from the next constructor only in parameter order, so swapping the
     * first two arguments at a call site silently switches branches.
     */
    constructor(announcement: GymAnnouncement, colors: AppColors, onUndo: Function0<*>, state: GymState) :
        this(0, announcement, colors, onUndo, state)

    /**
     * Wrapper branch, chosen by passing colors before the announcement.
     */
    constructor(colors: AppColors, announcement: GymAnnouncement, onUndo: Function0<*>, state: GymState) :
        this(1, announcement, colors, onUndo, state)

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when changed masked with 0x11 is exactly 16 and D()
                // returns true. For example, changed = 16 gives 16 and may skip, while changed =
                // 17 gives 17 and always draws the row.
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val modifierCompanion = Modifier
                    val rowModifier = androidx.compose.foundation.layout.c_2.u(modifierCompanion, 20, 6)
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(androidx.compose.foundation.layout.h.a,
                        verticalAlignment, composer, 48)
                    val composerImpl = composer as m_2
                    val compositeKeyHash = composerImpl.P
                    val localMap = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    val nodeFactory = androidx.compose.ui.node.g_2.b
                    // Emit the row's layout node, reusing it when not inserting.
                    composerImpl.a0()
                    // The factory is used only when O is true; otherwise j0() runs and no new node
                    // is created from nodeFactory.
                    if (composerImpl.O) {
                        composerImpl.m(nodeFactory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                    // The hash setter runs when O is true or when M() differs from the hash read
                    // at the start of this branch, so an unchanged hash on the else path leaves it
                    // alone.
                    if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                        Utils.setCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, materialized, androidx.compose.ui.node.g_2.d)
                    val rowScope = androidx.compose.foundation.layout.k0_2.a
                    val announcement = this.announcement
                    val title = announcement.title
                    // Title wins whenever it is non-null and previewLine is read only for a null
                    // title. A title of Leg day gives the label Deleted “Leg day”.
                    val label = Utils.concat("Deleted \u201c", if (title == null) announcement.previewLine else title, "\u201d")
                    val baseStyle = TypeScale.labelLarge
                    // Label and button share the labelLarge base; the label uses W600 here and the
                    // Undo button W700 below.
                    val labelStyle = FontStyles.withWeight(baseStyle, androidx.compose.ui.text.font.FontWeight.W600)
                    val labelColor = this.colors.primaryText
                    androidx.compose.material3.O0_2.b(label, rowScope.a(modifierCompanion, true), labelColor, 0L, null, null, null, 0L,
                        null, null, 0L, 2, false, 2, 0, null, labelStyle, composer, 0, 3120, 55288)
                    // The enabled flag is the inverse of state.isBusy, read on every pass through
                    // this branch, so the button follows the state's current busy flag.
                    val enabled = !state.isBusy
                    val buttonStyle = FontStyles.withWeight(baseStyle, androidx.compose.ui.text.font.FontWeight.W700)
                    Buttons.TextAction("Undo", onUndo, null, enabled, 0L, buttonStyle, composer, 6, 20)
                    composerImpl.q(true)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val colors = this.colors
                    // The section background is colors.sectionBackground converted to Long, and
                    // the content is a new row-branch instance carrying this item's four fields
                    // unchanged.
                    GymUiComponents.GymSection(null, null, null, null, colors.sectionBackground.value.toLong(), null,
                        androidx.compose.runtime.internal.f_2.c(-793293027, DeletedAnnouncementItem(this.announcement, colors, onUndo, state), composer),
                        composer, 1572864, 47)
                }
                return Unit
            }
        }
    }
}
