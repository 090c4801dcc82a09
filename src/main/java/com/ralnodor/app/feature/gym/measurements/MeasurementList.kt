/*
 * Bundles one user's measurement rows with display name, edit permission and today's date.
 */
package com.ralnodor.app.feature.gym.measurements

data class MeasurementList(
    val userId: String,
    val name: String?,
    val canEdit: Boolean,
    val today: String,
    val rows: List<Measurement>,
) {
    companion object
}
