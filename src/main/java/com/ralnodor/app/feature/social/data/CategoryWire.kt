/*
 * Serializable category record: id and title are required, and label defaults to null.
 */
package com.ralnodor.app.feature.social.data

import kotlinx.serialization.Serializable

@Serializable
internal data class CategoryWire(val id: String, val title: String, val label: String? = null)
