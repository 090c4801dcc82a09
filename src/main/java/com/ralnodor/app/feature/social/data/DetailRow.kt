/*
 * Holds a column, label and detail triple with a compact toString.
 */
package com.ralnodor.app.feature.social.data

data class DetailRow(
    val column: String,
    val label: String,
    val detail: String,
) {
    override fun toString(): String = "Row(column=$column, label=$label, detail=$detail)"
}
