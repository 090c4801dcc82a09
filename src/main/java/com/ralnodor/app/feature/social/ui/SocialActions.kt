package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.data.model.BlockScoreKind
import com.ralnodor.app.feature.social.data.PublishedWorkout
import com.ralnodor.app.feature.social.data.WhiteboardRow
import com.ralnodor.app.ui.components.PendingSelection
import java.time.LocalDate

/**
 * Callbacks the social screen needs from its host.
 */
class SocialActions(
    val onBack: () -> Unit,
    val onSelectTab: (GroupTab) -> Unit,
    val onChangeWeek: (LocalDate) -> Unit,
    val onSelectDay: (LocalDate) -> Unit,
    val onOpenWorkout: (PublishedWorkout, LocalDate) -> Unit,
    val onAddToCalendar: (PublishedWorkout, LocalDate, GroupPageModel) -> Unit,
    val onSendWorkout: () -> Unit,
    val onCallSomeoneOut: () -> Unit,
    val onConnectTv: () -> Unit,
    val onShowOnScreen: () -> Unit,
    val onOpenPeople: () -> Unit,
    val onOpenMembers: () -> Unit,
    val onOpenAnnouncements: () -> Unit,
    val onOpenSettings: () -> Unit,
    val onOpenChat: () -> Unit,
    val onBump: (workout: PublishedWorkout, row: WhiteboardRow, origin: PendingSelection) -> Unit,
    val onBumpAll: (workout: PublishedWorkout) -> Unit,
    val onLogScore: (workout: PublishedWorkout, blockKey: String, title: String, kind: BlockScoreKind) -> Unit,
    val onRefresh: () -> Unit,
    val onWorkoutMenu: (PublishedWorkout, LocalDate) -> Unit,
    val onOpenWhiteboard: (LocalDate) -> Unit = {},
)
