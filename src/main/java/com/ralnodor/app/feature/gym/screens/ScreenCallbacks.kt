package com.ralnodor.app.feature.gym.screens

/**
 * Each constructor stores its callbacks in shared slots, so a field's meaning depends on which one
 * ran: onRemove holds either onRemove or onJoinGym.
 */
class ScreenCallbacks {
    val onDismiss: () -> Unit
    val onPrimaryAction: () -> Unit
    val onSelectFirst: (Any?) -> Unit
    val onPreview: () -> Unit
    val onSelectPlan: (Any?) -> Unit
    val onLink: (Any?) -> Unit
    /**
     * Roster instances put (Any?) -> Unit here, paywall ones () -> Unit; cast to the matching
     * arity before calling.
     */
    val onRemove: Function<*>
    val onOpenGroup: Function<*>
    val onGroupActions: Function<*>
    /**
     * Null only from the roster constructor with a null onAction.
     */
    val onRetry: Function<*>?

    // Roster screen callbacks.
    constructor(
        onApprove: (Any?) -> Unit,
        onDecline: (Any?) -> Unit,
        onOpenMember: (Any?) -> Unit,
        onRemove: (Any?) -> Unit,
        onUndo: () -> Unit,
        onOpenGroup: (Any?) -> Unit,
        onGroupActions: (Any?) -> Unit,
        onNewGroup: () -> Unit,
        onPastMembers: () -> Unit,
        onAction: ((Any?) -> Unit)?,
    ) {
        onSelectFirst = onApprove
        onSelectPlan = onDecline
        onLink = onOpenMember
        this.onRemove = onRemove
        onDismiss = onUndo
        this.onOpenGroup = onOpenGroup
        this.onGroupActions = onGroupActions
        onPrimaryAction = onNewGroup
        onPreview = onPastMembers
        onRetry = onAction
    }

    // Paywall / onboarding screen callbacks.
    constructor(
        onClose: () -> Unit,
        onRestore: () -> Unit,
        onPickTool: (Any?) -> Unit,
        onPreview: () -> Unit,
        onJoinGym: () -> Unit,
        onHostGym: () -> Unit,
        onSelectPlan: (Any?) -> Unit,
        onBuy: () -> Unit,
        onRetry: () -> Unit,
        onLink: (Any?) -> Unit,
    ) {
        onDismiss = onClose
        onPrimaryAction = onRestore
        onSelectFirst = onPickTool
        this.onPreview = onPreview
        onRemove = onJoinGym
        onOpenGroup = onHostGym
        this.onSelectPlan = onSelectPlan
        onGroupActions = onBuy
        this.onRetry = onRetry
        this.onLink = onLink
    }
}
