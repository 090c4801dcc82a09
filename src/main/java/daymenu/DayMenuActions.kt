package daymenu

/**
 * What a calendar day's menu can do. The tutorial's practice calendar hands in do-nothing actions
 * and no send-to-group action.
 */
class DayMenuActions(
    val onOpen: () -> Unit,
    val onEdit: () -> Unit,
    val onDuplicate: () -> Unit,
    val onMove: () -> Unit,
    val onShare: () -> Unit,
    val onSendToGroup: (() -> Unit)?,
    val onDelete: () -> Unit,
)
