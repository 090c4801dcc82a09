/*
 * Declares a serializable singleton that carries no arguments, so it encodes no fields.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data object HeroWODs
