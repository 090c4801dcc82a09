/*
 * Declares a serializable singleton object with no data, so all uses share one instance.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data object Groups
