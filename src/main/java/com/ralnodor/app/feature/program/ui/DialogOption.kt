package com.ralnodor.app.feature.program.ui

/** One choice of a [ChoiceDialog]; a destructive one is drawn in the danger colour. */
data class DialogOption(val label: String, val destructive: Boolean, val action: () -> Unit)
