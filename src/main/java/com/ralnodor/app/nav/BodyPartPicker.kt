package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

/** Body-part picker for a [category], opened in the given [mode]. */
@Serializable
data class BodyPartPicker(val category: String, val mode: String)
