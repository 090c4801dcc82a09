package com.ralnodor.app.feature.prs.ui

/** The header's first line: the athlete the PR home shows, by name. */
val PRsHomeState.primaryLabel: String? get() = athlete?.name

/** The header's second line: that athlete's gym, where there is one. */
val PRsHomeState.secondaryLabel: String? get() = athlete?.gymName
