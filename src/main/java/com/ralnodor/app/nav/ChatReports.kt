/*
 * A serializable singleton with no fields, so every reference is the same instance.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data object ChatReports
