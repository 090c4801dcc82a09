/*
 * Draws the lazy list item where the desk chooses who pays. A segmented choice writes Member,
 * Guest or Walk-in into paymentType. The value read back from that state picks which section
 * appears under the choice. For a member, the item shows the chosen member with any card on file,
 * or a search field with up to six name matches when no member is chosen yet. Guests and walk-ins
 * each get a section built from their own states. All states belong to the caller and are passed
 * through to the nested content, so the selections made here reach the caller.
 */
package com.ralnodor.app.feature.gym.desk

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarContentLambda
import com.ralnodor.app.feature.gym.branding.BrandingItemContent
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import components.FormControls
import app.theme.AppColors

/**
 * Lazy list item that lets the desk pick who pays: a member (with search),
 * a guest or a walk-in.
 */
class DeskPaymentContent(
    @JvmField val paymentType: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val memberSearch: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val members: List<Pair<String, String>>,
    @JvmField val tabSelectionFlag: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val selectedMember: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val cardOnFile: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val settings: DeskSettings,
    @JvmField val colors: AppColors,
    @JvmField val navController: androidx.navigation.NavHostController,
    @JvmField val gymId: String,
    @JvmField val guestName: androidx.compose.runtime.MutableState<List<Guest>>,
    @JvmField val guestContact: androidx.compose.runtime.MutableState<Any?>,
    @JvmField val walkInName: androidx.compose.runtime.MutableState<Any?>,
) : Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.i, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        scope: androidx.compose.foundation.lazy.LazyItemScope,
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
            composer.Q()
        } else {
            val modifier = androidx.compose.ui.m_2.a
            val columnModifier = androidx.compose.foundation.layout.c_2.x(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
            val measurePolicy = androidx.compose.foundation.layout.q_2.a(
                androidx.compose.foundation.layout.h.c,
                androidx.compose.ui.Alignment.Start,
                composer,
                0,
            )
            val currentComposer = composer as androidx.compose.runtime.m_2
            val keyHash = currentComposer.P
            val localMap = currentComposer.n()
            val materializedModifier = androidx.compose.ui.a_2.d(composer, columnModifier)
            // Emit the column node that holds the whole section
            val nodeFactory = androidx.compose.ui.node.g_2.b
            // The column node is started here and stays open while every branch below draws into
            // it. It is closed by the q(true) at the end.
            currentComposer.a0()
            if (currentComposer.O) {
                currentComposer.m(nodeFactory)
            } else {
                currentComposer.j0()
            }
            androidx.compose.runtime.c_2.O(composer, measurePolicy, androidx.compose.ui.node.g_2.f)
            androidx.compose.runtime.c_2.O(composer, localMap, androidx.compose.ui.node.g_2.e)
            val setKeyHash = androidx.compose.ui.node.g_2.g
            if (currentComposer.O || currentComposer.M() != keyHash) {
                A5.c_2.y(keyHash, currentComposer, keyHash, setKeyHash)
            }
            androidx.compose.runtime.c_2.O(composer, materializedModifier, androidx.compose.ui.node.g_2.d)

            // The labels are also the values stored in paymentType, so the branch checks below
            // compare against the same strings.
            val paymentTypes = listOf("Member", "Guest", "Walk-in")
            val paymentTypeState = paymentType
            val selectedType = paymentTypeState.value as String
            currentComposer.W(1571421304)
            val typeChanged = currentComposer.g(paymentTypeState)
            var onTypeSelected = currentComposer.M()
            val empty = androidx.compose.runtime.Composer.Empty
            // The selection callback is rebuilt when the paymentType state object differs from the
            // stored one, or when the slot is empty. The callback also receives tabSelectionFlag.
            if (typeChanged || onTypeSelected === empty) {
                onTypeSelected = DeskStateLambda(paymentTypeState, tabSelectionFlag, 4)
                currentComposer.g0(onTypeSelected)
            }
            currentComposer.q(false)
            FormControls.SegmentedChoice(
                paymentTypes,
                selectedType,
                onTypeSelected as (String) -> Unit,
                null,
                composer,
                6,
                8,
            )

            // The value is read again after the choice is drawn. Any value other than "Member" or
            // "Guest" falls through to the walk-in section.
            val currentType = paymentTypeState.value as String
            if (currentType == "Member") {
                currentComposer.W(1469589275)
                val selectedMemberState = selectedMember
                val member = selectedMemberState.value as Pair<*, *>?
                if (member != null) {
                    currentComposer.W(1469642967)
                    val card = cardOnFile.value as CardOnFile?
                    // The stored card is only shown when the gym allows card-on-file payments
                    val subtitle = if (card != null && settings.cardOnFile) {
                        // The subtitle reads as the card-on-file method label, then ": ", then the
                        // card's own label.
                        androidx.compose.foundation.layout.e0_2.j(
                            ReceiptFormat.paymentMethodLabel("card_on_file", false),
                            ": ",
                            ReceiptFormat.cardLabel(card),
                        )
                    } else {
                        null
                    }
                    GymUiComponents.GymSection(
                        null,
                        null,
                        subtitle,
                        null,
                        0L,
                        null,
                        androidx.compose.runtime.internal.f_2.c(
                            1250088478,
                            CalendarContentLambda(member, colors, selectedMemberState, 9),
                            composer,
                        ),
                        composer,
                        1572864,
                        59,
                    )
                    currentComposer.q(false)
                } else {
                    currentComposer.W(1470408202)
                    val searchState = memberSearch
                    val query = searchState.value as String
                    currentComposer.W(1571453843)
                    val searchChanged = currentComposer.g(searchState)
                    var onQueryChange = currentComposer.M()
                    // The query callback follows the same rule as the type callback: it is rebuilt
                    // only for a new search state object or an empty slot.
                    if (searchChanged || onQueryChange === empty) {
                        onQueryChange = FieldUpdater(searchState, 3)
                        currentComposer.g0(onQueryChange)
                    }
                    currentComposer.q(false)
                    GymUiComponents.SearchField(
                        query,
                        onQueryChange as (String) -> Unit,
                        "Find a member",
                        androidx.compose.foundation.layout.c_2.x(modifier, 0.0f, 10f, 0.0f, 0.0f, 13),
                        composer,
                        3456,
                    )
                    // Every word of the query has to appear in the member's name
                    val tokens = (searchState.value as String).lowercase().split(" ").filter { !it.isBlank() }
                    // A blank query gives no matches. Otherwise the members whose name contains
                    // every token, ignoring case, are kept in list order and cut to six. For
                    // example, "an li" matches "Julian" because both pieces appear, in any order.
                    val matches: Collection<Pair<String, String>> = if (tokens.isEmpty()) {
                        emptyList()
                    } else {
                        // Only the second part of each pair, the name, is searched. The first part
                        // goes unchecked here.
                        members.filter { (_, name) ->
                            tokens.all { name.lowercase().contains(it) }
                        }.take(6)
                    }
                    // The results section is drawn only when something matched.
                    // MemberMatchesContent gets both the selectedMember and search states.
                    if (matches.isNotEmpty()) {
                        GymUiComponents.GymSection(
                            null,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            androidx.compose.runtime.internal.f_2.c(
                                -2131791366,
                                MemberMatchesContent(matches, colors, selectedMemberState, searchState),
                                composer,
                            ),
                            composer,
                            1572864,
                            63,
                        )
                    }
                    currentComposer.q(false)
                }
                // This closes the outer member group. The inner group opened in either sub-branch
                // is closed before it, so the groups nest correctly.
                currentComposer.q(false)
            } else if (currentType == "Guest") {
                currentComposer.W(1471769040)
                // The guest rows pass the column scope to GymDeskSectionLambda, together with the
                // navigation controller, the gym id and both guest states.
                val guestRows: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {
                    GymDeskSectionLambda(colors, navController, gymId, guestName, guestContact)(this)
                }
                GymUiComponents.GymSection(
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    androidx.compose.runtime.internal.f_2.c(
                        -410638128,
                        guestRows,
                        composer,
                    ),
                    composer,
                    1572864,
                    63,
                )
                currentComposer.q(false)
            } else {
                currentComposer.W(1571566580)
                // The walk-in section holds only BrandingItemContent, bound to the walkInName
                // state.
                GymUiComponents.GymSection(
                    null,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    androidx.compose.runtime.internal.f_2.c(
                        697379632,
                        BrandingItemContent(walkInName, 9),
                        composer,
                    ),
                    composer,
                    1572864,
                    63,
                )
                currentComposer.q(false)
            }
            // This closes the column node started before the choice, after whichever branch ran
            // has drawn its content.
            currentComposer.q(true)
        }
    }
}
