/*
 * Serializable data object without properties, so it carries no arguments.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data object WorkoutBuilder
