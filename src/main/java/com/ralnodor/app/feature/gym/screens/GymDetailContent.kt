package com.ralnodor.app.feature.gym.screens

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.drawComposable
import androidx.navigation.NavHostController
import app.gym.model.GymMembership
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymMemberStatus
import com.ralnodor.app.feature.gym.model.GymRole
import com.ralnodor.app.feature.gym.openSignedWaiver
import com.ralnodor.app.feature.gym.ui.ActionRow
import com.ralnodor.app.feature.gym.ui.GymLazyList
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.InsetDivider
import com.ralnodor.app.feature.gym.ui.ValueRow
import theme.LocalAppColors
import theme.LocalWodPalette

/**
 * The settings detail screen's body for one membership: the gym's hosting (owners), an active
 * member's waivers (to sign, and signed) or else the waivers the user signed there, and leaving
 * the gym (withdrawing, while the request is pending), which asks first through [showLeaveDialog].
 * Nothing is drawn without a membership.
 */
class GymDetailContent(
    private val membership: GymMembership?,
    private val gymId: String,
    private val gymState: State<*>,
    private val nav: NavHostController,
    private val context: Context,
    private val showLeaveDialog: MutableState<Any?>,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        drawComposable(composer, changed) {
            val member = membership ?: return@drawComposable
            val state = gymState.value as GymState
            val signatures = state.getSignaturesForGym(gymId)
            GymLazyList {
                if (member.role == GymRole.Owner) {
                    item { HostingSection(state, gymId, member.gym.name, state.isBusy, currentComposer, 0) }
                }
                // An active member's waivers, as the first commit's membership list has them: the
                // ones still to sign, then the signed ones.
                if (member.status == GymMemberStatus.Active && member.role != GymRole.Owner) {
                    item {
                        GymSection(title = "Waivers") {
                            WaiverSectionContent(state.getUnsignedWaivers(gymId), signatures, LocalAppColors.current, nav, member, context)(this, currentComposer, 0)
                        }
                    }
                } else if (signatures.isNotEmpty()) {
                    item {
                        GymSection(title = "Signed Waivers") {
                            signatures.forEachIndexed { index, signature ->
                                if (index > 0) InsetDivider()
                                ValueRow(signature.documentTitle, "", onClick = { openSignedWaiver(nav, context, signature) })
                            }
                        }
                    }
                }
                item {
                    GymSection {
                        ActionRow(
                            if (member.status == GymMemberStatus.Pending) "Withdraw Request" else "Leave Gym",
                            { showLeaveDialog.value = true },
                            color = LocalWodPalette.current.danger,
                        )
                    }
                }
            }
        }
    }
}
