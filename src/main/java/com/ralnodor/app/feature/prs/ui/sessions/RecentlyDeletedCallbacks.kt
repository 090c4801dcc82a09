package com.ralnodor.app.feature.prs.ui.sessions

/**
 * The Recently Deleted screen's actions: back, then restore and delete for a workout on this
 * phone and for a batch in the account trash (each by id), then reloading the account trash.
 */
class RecentlyDeletedCallbacks(
    val onBack: () -> Unit,
    val onRestoreLocal: (String) -> Unit,
    val onDeleteLocal: (String) -> Unit,
    val onRestoreAccount: (String) -> Unit,
    val onDeleteAccount: (String) -> Unit,
    val onRetry: () -> Unit,
)
