/*
 * Declares a field-less serializable singleton; its value carries no data.
 */
package com.ralnodor.app.feature.settings

import kotlinx.serialization.Serializable

@Serializable
data object AppIconSettings
