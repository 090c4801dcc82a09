package com.ralnodor.app.feature.tutorial

// Descriptions the locator matches: the pencil on an exercise row and the rest-timer buttons,
// whose text goes on with the time ("Rest Timer (1:00)").
internal fun String.isEditAffordanceDescription(): Boolean = this == "Edit exercise"

internal fun String.isRestButtonDescription(): Boolean = startsWith("Rest Timer (")
