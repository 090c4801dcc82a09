/*
 * A serializable singleton without fields, so every use encodes to the same value.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable data object PlateCalculator
