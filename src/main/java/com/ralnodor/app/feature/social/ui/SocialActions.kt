package com.ralnodor.app.feature.social.ui

import com.ralnodor.app.data.model.BlockScore

/**
 * Callbacks the social screen needs from its host.
 */
class SocialActions(
    val onBack: () -> Unit,
    val onTab: (SocialTab) -> Unit,
    val onWeek: (Int) -> Unit,
    val onBoardDay: (Int) -> Unit,
    val onOpenWorkout: (Long, Long?) -> Unit,
    val onAdd: (Int, Long) -> Unit,
    val onSendWorkout: () -> Unit,
    val onCallOut: () -> Unit,
    val onConnectTV: () -> Unit,
    val onShowHere: () -> Unit,
    val onPeople: () -> Unit,
    val onMembers: () -> Unit,
    val onNotices: () -> Unit,
    val onSettings: () -> Unit,
    val onChat: () -> Unit,
    val onBump: (profileId: Long, itemId: Long, sign: Int) -> Unit,
    val onBumpAll: (sign: Int) -> Unit,
    val onLogScore: (workoutId: Long, itemId: Long, blockIndex: Int, score: BlockScore) -> Unit,
    val onRefresh: () -> Unit,
    val onManage: (Long, Long) -> Unit,
)
