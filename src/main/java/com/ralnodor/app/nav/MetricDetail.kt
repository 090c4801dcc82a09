/*
 * Serializable value that carries one string key as its only field.
 */
package com.ralnodor.app.nav

import kotlinx.serialization.Serializable

@Serializable
data class MetricDetail(val key: String)
