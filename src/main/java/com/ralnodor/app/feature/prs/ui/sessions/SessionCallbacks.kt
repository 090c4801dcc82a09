package com.ralnodor.app.feature.prs.ui.sessions

// Holds two plain callbacks and four single-argument callbacks; the constructors
// differ only in which callbacks go where.
class SessionCallbacks(
    onResume: () -> Unit,
    onStart: () -> Unit,
    onStartPlan: (Any?) -> Unit,
    onEditPlan: (Any?) -> Unit,
    onOpen: (Any?) -> Unit,
    onDelete: (Any?) -> Unit,
) {
    /**
     * The property names follow position, not meaning. Each constructor decides which callback
     * lands in which slot.
     */
    val onPrimary: () -> Unit = onResume
    val onSecondary: () -> Unit = onStart
    val onFirst: (Any?) -> Unit = onStartPlan
    val onSecond: (Any?) -> Unit = onEditPlan
    val onThird: (Any?) -> Unit = onOpen
    val onFourth: (Any?) -> Unit = onDelete

    /** Opens a session from the list: the onOpen slot. */
    fun onOpenSession(session: Any?) = onThird(session)

    /**
     * onBack becomes onPrimary and onRetryAccount becomes onSecondary. The four one-argument
     * callbacks keep their order.
     */
    constructor(
        onBack: () -> Unit,
        onRestoreWorkout: (Any?) -> Unit,
        onForgetWorkout: (Any?) -> Unit,
        onRestoreBatch: (Any?) -> Unit,
        onForgetBatch: (Any?) -> Unit,
        onRetryAccount: () -> Unit,
    ) : this(onBack, onRetryAccount, onRestoreWorkout, onForgetWorkout, onRestoreBatch, onForgetBatch)

    /**
     * onDone becomes onPrimary and onDismissKeyboard becomes onSecondary, although it is declared
     * fifth.
     */
    constructor(
        onDone: () -> Unit,
        onMaxChange: (Any?) -> Unit,
        onUnit: (Any?) -> Unit,
        onFocus: (Any?) -> Unit,
        onDismissKeyboard: () -> Unit,
        onPickWeight: (Any?) -> Unit,
    ) : this(onDone, onDismissKeyboard, onMaxChange, onUnit, onFocus, onPickWeight)
}
