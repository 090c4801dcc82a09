/*
 * A serializable value holding one mode string, which defaults to "Main" when omitted.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPicker(val mode: String = "Main")
