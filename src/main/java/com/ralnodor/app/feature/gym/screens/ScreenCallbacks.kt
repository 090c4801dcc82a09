/*
 * Holds one set of screen callbacks in generic slots, filled by one of two constructors: one for
 * the roster screen, one for the paywall or onboarding screen. Each constructor maps its own
 * parameters onto the shared slots, and the roster-named getters read those slots back. So those
 * getters only mean what their names say on an instance built by the roster constructor.
 */
package com.ralnodor.app.feature.gym.screens

class ScreenCallbacks {
    val onDismiss: () -> Unit
    val onPrimaryAction: () -> Unit
    val onSelectFirst: (Any?) -> Unit
    val onPreview: () -> Unit
    val onSelectPlan: (Any?) -> Unit
    val onLink: (Any?) -> Unit
    /**
     * Function<*> slots keep whatever arity the constructor passed: the roster constructor stores
     * one-argument functions here and the paywall constructor no-argument ones, so a caller must
     * know which constructor built the instance before invoking them.
     */
    val onRemove: Function<*>
    val onOpenGroup: Function<*>
    val onGroupActions: Function<*>
    /**
     * Only the roster constructor can leave this null, through its onAction; onSearchChange turns
     * a null here into a no-op.
     */
    val onRetry: Function<*>?

    // The roster's callbacks under the names its screen reads them by.
    val onApprove: (Any?) -> Unit get() = onSelectFirst
    val onDecline: (Any?) -> Unit get() = onSelectPlan
    val onOpenMember: (Any?) -> Unit get() = onLink
    val onNewGroup: () -> Unit get() = onPrimaryAction
    val onOpenPastMembers: () -> Unit get() = onPreview

    /** The roster's onAction: the search text as it is typed; none when the roster passed none. */
    @Suppress("UNCHECKED_CAST")
    val onSearchChange: (String) -> Unit get() = (onRetry as ((Any?) -> Unit)?) ?: {}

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
