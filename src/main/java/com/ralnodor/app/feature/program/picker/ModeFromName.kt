package com.ralnodor.app.feature.program.picker

import com.ralnodor.app.data.model.PickerMode

/**
 * The picker mode a route carries by name; a name that matches no mode picks into the main
 * section.
 */
fun modeFromName(name: String): PickerMode = PickerMode.entries.firstOrNull { it.name == name } ?: PickerMode.Main
