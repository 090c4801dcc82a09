package com.ralnodor.app.feature.prs

/** Jedna naměřená hodnota v rámci PRs session. */
data class Line(
    val id: String,
    val name: String,
    val valueText: String,
    val isPersonalBest: Boolean,
)
