/*
 * Draws the gym members section through one Function3. Any kind other than 0 builds a GymSection
 * with a count title and an optional hold hint around a kind-0 body, and kind 0 draws the list.
 * The list shows an error line when nothing has loaded for gymId and no load is running, then one
 * row per member with a SectionDivider between rows. Rows get a hold handler only when editable is
 * true; onLongPress and onSelectMember go into MemberRemoveLambda and are not called here. Load
 * status comes from GymState through hasMembersLoaded and membersLoading, both checked for gymId.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.ui.GymSection
import com.ralnodor.app.feature.gym.ui.InsetDivider as SectionDivider
import com.ralnodor.app.feature.gym.ui.RowPadding as contentPadding
import com.ralnodor.app.feature.gym.ui.pressableRow
import helpers.ComposerUtils
import app.gym.model.GymRosterEntry as RosterEntry
import app.theme.AppColors
import theme.AppTypography
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

/** Composable lambdas for the gym members section. */
class MembersListLambda(
    val members: List<RosterEntry>,
    val gymState: GymState,
    val gymId: String,
    val colors: AppColors,
    val editable: Boolean,
    val onLongPress: Function0<*>,
    val onSelectMember: Function1<*, *>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(617906643)
                    val modifier = androidx.compose.ui.m_2.a
                    // Nothing loaded and no load in progress: the last load failed.
                    if (members.isEmpty() && !gymState.hasMembersLoaded(gymId) && gymId !in gymState.membersLoading) {
                        androidx.compose.material3.O0_2.b(
                            "Couldn't load your members. Pull down to try again.",
                            androidx.compose.foundation.layout.c_2.s(modifier, contentPadding),
                            colors.textSecondary,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            AppTypography.labelLarge,
                            composerImpl,
                            54,
                            0,
                            65528,
                        )
                    }
                    composerImpl.q(false)
                    // If members is empty but hasMembersLoaded(gymId) is true, no message is shown
                    // and this loop draws nothing.
                    var index = 0

                    for (member in members) {
                        val position = index++
                        composerImpl.W(617917942)
                        // position is the index before the increment, so the first member gets 0
                        // and no divider. Three members get two dividers, and one member gets
                        // none.
                        if (position > 0) {
                            SectionDivider(0.0f, composerImpl, 0, 1)
                        }
                        composerImpl.q(false)

                        // The row modifier is built inside out. First f(1.0f) is applied to the
                        // base modifier, then pressableRow with onHold, then b with 52f, and
                        // contentPadding is applied in the last call.
                        val rowModifier = androidx.compose.foundation.layout.m0_2.f(modifier, 1.0f)
                        composerImpl.W(617927563)
                        val onHold: (() -> Unit)?
                        if (editable) {
                            composerImpl.W(517708977)
                            // All three g calls run because or does not short-circuit.
                            // MemberRemoveLambda (kind 10) is rebuilt if any of them reports true
                            // or M() gives Composer.Empty, so a different member object gets its
                            // own handler.
                            val handlersChanged = composerImpl.g(onLongPress) or
                                composerImpl.g(onSelectMember) or
                                composerImpl.g(member)
                            var localObject: Any? = composerImpl.M()
                            if (handlersChanged || localObject === androidx.compose.runtime.Composer.Empty) {
                                localObject = MemberRemoveLambda(onLongPress, onSelectMember, member, 10)
                                composerImpl.g0(localObject)
                            }
                            onHold = localObject as () -> Unit
                            composerImpl.q(false)
                        } else {
                            onHold = null
                        }
                        composerImpl.q(false)

                        val boxModifier = androidx.compose.foundation.layout.c_2.s(
                            androidx.compose.foundation.layout.m0_2.b(
                                pressableRow(rowModifier, null, onHold, 4),
                                0.0f,
                                52f,
                                1,
                            ),
                            contentPadding,
                        )
                        // The measure policy from l_2.e with Alignment.CenterStart, the map from
                        // n() and the modifier from a_2.d are each passed to c_2.O, each paired
                        // with a different g_2 value.
                        val measurePolicy = androidx.compose.foundation.layout.l_2.e(
                            androidx.compose.ui.Alignment.CenterStart,
                            false,
                        )
                        val compositeKeyHash = composerImpl.P
                        val localMap = composerImpl.n()
                        val materializedModifier = androidx.compose.ui.a_2.d(composerImpl, boxModifier)
                        val constructor = androidx.compose.ui.node.g_2.b
                        // For each member, the calls from a0() through q(true) run in this order.
                        // GymMemberRenderer comes only after the measure policy, map and modifier
                        // have been passed in.
                        composerImpl.a0()

                        if (composerImpl.O) {
                            composerImpl.m(constructor)
                        } else {
                            composerImpl.j0()
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, measurePolicy, androidx.compose.ui.node.g_2.f)
                        androidx.compose.runtime.c_2.O(composerImpl, localMap, androidx.compose.ui.node.g_2.e)
                        val setCompositeKeyHash = androidx.compose.ui.node.g_2.g
                        // ComposerUtils.updateCompositeKeyHash runs when O is true or when M()
                        // returns something other than compositeKeyHash, which was read from P
                        // before a0().
                        if (composerImpl.O || composerImpl.M() != compositeKeyHash) {
                            ComposerUtils.updateCompositeKeyHash(
                                compositeKeyHash,
                                composerImpl,
                                compositeKeyHash,
                                setCompositeKeyHash,
                            )
                        }
                        androidx.compose.runtime.c_2.O(composerImpl, materializedModifier, androidx.compose.ui.node.g_2.d)
                        // GymMemberRenderer receives only the member. The hold handler stays on
                        // the row's modifier.
                        GymMemberRenderer(member, composerImpl, 0)
                        composerImpl.q(true)
                    }
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
            else -> {
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()

                if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.m_2).D()) {
                    // The bare "Members" title appears only while the list is empty and
                    // hasMembersLoaded(gymId) is false. An empty loaded list reads "Members (0)",
                    // and five members read "Members (5)". membersLoading is not checked here.
                    val title = when {
                        members.isEmpty() && !gymState.hasMembersLoaded(gymId) -> "Members"
                        else -> "Members (${members.size})"
                    }
                    // The hold hint appears only when rows are editable and at least one member is listed.
                    val subtitle = if (members.isEmpty() || !editable) null else "Touch and hold someone to remove them."
                    GymSection(
                        null,
                        title,
                        subtitle,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            1503625595,
                            MembersListLambda(members, gymState, gymId, colors, editable, onLongPress, onSelectMember, 0),
                            composer,
                        ),
                        composer,
                        1572864,
                        57,
                    )
                } else {
                    (composer as androidx.compose.runtime.m_2).Q()
                }

                return Unit
            }
        }
    }
}
