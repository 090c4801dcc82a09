/*
 * Shows a one-line confirmation of a gym member's status change with an Undo link, as a composable
 * lambda that takes a scope, a composer and changed flags. The kind field is fixed by which
 * constructor was called, and it picks the branch in invoke. Kind 1 casts the scope to
 * LazyItemScope and places a GymSection whose content is a new kind-0 instance carrying the same
 * four values. Kind 0 casts the scope to ColumnScope and emits a row with the message text and the
 * Undo link. The wording comes from the member's previous and new status, and undoState decides
 * whether the link is enabled.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import helpers.ComposeHelpers as Helpers
import com.ralnodor.app.feature.gym.GymState as GymUiState
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import app.gym.model.UndoableStatusChange
import app.theme.AppColors
import app.theme.FontStyles
import app.theme.TypeScale
import com.ralnodor.app.ui.components.AppComponents

// Kind 0 renders the status row inside a gym section; kind 1 wraps it as a lazy list item.
class MemberStatusContent : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Branch selector for invoke: 0 comes from the constructor that takes member first, 1 from the
     * one that takes colors first, and invoke treats any value other than 0 the same as 1.
     */
    val kind: Int
    /**
     * Supplies the name and the previous and new statuses that decide the message wording.
     */
    val member: UndoableStatusChange
    val colors: AppColors
    /**
     * Only its onDismiss is used, and it is passed straight to the Undo link as the click action.
     */
    val undoAction: ScreenCallbacks
    /**
     * Only isBusy is read here; while it is true the Undo link is rendered disabled.
     */
    val undoState: GymUiState

    /**
     * Builds the kind-0 instance. Both constructors take the same four types and differ only in
     * whether member or colors comes first, so swapping those two arguments at a call site
     * silently switches the kind.
     */
    constructor(
        member: UndoableStatusChange,
        colors: AppColors,
        undoAction: ScreenCallbacks,
        undoState: GymUiState,
    ) {
        kind = 0
        this.member = member
        this.colors = colors
        this.undoAction = undoAction
        this.undoState = undoState
    }

    /**
     * Builds the kind-1 instance for use as a lazy list item; its invoke creates a kind-0 instance
     * through the other constructor, passing the same values.
     */
    constructor(
        colors: AppColors,
        member: UndoableStatusChange,
        undoAction: ScreenCallbacks,
        undoState: GymUiState,
    ) {
        kind = 1
        this.colors = colors
        this.member = member
        this.undoAction = undoAction
        this.undoState = undoState
    }

    override fun invoke(
        row: Any?,
        composer: Any?,
        changed: Any?
    ) {
        // The casts in each branch require the row argument to match the kind: ColumnScope for 0
        // and LazyItemScope otherwise. A mismatch throws ClassCastException.
        when (kind) {
            0 -> {
                row as androidx.compose.foundation.layout.ColumnScope
                composer as androidx.compose.runtime.i
                val changedFlags = (changed as Number).toInt()
                // When the changed flags masked with 0x11 equal 16 and D() on the composer returns
                // true, only Q() is called, and none of the content below is emitted in this pass.
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val baseModifier = androidx.compose.ui.m_2.a
                    val rowModifier = androidx.compose.foundation.layout.c_2.u(baseModifier, 20f, 6f)
                    val verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                    val rowPolicy = androidx.compose.foundation.layout.h0_2.b(
                        androidx.compose.foundation.layout.h.a,
                        verticalAlignment,
                        composer,
                        48,
                    )
                    val composerImpl = composer as androidx.compose.runtime.m_2

                    // Row node
                    val rowKeyHash = composerImpl.P
                    val rowLocals = composerImpl.n()
                    val rowMaterialized = androidx.compose.ui.a_2.d(composer, rowModifier)
                    val constructor = androidx.compose.ui.node.g_2.b
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composer, rowPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composer, rowLocals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != rowKeyHash) {
                        Helpers.updateCompositeKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composer, rowMaterialized, androidx.compose.ui.node.g_2.d)
                    val rowScope = androidx.compose.foundation.layout.k0_2.a

                    val pending = GymMemberStatus.Pending
                    val memberName = member.name
                    val newStatus = member.newStatus
                    val previousStatus = member.previousStatus
                    // The first matching pair wins. Pending to Removed reads "Declined", Active to
                    // Removed reads "Removed" and Pending to Active reads "Approved". Every other
                    // pair, including an unchanged status, falls back to "Updated". For example, a
                    // member named Test moved from Pending to Active shows "Approved Test."
                    val message = if (previousStatus == pending && newStatus == GymMemberStatus.Removed) {
                        Helpers.concat("Declined ", memberName, ".")
                    } else {
                        val active = GymMemberStatus.Active
                        if (previousStatus == active && newStatus == GymMemberStatus.Removed) {
                            Helpers.concat("Removed ", memberName, ".")
                        } else if (previousStatus == pending && newStatus == active) {
                            Helpers.concat("Approved ", memberName, ".")
                        } else {
                            Helpers.concat("Updated ", memberName, ".")
                        }
                    }
                    val bodyStyle = TypeScale.body
                    // The message and the Undo link share TypeScale.body and differ only in
                    // weight: W600 for the message and W700 for the link.
                    val messageStyle = FontStyles.withWeight(bodyStyle, androidx.compose.ui.text.font.FontWeight.W600)
                    androidx.compose.material3.O0_2.b(
                        message, rowScope.a(baseModifier, true), colors.textPrimary, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 65528,
                    )
                    val enabled = !undoState.isBusy
                    val undoStyle = FontStyles.withWeight(bodyStyle, androidx.compose.ui.text.font.FontWeight.W700)
                    // Nothing in this class changes state when Undo is pressed, so any effect of
                    // the undo comes entirely from undoAction.onDismiss.
                    AppComponents.LinkButton("Undo", undoAction.onDismiss, null, enabled, 0L, undoStyle, composer, 6, 20)
                    composerImpl.q(true)
                }
            }

            else -> {
                row as androidx.compose.foundation.lazy.LazyItemScope
                composer as androidx.compose.runtime.i
                val changedFlags = (changed as Number).toInt()
                if ((changedFlags and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    // Wraps the row in a GymSection that takes colors.surface as a Long. The
                    // content lambda is built on every pass from the kind-0 constructor, so
                    // member, colors, undoAction and undoState reach the inner row unchanged.
                    GymUiComponents.GymSection(
                        null,
                        null,
                        null,
                        null,
                        colors.surface.value.toLong(),
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            1551509831,
                            MemberStatusContent(member, colors, undoAction, undoState),
                            composer,
                        ),
                        composer,
                        1572864,
                        47,
                    )
                }
            }
        }
    }
}
