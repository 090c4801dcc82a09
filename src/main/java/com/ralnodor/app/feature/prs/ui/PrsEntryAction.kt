package com.ralnodor.app.feature.prs.ui

/**
 * Writes a choice made on the entry form back into [state]. Kind 5 is the Single / Left-Right
 * toggle: it stores whether the result is logged per side.
 */
class PrsEntryAction(
    val state: PrsEntryState,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            else -> state.isSided = value as Boolean
        }
        return Unit
    }
}
