/*
 * Compose screens for a gym's social area: the group page with its header, tab selector and two
 * tab bodies, the announcement list, card and detail, and the workout card and detail. GroupScreen
 * picks a tab body. WeekView groups model.workouts by scheduled date into one Monday-to-Sunday
 * week and hands each day to WorkoutsSection, which works out each workout's status from the
 * member's local copy and draws a WorkoutDayCard. WorkoutsByDate keeps only workouts with a scored
 * block, uses resolveSelectedDay to choose one date, and shows a whiteboard per workout. The
 * composables hold no state of their own beyond scroll positions: the tab, week, selected day and
 * boards come in as parameters, and every user action goes out through SocialActions or lambdas.
 */
package com.ralnodor.app.feature.social.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralnodor.app.data.db.WorkoutEntity
import com.ralnodor.app.data.model.BlockScore
import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.data.model.parseBlockScores
import com.ralnodor.app.feature.social.data.Announcement
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.SocialFeedUtils
import com.ralnodor.app.feature.social.data.SortComparator
import com.ralnodor.app.feature.social.data.WorkoutUtils
import theme.AppShapes
import app.theme.Dimens
import app.theme.FontStyles
import theme.LocalColors
import app.theme.TypeScale
import com.ralnodor.app.ui.components.AppComponents
import com.ralnodor.app.ui.components.AppComponents.tappable
import com.ralnodor.app.ui.components.FistBumpAnimations
import com.ralnodor.app.ui.components.RefreshDefaults

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material.icons.filled.Settings

/**
 * Shows one announcement in full, inside a scrolling rounded card under a top bar. onBack is used
 * only by the top bar. gymName is used only as the author fallback in the closing "Posted by"
 * line.
 */
@Composable
fun AnnouncementDetail(item: Announcement, gymName: String, onBack: () -> Unit) {
    val colors = LocalColors.current
    Column(modifier = Modifier.fillMaxSize().background(colors.background)) {
        AppComponents.ScreenTopBar(title = "Announcement", onBack = onBack)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(Dimens.large),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(20))
                    .background(colors.surface)
                    .padding(Dimens.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.medium),
            ) {
                item.title?.let {
                    Text(
                        text = it,
                        color = colors.textPrimary,
                        style = FontStyles.withWeight(TypeScale.title, FontWeight.SemiBold),
                    )
                }
                // Converts the stored instant to the device's default zone and formats it with the
                // default locale: full month name, day, four-digit year, the quoted literal "at",
                // then 12-hour time with an AM/PM marker.
                val created = item.created.atZone(ZoneId.systemDefault())
                    .format(DateTimeFormatter.ofPattern("MMMM d, yyyy 'at' h:mm a", Locale.getDefault()))
                // The author name and its " · " separator are emitted only when createdByName is
                // non-null, so an unsigned announcement shows just the timestamp. " · edited" is
                // appended whenever editedAt is set.
                Row {
                    if (item.createdByName != null) {
                        Text(
                            text = item.createdByName,
                            color = colors.textSecondary,
                            style = FontStyles.withWeight(TypeScale.caption, FontWeight.Medium),
                        )
                        Text(
                            text = " · ",
                            color = colors.textSecondary,
                            style = TypeScale.caption,
                        )
                    }
                    Text(
                        text = created + if (item.editedAt != null) " · edited" else "",
                        color = colors.textSecondary,
                        style = TypeScale.caption,
                    )
                }
                // The audience line appears only for announcements aimed at groups, and reads "For
                // " followed by audienceText.
                if (item.isForGroups) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Filled.Group,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = colors.textSecondary,
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = "For ${item.audienceText}",
                            color = colors.textSecondary,
                            style = FontStyles.withWeight(TypeScale.caption, FontWeight.Medium),
                        )
                    }
                }
                // A 1dp full-width rule that separates the metadata lines from the body.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colors.divider),
                )
                // Wrapping the body in SelectionContainer lets the reader select and copy the
                // announcement text.
                SelectionContainer {
                    Text(
                        text = item.body,
                        color = colors.textPrimary,
                        style = TypeScale.body,
                    )
                }
                // Uses the author when known and falls back to the gym name otherwise, so the
                // footer keeps the same form either way.
                Text(
                    text = "Posted by ${item.createdByName ?: gymName}",
                    modifier = Modifier.padding(top = Dimens.small),
                    color = colors.textSecondary,
                    style = TypeScale.caption,
                )
            }
        }
    }
}

/**
 * One announcement as a tappable row: an 8dp unread dot, a text column and a trailing icon. The
 * whole row calls onOpen. The dot keeps its size when read, so read and unread rows line up.
 */
@Composable
fun AnnouncementCard(item: Announcement, unread: Boolean, onOpen: () -> Unit) {
    val colors = LocalColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.card)
            .background(colors.surface)
            .tappable(onClick = onOpen)
            .padding(Dimens.medium),
        verticalAlignment = Alignment.Top,
    ) {
        // Unread marker; stays in place but turns transparent once read
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(8.dp)
                .clip(CircleShape)
                .background(if (unread) colors.accentFill else Color.Transparent),
        )
        Spacer(Modifier.width(Dimens.medium))
        // weight(1f) gives the text column all the width between the fixed dot and the trailing
        // icon, so long titles ellipsize instead of pushing the icon off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // When there is no title, previewLine becomes the bold headline and the second line
            // below is skipped, so the preview never appears twice.
            Text(
                text = item.title ?: item.previewLine,
                color = colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = FontStyles.withWeight(TypeScale.body, FontWeight.SemiBold),
            )
            if (item.title != null) {
                Text(
                    text = item.previewLine,
                    color = colors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = TypeScale.bodySmall,
                )
            }
            // listOfNotNull drops a missing author, so the meta line reads "author · date" or just
            // the date. The date is the creation instant's local date in the device zone,
            // formatted as "MMM d, yyyy".
            Text(
                text = listOfNotNull(
                    item.createdByName,
                    SocialFeedUtils.formatDate(
                        item.created.atZone(ZoneId.systemDefault()).toLocalDate(),
                        "MMM d, yyyy",
                    ),
                ).joinToString(" · "),
                modifier = Modifier.padding(top = 2.dp),
                color = colors.textSecondary,
                style = TypeScale.caption,
            )
        }
        Spacer(Modifier.width(Dimens.small))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 4.dp)
                .size(18.dp),
            tint = colors.textSecondary.copy(alpha = 0.7f),
        )
    }
}

/**
 * Lists model.notices in the order given. Whether each one is unread is decided by the
 * caller's unread predicate. The compose button and the gym-wide link each need both a model flag
 * and a non-null callback, so passing null for onNew or onOpenAll hides them.
 */
@Composable
fun AnnouncementsSection(
    model: GroupPageModel,
    unread: (Announcement) -> Boolean,
    onNew: (() -> Unit)?,
    onOpenAll: (() -> Unit)?,
    onOpen: (Announcement) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.large),
    ) {
        // Only coaches see this button, and only when onNew is supplied. The label depends on
        // canPublishAnnouncements, but both labels call the same onNew.
        if (model.isStaff && onNew != null) {
            CoreSocialLabel.ActionButton(
                if (model.isStaff) "New Announcement" else "Request an Announcement",
                false,
                onNew,
                Modifier.fillMaxWidth(),
                icon = Icons.Filled.Campaign,
            )
        }
        // The empty note is generic when no group is selected. When a group is selected it names
        // the group through groupPageDisplayName.
        if (model.notices.isEmpty()) {
            CoreSocialLabel.EmptyNote(
                if (model.group == null) "No announcements yet."
                else "Nothing posted to ${model.groupName} yet.",
            )
        } else {
            model.notices.forEach { announcement ->
                AnnouncementCard(
                    item = announcement,
                    unread = unread(announcement),
                    onOpen = { onOpen(announcement) },
                )
            }
        }
        // The link to the gym-wide list appears only while a group is selected and onOpenAll is
        // supplied.
        if (model.group != null && onOpenAll != null) {
            AppComponents.LinkButton(text = "All Gym Announcements", onClick = onOpenAll)
        }
    }
}

/**
 * A 56dp circular accent button with a 12dp shadow. A tap fires a haptic tap before onOpen. The
 * count badge sits over the top-end corner.
 */
@Composable
fun ChatButton(badge: Int, onOpen: () -> Unit, modifier: Modifier) {
    val colors = LocalColors.current
    val haptics = CoreSocialLabel.rememberHaptics()
    Box(modifier = modifier) {
        Box(
            modifier = Modifier
                .shadow(12.dp, CircleShape)
                .size(56.dp)
                .clip(CircleShape)
                .background(colors.accentFill)
                .tappable(onClick = {
                    haptics.tap()
                    onOpen()
                }),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.ChatBubble,
                contentDescription = "Open chat",
                modifier = Modifier.size(26.dp),
                tint = colors.onAccent,
            )
        }
        // The badge is nudged 4dp right and 4dp up so it overhangs the circle's edge. The 3dp
        // border in the background colour rings it off from the button underneath.
        CoreSocialLabel.CountBadge(
            badge,
            Modifier
                .align(Alignment.TopEnd)
                .offset(x = 4.dp, y = (-4).dp)
                .border(3.dp, colors.background, CircleShape),
        )
    }
}

/**
 * The group page. The top bar, header and tab selector stay fixed, the tab body scrolls inside a
 * pull-to-refresh container, and the chat button and fist-bump overlay are stacked above in an
 * outer Box. currentTab falls back to Workouts when the requested tab is Chat or is not in
 * availableTabs. For example, if a tab the caller remembers stops being available, the page shows
 * the week view instead of a blank body.
 */
@Composable
fun GroupScreen(
    model: GroupPageModel,
    tab: GroupTab,
    weekOf: LocalDate,
    selectedDay: LocalDate?,
    boards: Map<String, ScoreboardState>,
    actions: SocialActions,
    isRefreshing: Boolean = false,
    extraContent: (@Composable () -> Unit)?,
) {
    val colors = LocalColors.current
    // Chat opens from the floating button, never as a tab
    val currentTab = if (!model.visibleTabs().contains(tab) || tab == GroupTab.Chat) GroupTab.Workouts else tab
    val space = model.space
    // Chat needs a space. When model.space is null, the floating chat button is never drawn.
    val chatOn = space != null && space.chatOn
    Box(modifier = Modifier.fillMaxSize().background(colors.background)) {
        Column(modifier = Modifier.fillMaxSize()) {
            AppComponents.ScreenTopBar(onBack = actions.onBack, backLabel = "Gym")
            Column(
                modifier = Modifier
                    .padding(horizontal = Dimens.large)
                    .padding(bottom = Dimens.medium),
                verticalArrangement = Arrangement.spacedBy(Dimens.medium),
            ) {
                GroupHeader(model, actions)
                // The selector is hidden when only one tab is available. Tab labels are the enum
                // constant names.
                if (model.visibleTabs().size > 1) {
                    CoreSocialLabel.TabSelector(
                        model.visibleTabs(),
                        currentTab,
                        { it.name },
                        { actions.onSelectTab(it) },
                    )
                }
            }
            // weight(1f) gives the refresh container the height left under the header, so only the
            // tab body scrolls and the header stays put.
            RefreshDefaults.RefreshContainer(isRefreshing, actions.onRefresh, Modifier.weight(1f)) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = Dimens.large),
                    verticalArrangement = Arrangement.spacedBy(Dimens.medium),
                ) {
                    // Workouts shows the week view and Challenges the caller-supplied content (the
                    // page's challenges); Whiteboard reaches WorkoutsByDate, as Chat has already
                    // been mapped to Workouts above.
                    when (currentTab) {
                        GroupTab.Workouts -> WeekView(model, weekOf, actions)
                        GroupTab.Challenges -> extraContent?.invoke()
                        else -> WorkoutsByDate(model, selectedDay, boards, actions)
                    }
                }
            }
        }
        // Declared after the Column inside the Box, so it draws over the scrolling content, pinned
        // to the bottom-end corner with large padding.
        if (chatOn) {
            ChatButton(
                space?.badge ?: 0,
                actions.onOpenChat,
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = Dimens.large, bottom = Dimens.large),
            )
        }
        // Declared last so the fist-bump overlay draws above everything, including the chat
        // button.
        FistBumpAnimations.Overlay()
    }
}

/**
 * The page header: avatar, name, member subtitle, then a row of 44dp icon buttons. Which buttons
 * appear depends on whether a space exists, whether a group is selected, and the coach and
 * publishing flags. The announcements button is always present.
 */
@Composable
fun GroupHeader(model: GroupPageModel, actions: SocialActions) {
    val colors = LocalColors.current
    val group = model.group
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The avatar is drawn at 52dp. The boolean flag is true when no group is selected, that
        // is, on the gym-level page.
        CoreSocialLabel.GroupAvatar(model.groupName, group == null, 52.dp)
        Spacer(Modifier.width(Dimens.medium))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = model.groupName,
                color = colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = FontStyles.withWeight(TypeScale.headline, FontWeight.Bold),
            )
            // With no memberCount the subtitle is just the gym name. A count of 1 gives "1 member
            // · " plus the gym name, and 12 gives "12 members · " plus the gym name.
            val subtitle = model.memberCount?.let { count ->
                (if (count == 1) "1 member" else "$count members") + " · " + model.gymName
            } ?: model.gymName
            Text(
                text = subtitle,
                color = colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TypeScale.body,
            )
        }
        Spacer(Modifier.width(Dimens.small))
        // The unread dot shows when unreadAnnouncementCount is above zero. The content description
        // names the page, for screen readers.
        HeaderIconButton(
            Icons.Filled.Campaign,
            "Announcements for ${model.groupName}",
            actions.onOpenAnnouncements,
            model.unreadNotices > 0,
        )
        val space = model.space
        // && binds tighter than ||, so the last test is hasSpace and spaceJoined together. For
        // example, a member on the gym-level page with no publishing rights sees Settings only
        // after joining an existing space. Any selected group, or publishing rights, is enough on
        // its own, as long as space is non-null.
        if (space != null && (group != null || model.isStaff || space.hasSpace && space.spaceJoined)) {
            Spacer(Modifier.width(Dimens.small))
            HeaderIconButton(Icons.Filled.Settings, "Settings for ${model.groupName}", actions.onOpenSettings)
        }
        // These two buttons are exclusive. With a space, everyone gets the People button. Without
        // one, only a coach viewing a group gets the Members button, and everyone else gets
        // neither.
        if (space != null) {
            Spacer(Modifier.width(Dimens.small))
            HeaderIconButton(Icons.Filled.Group, "People in ${model.groupName}", actions.onOpenPeople)
        } else if (model.isStaff && group != null) {
            Spacer(Modifier.width(Dimens.small))
            HeaderIconButton(Icons.Filled.Groups, "Members of ${model.groupName}", actions.onOpenMembers)
        }
    }
}

/**
 * Turns a SocialMarker into an icon, label and colour. The when is used as an expression without
 * an else, so it compiles only while it covers every SocialMarker case. A new case needs a branch
 * here.
 */
@Composable
private fun ScoreStatus(status: SocialMarker) {
    val colors = LocalColors.current
    val (icon, label, color) = when (status) {
        is BlockScoreItem -> Triple(Icons.Filled.CheckCircle, status.score.displayText, colors.success)
        ScoreStatusWaiting -> Triple(Icons.Filled.CheckCircle, "Done", colors.success)
        else -> Triple(Icons.Filled.CalendarMonth, "Added", colors.textSecondary)
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = color,
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = label,
            color = color,
            maxLines = 1,
            style = FontStyles.tabularNumbers(FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold)),
        )
    }
}

/**
 * A 44dp circular button that fires a haptic tap before onClick. It can carry a small notification
 * dot at its top-end corner.
 */
@Composable
internal fun HeaderIconButton(
    icon: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
    showDot: Boolean = false,
) {
    val colors = LocalColors.current
    val haptics = CoreSocialLabel.rememberHaptics()
    // The outer Box is the same 44dp as the button, so the dot's offset makes it overhang the
    // corner without changing the header's layout.
    Box(modifier = Modifier.size(44.dp)) {
        Box(
            modifier = Modifier
                .size(44.dp)
                .clip(CircleShape)
                .background(colors.surface)
                .tappable(onClick = {
                    haptics.tap()
                    onClick()
                }),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp),
                tint = colors.accent,
            )
        }
        // The dot is moved 1dp right and 1dp up. A 12dp circle padded by 2dp leaves an 8dp accent
        // core inside the ring.
        if (showDot) {
            // Accent dot with a background-colored ring
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 1.dp, y = (-1).dp)
                    .size(12.dp)
                    .clip(CircleShape)
                    .background(colors.background)
                    .padding(2.dp)
                    .clip(CircleShape)
                    .background(colors.accentFill),
            )
        }
    }
}

/**
 * A section title with a tiny top margin. WeekView uses it for the Today, Coming up and Earlier
 * this week headings.
 */
@Composable
private fun SectionLabel(text: String) {
    AppComponents.SectionTitle(
        text = text,
        modifier = Modifier.padding(top = Dimens.tiny),
    )
}

/**
 * Emits nothing when the workout has no createdByName, so callers can call it unconditionally
 * without checking for an author.
 */
@Composable
private fun WorkoutCreator(workout: PublishedWorkout) {
    val name = workout.createdByName ?: return
    val colors = LocalColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Send,
            contentDescription = null,
            modifier = Modifier.size(13.dp),
            tint = colors.authorTint,
        )
        Spacer(Modifier.width(5.dp))
        Text(
            text = "From $name",
            color = colors.authorTint,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold),
        )
    }
}

/**
 * A full-width "Send a Workout" action with the caller's icon.
 */
@Composable
fun SendWorkoutButton(icon: ImageVector, onClick: () -> Unit) {
    CoreSocialLabel.ActionButton(
        "Send a Workout",
        false,
        onClick,
        Modifier.fillMaxWidth(),
        icon = icon,
    )
}

/**
 * The whiteboard tab body. Only dates that have at least one scored workout become pages. The
 * pager steps between those dates, skipping days without scores. It shows one whiteboard per
 * workout on the chosen date. Coaches get screen-casting buttons, and joined non-coach members may
 * get a call-out button.
 */
@Composable
fun WorkoutsByDate(
    model: GroupPageModel,
    date: LocalDate?,
    boards: Map<String, ScoreboardState>,
    actions: SocialActions,
) {
    // Only workouts with at least one scored block show up on the whiteboard
    val scored = model.workouts.filter { workout ->
        workout.payload.blocks.orEmpty().any { it.kind != null }
    }
    // Sorting before groupBy matters: groupBy keeps encounter order, so the workouts within each
    // day keep the comparator's order.
    val byDay = scored
        .sortedWith(SortComparator(1))
        .groupBy { WorkoutUtils.effectiveDate(it) }
    // The dates are in ascending order, which both the pager indices and resolveSelectedDay's
    // "latest day not after today" rely on.
    val days = byDay.keys.sorted()
    val today = model.today
    // shown is null only when days is empty, which is exactly when the empty state below is shown.
    val shown = resolveSelectedDay(date, days, today)
    val isCoach = model.isStaff

    if (shown != null) {
        val index = days.indexOf(shown)
        val dateText = SocialFeedUtils.formatDate(shown, "EEE, MMM d")
        // Today, yesterday and tomorrow get a relative title with the "EEE, MMM d" date as
        // subtitle. Any other date becomes the title itself, with no subtitle.
        val (title, subtitle) = when (shown) {
            today -> "Today" to dateText
            today.minusDays(1) -> "Yesterday" to dateText
            today.plusDays(1) -> "Tomorrow" to dateText
            else -> dateText to null
        }
        // Each arrow callback is null at its end of the list. With three scored dates and the
        // first one shown, index is 0: "Earlier day" gets null and "Later day" selects the second
        // date.
        CoreSocialLabel.PagerHeader(
            title,
            subtitle,
            "Earlier day",
            "Later day",
            if (index > 0) { { actions.onSelectDay(days[index - 1]) } } else null,
            if (index < days.size - 1) { { actions.onSelectDay(days[index + 1]) } } else null,
            null,
        )
        (byDay[shown] ?: emptyList()).forEach { workout ->
            val entity = model.copyFor(workout)
            // Boards are looked up by the lowercased workout id, so the caller's map must use
            // lowercase keys. A missing entry falls back to an empty ScoreboardState.
            val board = boards[workout.id.lowercase()] ?: ScoreboardState()
            // The first argument records whether the member has a local copy. Their own block
            // scores come from that copy, or an empty map when they have none.
            val mine = MyBlockScore(entity != null, entity?.let { parseBlockScores(it) } ?: emptyMap())
            // Each lambda captures the current workout, so the whiteboard only reports the user,
            // block index, kind and score back to SocialActions.
            WorkoutWhiteboard(
                workout,
                model.isStaff,
                true,
                board,
                mine,
                { user, block -> actions.onBump(workout, user, block) },
                { actions.onBumpAll(workout) },
                { blockIndex, kind, score -> actions.onLogScore(workout, blockIndex, kind, score) },
            )
        }
        // One footer after all of the day's whiteboards, not one per workout.
        PrivacyNote(isCoach)
    } else {
        CoreSocialLabel.EmptyState(
            "No scores to show yet",
            if (isCoach) {
                "You can post a workout with a scored block, like a WOD for time. Everyone's scores will show up here."
            } else {
                "Your coach can post a workout with a scored block, like a WOD for time. Everyone's scores will show up here."
            },
        )
    }

    // Coaches always get the TV and show-on-screen buttons, even when the empty state is showing.
    if (isCoach) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.small),
        ) {
            CoreSocialLabel.ActionButton(
                "Connect a TV",
                false,
                actions.onConnectTv,
                Modifier.weight(1f),
                icon = Icons.Filled.Tv,
            )
            CoreSocialLabel.ActionButton(
                "Show on this screen",
                false,
                actions.onShowOnScreen,
                Modifier.weight(1f),
            )
        }
    }

    val space = model.space
    // The session test is the same filter that built scored, so this button never appears
    // alongside the empty state. It needs a joined space and a non-coach viewer.
    if (space != null && space.hasSpace && space.spaceJoined && !isCoach &&
        model.workouts.any { workout -> workout.payload.blocks.orEmpty().any { it.kind != null } }
    ) {
        CoreSocialLabel.ActionButton(
            "Call Someone Out",
            false,
            actions.onCallSomeoneOut,
            Modifier.fillMaxWidth(),
            icon = Icons.Filled.LocalFireDepartment,
        )
    }
}

/**
 * One published workout on a given day, in one of two layouts. Featured is a full card with
 * labelled buttons, as used for today. The other is a compact row with the weekday and date on the
 * left. status, when given, shows a score badge. canAdd swaps Open for Add. A scored block adds a
 * whiteboard action.
 */
@Composable
fun WorkoutDayCard(
    workout: PublishedWorkout,
    day: LocalDate,
    featured: Boolean,
    status: SocialMarker?,
    canAdd: Boolean,
    onOpen: () -> Unit,
    onAdd: () -> Unit,
    onSeeWhiteboard: () -> Unit,
    onLongPress: (() -> Unit)?,
) {
    val colors = LocalColors.current
    // Notes are trimmed, and whitespace-only notes count as absent, so they leave no empty line.
    val notes = workout.notes?.trim()?.takeIf { it.isNotEmpty() }
    val hasScoredBlock = workout.payload.blocks.orEmpty().any { it.kind != null }

    if (featured) {
        // Full card with buttons; only clickable when a long-press action exists
        val haptics = CoreSocialLabel.rememberHaptics()
        // With a long-press action, a tap calls onOpen directly and a long press gives haptic
        // feedback before onLongPress. Unlike the compact row, a tap here plays no haptic.
        val pressModifier = if (onLongPress != null) {
            Modifier.combinedClickable(
                onLongClick = {
                    haptics.longPress()
                    onLongPress()
                },
                onClick = onOpen,
            )
        } else {
            Modifier
        }
        // Clipping before the press modifier keeps the press feedback inside the rounded card
        // shape.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(AppShapes.card)
                .then(pressModifier)
                .background(colors.surface)
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = workout.title,
                        modifier = Modifier.weight(1f),
                        color = colors.textPrimary,
                        maxLines = 2,
                        style = FontStyles.withWeight(TypeScale.cardTitle, FontWeight.Bold),
                    )
                    if (status != null) {
                        Spacer(Modifier.width(Dimens.small))
                        ScoreStatus(status)
                    }
                }
                WorkoutCreator(workout)
                if (notes != null) {
                    Text(
                        text = notes,
                        color = colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TypeScale.bodySmall,
                    )
                }
            }
            // The buttons share the row equally through weight. Without a scored block, the single
            // Add or Open button takes the full width.
            Row(horizontalArrangement = Arrangement.spacedBy(Dimens.small)) {
                if (canAdd) {
                    CoreSocialLabel.ActionButton("Add to My Calendar", true, onAdd, Modifier.weight(1f))
                } else {
                    CoreSocialLabel.ActionButton("Open Workout", true, onOpen, Modifier.weight(1f))
                }
                if (hasScoredBlock) {
                    CoreSocialLabel.ActionButton("See Whiteboard", false, onSeeWhiteboard, Modifier.weight(1f))
                }
            }
        }
    } else {
        // Compact row with the day on the left and quick actions on the right
        val haptics = CoreSocialLabel.rememberHaptics()
        // The compact row is always tappable. With a long-press action it uses combinedClickable,
        // otherwise plain tappable. Both paths play a haptic tap before onOpen.
        val pressModifier = if (onLongPress != null) {
            Modifier.combinedClickable(
                onLongClick = {
                    haptics.longPress()
                    onLongPress()
                },
                onClick = {
                    haptics.tap()
                    onOpen()
                },
            )
        } else {
            Modifier.tappable(onClick = {
                haptics.tap()
                onOpen()
            })
        }
        // A 68dp minimum height keeps compact rows even when the creator and notes lines are
        // missing.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 68.dp)
                .clip(AppShapes.card)
                .background(colors.surface)
                .then(pressModifier)
                .padding(horizontal = Dimens.medium, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(
                modifier = Modifier.width(40.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The localized short weekday name has its dots removed and is uppercased, so
                // "Mon" becomes "MON" and an abbreviation ending in a period, such as "lun.",
                // becomes "LUN".
                val dayName = day.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    .replace(".", "")
                    .uppercase()
                Text(
                    text = dayName,
                    color = colors.textSecondary,
                    style = TypeScale.label,
                )
                Text(
                    text = day.dayOfMonth.toString(),
                    color = colors.textPrimary,
                    style = FontStyles.tabularNumbers(FontStyles.withWeight(TypeScale.title, FontWeight.Bold)),
                )
            }
            Spacer(Modifier.width(Dimens.medium))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                Text(
                    text = workout.title,
                    color = colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = FontStyles.withWeight(TypeScale.body, FontWeight.SemiBold),
                )
                WorkoutCreator(workout)
                if (notes != null) {
                    Text(
                        text = notes,
                        color = colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TypeScale.caption,
                    )
                }
            }
            Spacer(Modifier.width(Dimens.small))
            if (status != null) {
                ScoreStatus(status)
                Spacer(Modifier.width(Dimens.tiny))
            }
            // The outer 44dp-minimum row is the touch target and carries the tap handler. The 30dp
            // pill inside it is only the visible chip.
            if (canAdd) {
                Row(
                    modifier = Modifier
                        .defaultMinSize(minHeight = 44.dp)
                        .tappable(onClick = {
                            haptics.tap()
                            onAdd()
                        }),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(
                        modifier = Modifier
                            .height(30.dp)
                            .clip(CircleShape)
                            .background(colors.divider)
                            .padding(horizontal = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = colors.chipContent,
                        )
                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = "Add",
                            color = colors.chipContent,
                            style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold),
                        )
                    }
                }
                Spacer(Modifier.width(Dimens.tiny))
            }
            // A 44dp touch target around a 40dp accent circle that opens the whiteboard for this
            // workout's day.
            if (hasScoredBlock) {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .tappable(onClick = {
                            haptics.tap()
                            onSeeWhiteboard()
                        }),
                    contentAlignment = Alignment.Center,
                ) {
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(CircleShape)
                            .background(colors.accentFill),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Dashboard,
                            contentDescription = "See Whiteboard",
                            modifier = Modifier.size(20.dp),
                            tint = colors.background,
                        )
                    }
                }
            }
            Spacer(Modifier.width(Dimens.tiny))
            // The faded trailing icon appears on every compact row, matching the announcement
            // card.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = colors.textSecondary.copy(alpha = 0.7f),
            )
        }
    }
}

/**
 * Draws the workouts for each day in the order days is given, so the caller decides whether they
 * run forward or backward. Each card is featured or not according to the featured argument.
 * Missing days yield nothing.
 */
@Composable
private fun WorkoutsSection(
    model: GroupPageModel,
    days: List<LocalDate>,
    byDay: Map<LocalDate, List<PublishedWorkout>>,
    featured: Boolean,
    actions: SocialActions,
) {
    days.forEach { day ->
        val workouts = byDay[day] ?: emptyList()
        workouts.forEach { workout ->
            val entity = model.copyFor(workout)
            val isCoach = model.isStaff
            // Coaches never get a status. For a member, no local copy means no status. With a
            // copy, a logged block score wins, then "Done" if finishedAt is set, otherwise
            // "Added".
            val status: SocialMarker? = if (isCoach) {
                null
            } else if (entity == null) {
                null
            } else {
                // Only the first value in the copy's block score map is shown, even when several
                // blocks have scores.
                val score = parseBlockScores(entity).values.firstOrNull()
                if (score != null) {
                    BlockScoreItem(score)
                } else if (entity.finishedAt != null) {
                    ScoreStatusWaiting
                } else {
                    ScoreStatusAdded
                }
            }
            // Add is offered only to non-coaches who have no local copy yet, and only when the
            // model allows calendar adds.
            val canAdd = !isCoach && entity == null && model.canAdd
            WorkoutDayCard(
                workout = workout,
                day = day,
                featured = featured,
                status = status,
                canAdd = canAdd,
                onOpen = { actions.onOpenWorkout(workout, day) },
                onAdd = { actions.onAddToCalendar(workout, day, model) },
                onSeeWhiteboard = { actions.onOpenWhiteboard(day) },
                onLongPress = if (isCoach) { { actions.onWorkoutMenu(workout, day) } } else null,
            )
        }
    }
}

/**
 * The full-screen workout page: the date heading, the header, the blocks card, one primary action,
 * and the whiteboard when the workout has a scored block. entity is the member's local copy and
 * board is the caller's whiteboard state. The overflow menu button exists only when onMenu is
 * non-null.
 */
@Composable
fun WorkoutDetail(
    workout: PublishedWorkout,
    day: LocalDate,
    isCoach: Boolean,
    entity: WorkoutEntity?,
    canAdd: Boolean,
    board: ScoreboardState,
    onBack: () -> Unit,
    onOpenCopy: () -> Unit,
    onAdd: () -> Unit,
    onBump: (com.ralnodor.app.feature.social.data.WhiteboardRow, com.ralnodor.app.ui.components.PendingSelection) -> Unit,
    onBumpAll: () -> Unit,
    onLogScore: (String, String, BlockScoreKind) -> Unit,
    onMenu: (() -> Unit)?,
) {
    val colors = LocalColors.current
    Box(modifier = Modifier.fillMaxSize().background(colors.background)) {
        Column(modifier = Modifier.fillMaxSize()) {
            val menuAction: (@Composable () -> Unit)? = if (onMenu == null) {
                null
            } else {
                {
                    IconButton(onClick = onMenu) {
                        Icon(
                            imageVector = Icons.Filled.MoreVert,
                            contentDescription = null,
                            tint = colors.textPrimary,
                        )
                    }
                }
            }
            AppComponents.ScreenTopBar(onBack = onBack, trailing = menuAction)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(Dimens.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.large),
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
                    AppComponents.SectionTitle(text = SocialFeedUtils.formatDate(day, "EEEE, MMM d"))
                    WorkoutHeader(workout)
                }
                WorkoutBlocks(
                    workout,
                    Modifier
                        .fillMaxWidth()
                        .clip(AppShapes.card)
                        .background(colors.surface)
                        .padding(Dimens.large),
                )
                // "Open Workout" wins whenever a local copy exists, for coaches too. "Add to My
                // Calendar" shows only for a non-coach without a copy when canAdd is true.
                // Otherwise there is no primary button.
                if (entity != null) {
                    AppComponents.PrimaryButton(text = "Open Workout", onClick = onOpenCopy)
                } else if (!isCoach && canAdd) {
                    AppComponents.PrimaryButton(text = "Add to My Calendar", onClick = onAdd)
                }
                val hasScoredBlock = workout.payload.blocks.orEmpty().any { it.kind != null }
                if (hasScoredBlock) {
                    AppComponents.SectionTitle(
                        text = "Whiteboard",
                        modifier = Modifier.padding(top = Dimens.small),
                    )
                    // Built the same way as in WorkoutsByDate, so the detail page and the
                    // whiteboard tab report the member's scores identically.
                    val mine = MyBlockScore(entity != null, entity?.let { parseBlockScores(it) } ?: emptyMap())
                    WorkoutWhiteboard(
                        workout,
                        isCoach,
                        false,
                        board,
                        mine,
                        onBump,
                        { onBumpAll() },
                        onLogScore,
                    )
                    PrivacyNote(isCoach)
                }
            }
        }
        FistBumpAnimations.Overlay()
    }
}

/**
 * The title, the optional creator line and the notes. Notes are shown as stored, without trimming,
 * so whitespace-only notes still take a line here, unlike on the day card.
 */
@Composable
fun WorkoutHeader(workout: PublishedWorkout) {
    val colors = LocalColors.current
    Column(verticalArrangement = Arrangement.spacedBy(Dimens.tiny)) {
        Text(
            text = workout.title,
            color = colors.textPrimary,
            style = FontStyles.withWeight(TypeScale.title, FontWeight.Bold),
        )
        WorkoutCreator(workout)
        val notes = workout.notes
        if (!notes.isNullOrEmpty()) {
            Text(
                text = notes,
                modifier = Modifier.padding(top = 2.dp),
                color = colors.textSecondary,
                style = TypeScale.bodySmall,
            )
        }
    }
}

/**
 * Draws each block returned by WorkoutUtils.displayBlocks, then its items. A block without a title
 * gets no heading row, and so also no score-kind chip, because the chip lives inside that row.
 */
@Composable
fun WorkoutBlocks(workout: PublishedWorkout, modifier: Modifier) {
    val colors = LocalColors.current
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(Dimens.medium)) {
        WorkoutUtils.buildSections(workout.payload).forEach { block ->
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
                block.title?.let { title ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // Titles are uppercased, and the letter spacing is doubled from the label
                        // style's value.
                        Text(
                            text = title.uppercase(),
                            color = colors.textSecondary,
                            style = FontStyles.withWeight(TypeScale.caption, FontWeight.SemiBold)
                                .copy(letterSpacing = TypeScale.label.letterSpacing * 2),
                        )
                        block.blockKind?.let { kind ->
                            Spacer(Modifier.width(Dimens.small))
                            AppComponents.TagChip(text = kind.title)
                        }
                    }
                }
                block.items.forEach { item ->
                    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        Row {
                            // weight(1f) lets the exercise name wrap, while the accent-coloured
                            // prescription on its right stays on one line.
                            Text(
                                text = item.exerciseName,
                                modifier = Modifier.weight(1f),
                                color = colors.textPrimary,
                                style = FontStyles.withWeight(TypeScale.body, FontWeight.Medium),
                            )
                            Spacer(Modifier.width(Dimens.small))
                            Text(
                                text = WorkoutUtils.formatPrescription(item),
                                color = colors.accent,
                                maxLines = 1,
                                style = FontStyles.tabularNumbers(FontStyles.withWeight(TypeScale.body, FontWeight.SemiBold)),
                            )
                        }
                        // Per-item notes appear only when non-empty. Unlike the workout notes,
                        // they are never null here.
                        if (item.notes.isNotEmpty()) {
                            Text(
                                text = item.notes,
                                color = colors.textSecondary,
                                style = TypeScale.caption,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The Workouts tab body for the Monday-to-Sunday week containing date. The current week is split
 * into Today (featured), Coming up and Earlier this week. Other weeks list every day that has
 * posts.
 */
@Composable
fun WeekView(model: GroupPageModel, date: LocalDate, actions: SocialActions) {
    // dayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting value minus 1 days
    // lands on Monday. A Thursday (4) steps back 3 days and a Sunday (7) steps back 6.
    val start = date.minusDays((date.dayOfWeek.value - DayOfWeek.MONDAY.value).toLong())
    val days = (0L until 7L).map { start.plusDays(it) }
    // All sessions are grouped, not only this week's. Lookups use only the seven days, so entries
    // from other weeks are ignored.
    val byDay = model.workouts
        .sortedWith(SortComparator(1))
        .groupBy { WorkoutUtils.effectiveDate(it) }
    val today = model.today
    val isThisWeek = days.contains(today)
    // In the current week the title is "This week" and the date range moves to the subtitle.
    // Otherwise the range is the title and there is no subtitle.
    val title = if (isThisWeek) "This week" else weekRangeLabel(days)
    val subtitle = if (isThisWeek) weekRangeLabel(days) else null

    // Week navigation shifts the passed date by one week, not the Monday start. Both arrows are
    // always enabled.
    CoreSocialLabel.PagerHeader(
        title,
        subtitle,
        "Previous week",
        "Next week",
        { actions.onChangeWeek(date.minusWeeks(1)) },
        { actions.onChangeWeek(date.plusWeeks(1)) },
        null,
    )
    if (model.isStaff && model.group != null && model.canSend) {
        SendWorkoutButton(Icons.AutoMirrored.Filled.Send, actions.onSendWorkout)
    }

    if (isThisWeek) {
        SectionLabel("Today")
        // groupBy creates a key only for a date with at least one workout, so a non-null entry
        // means something is posted that day.
        if (byDay[today] != null) {
            WorkoutsSection(model, listOf(today), byDay, true, actions)
        } else {
            CoreSocialLabel.EmptyNote("Nothing posted for today.")
        }
        // Upcoming days stay in ascending order. Earlier days are reversed below so the most
        // recent one comes first.
        val upcoming = days.filter { it.isAfter(today) && byDay[it] != null }
        if (upcoming.isNotEmpty()) {
            SectionLabel("Coming up")
            WorkoutsSection(model, upcoming, byDay, false, actions)
        }
        val earlier = days.filter { it.isBefore(today) && byDay[it] != null }
        if (earlier.isNotEmpty()) {
            SectionLabel("Earlier this week")
            WorkoutsSection(model, earlier.reversed(), byDay, false, actions)
        }
    } else {
        // Outside the current week, every day with posts is listed in ascending order, none of
        // them featured.
        val posted = days.filter { byDay[it] != null }
        if (posted.isEmpty()) {
            CoreSocialLabel.EmptyNote("Nothing posted for this week.")
        } else {
            WorkoutsSection(model, posted, byDay, false, actions)
        }
    }
}

/**
 * Keeps [date] when it is one of [days]; otherwise picks the latest day not after [today],
 * falling back to the first day.
 */
fun resolveSelectedDay(date: LocalDate?, days: List<LocalDate>, today: LocalDate): LocalDate? {
    if (date != null && days.contains(date)) {
        return date
    }
    // lastOrNull depends on days being ascending to pick the latest. Given Monday, Wednesday and
    // Saturday with today Thursday, an unmatched date resolves to Wednesday. If today is before
    // every day, it resolves to Monday. An empty list gives null.
    return days.lastOrNull { !it.isAfter(today) } ?: days.firstOrNull()
}

/**
 * Builds the week heading from the first and last days. first() and last() throw on an empty list,
 * so callers must pass at least one day. Within one month, the end is only the day number after
 * "MMM d". Across months, both ends are formatted as "MMM d".
 */
private fun weekRangeLabel(days: List<LocalDate>): String {
    val first = days.first()
    val last = days.last()
    val end = if (first.month == last.month) last.dayOfMonth.toString()
    else SocialFeedUtils.formatDate(last, "MMM d")
    return SocialFeedUtils.formatDate(first, "MMM d") + " to " + end
}
