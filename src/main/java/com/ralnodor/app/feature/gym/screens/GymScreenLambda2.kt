/*
 * Renders three unrelated pieces of UI from one callable, with the private constructor's variant
 * choosing the branch: a members section, a share pager and a connected TV row. Each public
 * constructor stores its arguments into the generic slots (source, items, owner, key, extra,
 * callbacks, action) in its own order. The matching branch casts them back, so a slot means
 * something different per branch, and constructor and branch must change together. The members
 * branch computes a title and hint and hands MembersSectionContent to GymSection. The pager branch
 * builds a page-key function and passes SharePagerPage to the pager. The TV branch draws a TvCard
 * and then, depending on the tv, a hold picker and a layout picker.
 */
package com.ralnodor.app.feature.gym.screens

import androidx.compose.runtime.*
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import com.ralnodor.app.data.trash.DeletedWorkoutDedupe
import com.ralnodor.app.feature.gym.GymState
import com.ralnodor.app.feature.gym.collections.GymCollectionsLambda
import com.ralnodor.app.feature.gym.ui.GymUiComponents
import com.ralnodor.app.feature.share.CardHideOptions
import com.ralnodor.app.feature.share.ShareAssets
import com.ralnodor.app.feature.share.SharePagerPage
import com.ralnodor.app.feature.share.WorkoutShareContent
import com.ralnodor.app.feature.share.WorkoutShareStyle
import com.ralnodor.app.feature.social.data.ConnectedTV
import com.ralnodor.app.feature.social.ui.ScreenSelectCallback
import com.ralnodor.app.feature.social.ui.SocialComposables
import com.ralnodor.app.feature.social.ui.SocialScreenLayouts
import app.theme.AppColors
import app.theme.Dimens

/**
 * Composable lambda shared by three screens: variant 0 is the members list item, variant 1 the
 * workout share pager and variant 2 a connected TV row.
 */
class GymScreenSections private constructor(
    @JvmField val variant: Int,
    @JvmField val source: Any?,
    @JvmField val items: Any?,
    @JvmField val owner: Any?,
    @JvmField val key: Any?,
    @JvmField val extra: Any?,
    @JvmField val colors: AppColors,
    @JvmField val callbacks: Any?,
    @JvmField val flag: Boolean,
    @JvmField val action: Any?,
    @JvmField val option: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Pager slots: pagerState to source, pages to items, cardStates to owner, hideOptions to key,
     * assets to extra, shareContent to callbacks and style to action.
     */
    constructor(
        pagerState: androidx.compose.foundation.pager.PagerState,
        pages: ArrayList<*>,
        cardStates: Map<*, *>,
        hideOptions: CardHideOptions,
        assets: ShareAssets,
        colors: AppColors,
        shareContent: WorkoutShareContent,
        flag: Boolean,
        style: WorkoutShareStyle,
        option: Boolean,
    ) : this(1, pagerState, pages, cardStates, hideOptions, assets, colors, shareContent, flag, style, option)

    /**
     * Members slots: members to source, visibleMembers to items, state to owner, gymId to key,
     * currentUserId to extra, memberActions to callbacks and onAction to action.
     */
    constructor(
        members: List<*>,
        state: GymState,
        gymId: String,
        flag: Boolean,
        visibleMembers: List<*>,
        colors: AppColors,
        currentUserId: String,
        memberActions: MemberListActions,
        option: Boolean,
        onAction: Function0<*>,
    ) : this(0, members, visibleMembers, state, gymId, currentUserId, colors, memberActions, flag, onAction, option)

    /**
     * TV slots: onHoldChange to source, onLayoutChange to items, onTvAction to owner, selectedTvId
     * to key, editingTvId to extra, groupId to callbacks and onTvSettings to action.
     */
    constructor(
        onHoldChange: Function2<*, *, *>,
        colors: AppColors,
        selectedTvId: String,
        flag: Boolean,
        option: Boolean,
        editingTvId: String,
        onLayoutChange: Function2<*, *, *>,
        onTvAction: Function1<*, *>,
        groupId: String,
        onTvSettings: Function1<*, *>,
    ) : this(2, onHoldChange, onLayoutChange, onTvAction, selectedTvId, editingTvId, colors, groupId, flag, onTvSettings, option)

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (this.variant) {
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val members = this.source as List<*>
                    // The bare word Members appears only when the list is empty and
                    // hasMembersLoaded(gymId) is false, so a loaded but empty list still gets a
                    // count. Without flag, e0_2.e gets members.size. With flag, e0_2.i gets both
                    // sizes; for 3 visible out of 12 it receives "Members (", 3, 12, " of ", ")".
                    val title = if (members.isEmpty() && !(this.owner as GymState).hasMembersLoaded(this.key as String))
                        "Members"
                    else if (!this.flag) androidx.compose.foundation.layout.e0_2.e(members.size, "Members (", ")")
                    else androidx.compose.foundation.layout.e0_2.i("Members (", (this.items as List<*>).size,
                        members.size, " of ", ")")
                    // The hint is shown for two or more members only; with zero or one member it
                    // is null and GymSection receives no hint.
                    val hint = if (members.size > 1) "Touch and hold someone to remove them." else null
                    val memberActions = callbacks as MemberListActions
                    val option = this.option
                    val onAction = this.action as Function0<*>
                    // Reads the same source slot as members above, so allMembers and members are
                    // the same list.
                    val allMembers = this.source as List<*>
                    val state = this.owner as GymState
                    val gymId = this.key as String
                    val colors = this.colors
                    val visibleMembers = this.items as List<*>
                    val currentUserId = extra as String
                    GymUiComponents.GymSection(null, title, hint, null, 0L, null,
                        androidx.compose.runtime.internal.f_2.c(-347174612,
                            MembersSectionContent(allMembers, state, gymId, colors, visibleMembers, currentUserId, memberActions, option, onAction), composer),
                        composer, 1572864, 57)
                }
                return Unit
            }
            1 -> {
                // Only this branch uses the receiver; it must be the BoxWithConstraintsScope that
                // SharePagerPage is given below.
                val scope = receiver as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // If the bits in 6 are clear, 4 or 2 is or'd in depending on g(scope). The body is
                // skipped only when the result masked with 0x13 is 18 and D() is true. Example:
                // changed = 16 with g false gives 18, which may skip; changed = 0 gives 2, so the
                // pager is drawn.
                if ((((if ((changed and 6) == 0) changed or (if ((composer as m_2).g(scope)) 4 else 2)
                        else changed) and 0x13) == 18) && (composer as m_2).D()) {
                    (composer as m_2).Q()
                } else {
                    val fillModifier: Modifier = androidx.compose.foundation.layout.m0_2.c
                    val composerImpl = composer as m_2
                    composerImpl.W(-1195596252)
                    val pages = this.items as ArrayList<*>
                    val pagesChanged = composerImpl.i(pages)
                    var pageKey = composerImpl.M()
                    // A new key function is built from pages whenever pagesChanged is true or the
                    // slot holds Composer.Empty, so page keys follow the current list rather than an earlier
                    // one.
                    if (pagesChanged || pageKey === androidx.compose.runtime.Composer.Empty) {
                        // DeletedWorkoutDedupe is built with tag 1 and the current pages and
                        // passed to g0. The same instance then becomes the pager's key function
                        // below.
                        pageKey = DeletedWorkoutDedupe(1, pages)
                        composerImpl.g0(pageKey)
                    }
                    // Whatever M() returned must be a Function1, or this cast throws before the
                    // pager is drawn.
                    val pageKeyOf = pageKey as Function1<*, *>
                    composerImpl.q(false)
                    val style = this.action as WorkoutShareStyle
                    val option = this.option
                    val cardStates = this.owner as Map<*, *>
                    val hideOptions = this.key as CardHideOptions
                    val assets = extra as ShareAssets
                    val colors = this.colors
                    val shareContent = callbacks as WorkoutShareContent
                    val flag = this.flag
                    // pages and cardStates are passed with element types WorkoutShareStyle and
                    // Float. The pager constructor therefore has to receive a list and map holding
                    // those types, even though it accepts star-projected ones.
                    val pageContent = androidx.compose.runtime.internal.f_2.c(-1482971388,
                        SharePagerPage(pages as ArrayList<WorkoutShareStyle>, scope, cardStates as MutableMap<WorkoutShareStyle, Float>, hideOptions, assets, colors, shareContent, flag, style, option), composerImpl)
                    // The pager is driven by the PagerState stored in source and receives
                    // pageKeyOf and pageContent, both built in this branch.
                    androidx.compose.foundation.pager.c_2.a(this.source as androidx.compose.foundation.pager.PagerState, fillModifier, null,
                        null, 0, 0.0F, null, null, false, false, pageKeyOf, null, null, pageContent, composerImpl, 48, 3072, 7164)
                }
                return Unit
            }
            else -> {
                // This branch takes the ConnectedTV as its receiver and has no changed-bits check,
                // so it runs in full on every call.
                val tv = receiver as ConnectedTV
                val composer = composerArg as Composer
                val onTvSettings = this.action as Function1<*, *>
                val colors = this.colors
                val selectedTvId = this.key as String
                val onTvAction = this.owner as Function1<*, *>
                val groupId = callbacks as String
                // The card's content is a GymCollectionsLambda with tag 13 carrying tv,
                // selectedTvId, onTvAction, groupId, onTvSettings and colors.
                SocialComposables.TvCard(null, null, 0.0F,
                    androidx.compose.runtime.internal.f_2.c(329756059,
                        GymCollectionsLambda(tv, selectedTvId, onTvAction, groupId, onTvSettings, colors, 13), composer), composer, 3072, 7)
                val composerImpl = composer as m_2
                composerImpl.W(-350064675)
                val groupGone = tv.groupGone
                val empty = androidx.compose.runtime.Composer.Empty
                val modifierCompanion = Modifier
                // The hold picker appears only while groupGone is false. W(-350064675) comes
                // before the check and q(false) after it, so both calls happen whichever way it
                // goes.
                if (!groupGone) {
                    val hold = tv.hold
                    composerImpl.W(-350060152)
                    val onHoldChange = this.source as Function2<*, *, *>
                    // The hold callback is rebuilt when g(onHoldChange) or i(tv) is true, or when
                    // M() returns Composer.Empty. It uses ScreenSelectCallback with tag 0; the
                    // layout picker below uses tag 1 with the same tv.
                    val holdChanged = composerImpl.g(onHoldChange) or composerImpl.i(tv)
                    var onHoldSelect = composerImpl.M()
                    if (holdChanged || onHoldSelect === empty) {
                        onHoldSelect = ScreenSelectCallback(onHoldChange as (ConnectedTV, Any?) -> Unit, tv, 0)
                        composerImpl.g0(onHoldSelect)
                    }
                    val onSelect = onHoldSelect as Function1<*, *>
                    composerImpl.q(false)
                    val padding = Dimens.screenPadding
                    val modifier = androidx.compose.foundation.layout.c_2.x(modifierCompanion, padding, 0.0F, padding, padding, 2)
                    SocialScreenLayouts.ScreenPicker(hold, onSelect, colors.accent, modifier, false, 0.0F, composerImpl, 0, 48)
                }
                composerImpl.q(false)
                // The layout picker appears only for the tv whose id equals selectedTvId and whose
                // group is not gone. Every other tv shows only the card and, at most, the hold
                // picker.
                if ((this.key as String) == tv.id && !tv.groupGone) {
                    val editorLayout = tv.editorLayout
                    // Challenges are offered only when flag is set and canShowChallenges(option)
                    // is true for this tv.
                    val showChallenges = this.flag && tv.canShowChallenges(this.option)
                    // True unless editingTvId equals this tv's id. With tv id a and editingTvId b,
                    // notEditing is true.
                    val notEditing = (extra as String) != tv.id
                    val padding = Dimens.screenPadding
                    val modifier = androidx.compose.foundation.layout.c_2.x(modifierCompanion, padding, 0.0F, padding, padding, 2)
                    composerImpl.W(-350038934)
                    val onLayoutChange = this.items as Function2<*, *, *>
                    // Rebuilt under the same rule as the hold callback, keyed on onLayoutChange
                    // and tv.
                    val layoutChanged = composerImpl.g(onLayoutChange) or composerImpl.i(tv)
                    var onLayoutSelect = composerImpl.M()
                    if (layoutChanged || onLayoutSelect === empty) {
                        onLayoutSelect = ScreenSelectCallback(onLayoutChange as (ConnectedTV, Any?) -> Unit, tv, 1)
                        composerImpl.g0(onLayoutSelect)
                    }
                    val onSelect = onLayoutSelect as Function1<*, *>
                    composerImpl.q(false)
                    SocialScreenLayouts.LayoutPicker(editorLayout, showChallenges, onSelect, modifier, notEditing, composerImpl, 0, 0)
                }
                return Unit
            }
        }
    }
}
