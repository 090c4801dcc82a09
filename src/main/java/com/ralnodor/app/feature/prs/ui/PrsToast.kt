package com.ralnodor.app.feature.prs.ui

/** A toast of the PR screens; [isPr] shows it as a new personal best. Each [id] toasts once. */
data class PrsToast(val id: String, val text: String, val isPr: Boolean)
