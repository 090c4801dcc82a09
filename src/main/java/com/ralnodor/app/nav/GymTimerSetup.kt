/*
 * Declares a serializable singleton key with no fields, so it carries no data when serialized.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data object GymTimerSetup
