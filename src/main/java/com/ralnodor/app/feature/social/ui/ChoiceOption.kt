package com.ralnodor.app.feature.social.ui

/**
 * One option of a single-choice list: [title] over [subtitle], with [detail] at the row's end.
 * Options are matched by [id], so the selected one stays marked when the list is rebuilt.
 */
data class ChoiceOption(
    val id: String,
    val title: String,
    val subtitle: String,
    val detail: String,
)
