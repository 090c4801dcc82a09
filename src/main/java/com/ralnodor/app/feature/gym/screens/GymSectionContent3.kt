/*
 * Supplies the body of a column-scoped composable, picked by variant, which each secondary
 * constructor fixes. Variant 0 builds one full-width column made clickable by
 * GymUiComponents.announcementClickable. That column gets a long-click action only when canEdit is
 * true, and it holds AnnouncementCard followed by AnnouncementMetadata. Variant 1 adds
 * EmptyStateCard when its entry list is empty, then passes the entries to
 * SocialComposablesKt.SectionList with a PersonRowRenderer. The generic fields hold different
 * things per variant, so each branch casts them back to the types its constructor stored.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import com.ralnodor.app.feature.calendar.CalendarScreenContent
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.model.GymAnnouncement
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.social.ui.PersonRowRenderer
import com.ralnodor.app.feature.social.data.SocialPerson
import com.ralnodor.app.feature.social.ui.SocialComposablesKt
import support.ComposeNodeSupport
import app.theme.AppColors

// Lambda — composable content: an announcement card inside GymSection (variant 0) or the body of a GroupedSection (variant 1)
class GymSectionContent3 private constructor(
    val variant: Int,
    val data: Any?,
    val aux: Any?,
    val canEdit: Boolean,
    val showMeta: Boolean,
    val onSelect: Function1<*, *>?,
    val onLongPress: Function1<*, *>?,
    val extra: Any?,
) : Function3<Any?, Any?, Any?, Unit>
{
    /**
     * Builds variant 1: entries are stored in data, colors in aux and onOpen in extra, and
     * invoke's else branch casts them back to ArrayList, AppColors and Function1.
     */
    constructor(
        entries: ArrayList<*>?,
        colors: AppColors?,
        canEdit: Boolean,
        showMeta: Boolean,
        onSelect: Function1<*, *>?,
        onLongPress: Function1<*, *>?,
        onOpen: Function1<*, *>?,
    ) : this(1, entries, colors, canEdit, showMeta, onSelect, onLongPress, onOpen)

    /**
     * Builds variant 0, whose parameter order differs from the field order: the announcement goes
     * to data, onEditRequest to aux and the GymState to extra, where invoke casts them back.
     */
    constructor(
        onSelect: Function1<*, *>?,
        announcement: GymAnnouncement?,
        canEdit: Boolean,
        onEditRequest: Function0<*>?,
        onLongPress: Function1<*, *>?,
        state: GymState?,
        showMeta: Boolean,
    ) : this(0, announcement, onEditRequest, canEdit, showMeta, onSelect, onLongPress, state)

    /**
     * Variant 0 takes the first branch and any other value takes the else branch; p1, p2 and p3
     * must be a ColumnScope, the composer and a Number, or the casts throw ClassCastException.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (variant) {
            0 -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                // When changed masked with 0x11 equals 16 and D() returns true, only Q() runs and
                // nothing below is emitted in this call.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val fillModifier = androidx.compose.foundation.layout.m0_2.f(androidx.compose.ui.m_2.a, 1.0f)
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(329488079)
                    val onSelect = this.onSelect
                    val announcement = data as GymAnnouncement?
                    val invalid = composerImpl.g(onSelect) or composerImpl.i(announcement)
                    var clickCallback = composerImpl.M()
                    val empty = androidx.compose.runtime.Composer.Empty
                    // A new GymScreenCallback built from 3, onSelect and the announcement is
                    // stored with g0 only when g or i returned true or M() yielded Composer.Empty;
                    // otherwise the object read from M() is reused as the click handler.
                    if (invalid || clickCallback === empty) {
                        clickCallback = GymScreenCallback(3, onSelect, announcement)
                        composerImpl.g0(clickCallback)
                    }
                    val onClick = clickCallback as Function0<*>
                    composerImpl.q(false)
                    composerImpl.W(329489139)
                    val canEdit = this.canEdit
                    val onLongClick: Function0<*>?
                    // The long press is only wired up when the announcement can be edited
                    if (canEdit) {
                        composerImpl.W(329489562)
                        val onEditRequest = aux as Function0<*>?
                        val onLongPress = this.onLongPress
                        val invalidLongPress = composerImpl.g(onEditRequest) or composerImpl.g(onLongPress) or
                            composerImpl.i(announcement)
                        var longPressCallback = composerImpl.M()
                        if (invalidLongPress || longPressCallback === empty) {
                            // The long-press action combines onEditRequest, onLongPress and the
                            // announcement, and follows the same reuse rule as the click callback,
                            // with three inputs checked instead of two.
                            longPressCallback = GymScreenAction(onEditRequest, onLongPress, announcement, 5)
                            composerImpl.g0(longPressCallback)
                        }
                        onLongClick = longPressCallback as Function0<*>
                        composerImpl.q(false)
                    } else {
                        // With canEdit false no long-press object is built or stored, and
                        // announcementClickable receives null for it.
                        onLongClick = null
                    }
                    composerImpl.q(false)
                    val sectionModifier = androidx.compose.foundation.layout.c_2.u(
                        GymUiComponents.announcementClickable(fillModifier, onClick, onLongClick, 4),
                        20f,
                        16f,
                    )
                    // The policy combines h.g(8f) with Alignment.Start for the two children
                    // emitted below, AnnouncementCard then AnnouncementMetadata.
                    val columnPolicy = androidx.compose.foundation.layout.q_2.a(
                        androidx.compose.foundation.layout.h.g(8f),
                        androidx.compose.ui.Alignment.Start,
                        composerImpl,
                        6,
                    )
                    // keyHash, locals and the materialized modifier are read before a0(). The same
                    // node sequence recurs for each of the three nodes in MaxRepsContent: a0, then
                    // m(factory) or j0 by O, then the c_2.O setters.
                    val keyHash = composerImpl.P
                    val locals = composerImpl.n()
                    val materialized = androidx.compose.ui.a_2.d(composerImpl, sectionModifier)
                    val factory = androidx.compose.ui.node.g_2.b
                    // Emits the column layout node
                    composerImpl.a0()
                    if (composerImpl.O) {
                        composerImpl.m(factory)
                    } else {
                        composerImpl.j0()
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, columnPolicy, androidx.compose.ui.node.g_2.f)
                    androidx.compose.runtime.c_2.O(composerImpl, locals, androidx.compose.ui.node.g_2.e)
                    val setKeyHash = androidx.compose.ui.node.g_2.g
                    if (composerImpl.O || composerImpl.M() != keyHash) {
                        ComposeNodeSupport.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    androidx.compose.runtime.c_2.O(composerImpl, materialized, androidx.compose.ui.node.g_2.d)
                    // The announcement must be non-null here, as !! throws otherwise; extra is
                    // cast to GymState, and its isUnseenAnnouncement result for this announcement
                    // is passed to AnnouncementCard.
                    AnnouncementCard(
                        announcement!!,
                        (extra as GymState).isUnseenAnnouncement(announcement),
                        composerImpl,
                        0,
                    )
                    // showMeta and canEdit come straight from the constructor; q(true) follows the
                    // last child and pairs with the a0() before the column.
                    AnnouncementMetadata(announcement, showMeta, canEdit, composerImpl, 0)
                    composerImpl.q(true)
                }
            }

            else -> {
                p1 as androidx.compose.foundation.layout.ColumnScope
                val composer = p2 as androidx.compose.runtime.i
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.m_2).D()) {
                    composer.Q()
                } else {
                    val composerImpl = composer as androidx.compose.runtime.m_2
                    composerImpl.W(-371469721)
                    // data is cast without a null check, so variant 1 needs a list; an empty list
                    // only adds the placeholder and does not skip the SectionList call.
                    val entries = data as ArrayList<*>
                    // Placeholder card when the section has no entries
                    if (entries.isEmpty()) {
                        // aux must hold AppColors when the list is empty, because colors!! is
                        // passed on to CalendarScreenContent.
                        val colors = aux as AppColors?
                        SocialComposablesKt.EmptyStateCard(
                            null,
                            null,
                            0.0f,
                            androidx.compose.runtime.internal.f_2.c(-29988132, CalendarScreenContent(colors!!, 26), composerImpl),
                            composerImpl,
                            3072,
                            7,
                        )
                    }
                    composerImpl.q(false)
                    val onLongPress = this.onLongPress
                    val onOpen = extra as Function1<*, *>?
                    val canEdit = this.canEdit
                    val showMeta = this.showMeta
                    val onSelect = this.onSelect
                    // onSelect, onLongPress and onOpen must all be non-null, since each is cast to
                    // the non-null type (SocialPerson) -> Unit before PersonRowRenderer receives
                    // them together with canEdit and showMeta.
                    SocialComposablesKt.SectionList(
                        entries,
                        androidx.compose.runtime.internal.f_2.c(
                            1912915925,
                            PersonRowRenderer(canEdit, showMeta, onSelect as (SocialPerson) -> Unit, onLongPress as (SocialPerson) -> Unit, onOpen as (SocialPerson) -> Unit, 1),
                            composerImpl,
                        ),
                        composerImpl,
                        48,
                    )
                }
            }
        }
    }
}
