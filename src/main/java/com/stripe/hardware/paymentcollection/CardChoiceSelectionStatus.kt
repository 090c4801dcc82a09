/*
 * Models card choice selection states as a sealed interface: six stateless data objects plus
 * Selected, which carries the chosen application string; all of them compare by value.
 */
package com.stripe.hardware.paymentcollection

internal sealed interface CardChoiceSelectionStatus {

    data object NotEligible : CardChoiceSelectionStatus
    data object Requested : CardChoiceSelectionStatus
    data object NotRequested : CardChoiceSelectionStatus
    data object Reset : CardChoiceSelectionStatus
    data object SelectApplication : CardChoiceSelectionStatus
    data object PresentCard : CardChoiceSelectionStatus
    data class Selected(val application: String) : CardChoiceSelectionStatus
}
