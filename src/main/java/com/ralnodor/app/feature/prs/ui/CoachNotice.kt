package com.ralnodor.app.feature.prs.ui

/** A notice the PR home shows a coach above the team's bests. */
class CoachNotice(val text: String)
