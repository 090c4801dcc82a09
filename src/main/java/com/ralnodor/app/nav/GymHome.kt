/*
 * Declares a serializable singleton key with no arguments; every reference is the same instance.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data object GymHome
