/*
 * Serializable singleton carrying no arguments; every reference is the same instance.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data object PRsHome
