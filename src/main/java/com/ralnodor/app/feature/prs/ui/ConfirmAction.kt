package com.ralnodor.app.feature.prs.ui

/** One button of a [RalnoDorConfirm] dialog; a destructive one is drawn in the danger colour. */
data class ConfirmAction(
    val title: String,
    val isDestructive: Boolean = false,
    val onClick: () -> Unit,
)
