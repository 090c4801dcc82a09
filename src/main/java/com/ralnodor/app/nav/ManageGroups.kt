/*
 * Serializable singleton with no arguments; because it is a data object, its toString prints just
 * its name.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data object ManageGroups
