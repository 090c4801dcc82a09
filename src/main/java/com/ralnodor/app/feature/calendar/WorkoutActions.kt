package com.ralnodor.app.feature.calendar

import app.data2.WorkoutFull

/**
 * The actions a calendar workout card offers, each taking the card's workout. [onSendToMembers] is
 * null when sending to members is unavailable.
 */
class WorkoutActions(
    val onOpen: (WorkoutFull) -> Unit,
    val onEdit: (WorkoutFull) -> Unit,
    val onDuplicate: (WorkoutFull) -> Unit,
    val onRepeat: (WorkoutFull) -> Unit,
    val onShare: (WorkoutFull) -> Unit,
    val onSendToMembers: ((WorkoutFull) -> Unit)?,
    val onDelete: (WorkoutFull) -> Unit,
)
