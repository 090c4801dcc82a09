/*
 * Serializable singleton with no fields; because it is a data object, its equals, hashCode and
 * toString are generated.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data object LiftingTools
