package com.ralnodor.app.feature.gym.screens

/** A gym screen's pull-to-refresh and its navigation to a route, as GymScreenAction2 runs them. */
class GymScreenCallbacks(
    val onRefresh: suspend () -> Unit = {},
    val onNavigate: (Any) -> Unit = {},
)
