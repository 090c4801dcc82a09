package com.ralnodor.app.feature.social.ui

/** Tabs of a group, each with its display label. */
enum class GroupTab(val label: String) {
    /**
     * Each label equals the constant's name. entries keep this declaration order.
     */
    Workouts("Workouts"),
    Whiteboard("Whiteboard"),
    Chat("Chat"),
    Challenges("Challenges");

    /**
     * Empty on purpose, so extensions can be declared on GroupTab.Companion.
     */
    companion object
}
