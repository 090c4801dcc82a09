@file:JvmName("CardChoiceSelectionStatusKt")

package com.stripe.hardware.paymentcollection

/**
 * Every status except NotEligible counts as enabled, including Reset and Selected.
 */
internal fun CardChoiceSelectionStatus.isCardChoiceSelectionEnabled(): Boolean =
    when (this) {
        CardChoiceSelectionStatus.NotEligible -> false
        else -> true
    }

/**
 * Only NotRequested allows selection; Requested and Selected return false.
 */
internal fun CardChoiceSelectionStatus.canSelectApplication(): Boolean =
    when (this) {
        CardChoiceSelectionStatus.NotRequested -> true
        else -> false
    }

/**
 * Returns the next status given the current state.
 */
internal fun CardChoiceSelectionStatus.resolveNextStatus(
    nextStatus: CardChoiceSelectionStatus,
): CardChoiceSelectionStatus = when {
    // Card Choice feature is not enabled
    isCardChoiceSelectionEnabled().not() -> this
    // While not requested, only a request moves the status on
    this == CardChoiceSelectionStatus.NotRequested && nextStatus != CardChoiceSelectionStatus.Requested -> this
    // An application is preselected, so we don't have to move to another state.
    this is CardChoiceSelectionStatus.Selected -> this
    else -> nextStatus
}

/**
 * Any enabled status, even Selected, returns to NotRequested; NotEligible is kept unchanged.
 */
internal fun CardChoiceSelectionStatus.reset(): CardChoiceSelectionStatus = when {
    isCardChoiceSelectionEnabled() -> CardChoiceSelectionStatus.NotRequested
    else -> this
}
