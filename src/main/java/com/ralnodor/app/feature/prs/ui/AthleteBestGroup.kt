package com.ralnodor.app.feature.prs.ui

/** One titled group of the PR home's athlete bests (a coach's team group, say). */
class AthleteBestGroup(
    val title: String,
    val bests: List<AthleteBest>,
)
